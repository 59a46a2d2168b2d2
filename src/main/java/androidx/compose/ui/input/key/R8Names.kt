@file:Suppress("ClassName")

package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

object a_2 {
    /** modifier.onKeyEvent(onKeyEvent). */
    @JvmStatic
    fun a(modifier: Modifier, onKeyEvent: (KeyEvent) -> Boolean): Modifier = modifier.onKeyEvent(onKeyEvent)
}
