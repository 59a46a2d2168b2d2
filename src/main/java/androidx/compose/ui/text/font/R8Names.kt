@file:Suppress("ClassName")

package androidx.compose.ui.text.font

/** FontWeight, with its companion getters under the shrunk build's names. */
typealias o0 = FontWeight

typealias u_2 = FontFamily

fun FontWeight.Companion.b(): FontWeight = Light

fun FontWeight.Companion.c(): FontWeight = Medium

fun FontWeight.Companion.d(): FontWeight = Normal

fun FontWeight.Companion.g(): FontWeight = W600
