@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "ClassName")

package androidx.compose.ui.platform

/* The platform names of the shrunk build. */

typealias a7 = SoftwareKeyboardController

/** The keyboard controller that the lowered code casts to before hiding the keyboard. */
typealias w4 = SoftwareKeyboardController

fun SoftwareKeyboardController.a() = hide()

/** The platform's compose view. */
typealias s0_2 = AndroidComposeView

/** Runs listener once the current changes have been applied. */
fun AndroidComposeView.a0(listener: () -> Unit) = registerOnEndApplyChangesListener(listener)

/** The focused rect of an embedded view, or null. */
fun AndroidComposeView.S(): androidx.compose.ui.geometry.Rect? = getEmbeddedViewFocusRect()
