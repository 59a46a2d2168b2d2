@file:Suppress("ClassName", "FunctionName")

package app.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.unit.IntOffset
import systembars.SetSystemBarsStyle

/* Compose names that the shrunk build moved into this package. */

/** A Compose key event. */
typealias d_2 = KeyEvent

/** The Android key event inside it. */
fun KeyEvent.a(): android.view.KeyEvent = nativeKeyEvent

object g_2 {
    /** IntOffset(x, y), packed. */
    @JvmStatic
    fun c(x: Int, y: Int): Long = IntOffset(x, y).packedValue

    /** Paints the system bars in this colour, with dark icons when darkIcons is true. */
    @JvmStatic
    fun i(color: Color, darkIcons: Boolean, composer: Composer, changed: Int, defaults: Int) {
        color.SetSystemBarsStyle(darkIcons, composer, changed, defaults)
    }
}
