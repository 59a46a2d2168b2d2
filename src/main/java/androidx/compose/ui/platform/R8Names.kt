@file:Suppress("ClassName")

package androidx.compose.ui.platform

/* The platform names of the shrunk build. */

typealias a7 = SoftwareKeyboardController

/** The keyboard controller that the lowered code casts to before hiding the keyboard. */
typealias w4 = SoftwareKeyboardController

fun SoftwareKeyboardController.a() = hide()
