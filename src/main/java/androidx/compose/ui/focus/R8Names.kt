@file:Suppress("ClassName")

package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/* The focus names of the shrunk build. */

typealias d0 = FocusRequester

fun FocusRequester.Companion.a(): FocusRequester = Cancel

fun FocusRequester.Companion.b(): FocusRequester = Default

typealias h0_2 = FocusState

object a_2 {
    /** modifier.focusRequester(focusRequester). */
    @JvmStatic
    fun e(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)

    /** modifier.onFocusChanged(onFocusChanged). */
    @JvmStatic
    fun k(modifier: Modifier, onFocusChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onFocusChanged)
}
