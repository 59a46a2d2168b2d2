@file:JvmName("SystemBarsStyleBoxed")

package systembars

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * [SetSystemBarsStyle] for Java callers, which hold the colour boxed (a Java method can't take the
 * value class itself nor call its mangled name).
 */
@JvmName("setSystemBarsStyle")
fun setSystemBarsStyleBoxed(color: Color?, darkIcons: Boolean, composer: Composer, changed: Int, defaults: Int) {
    (color ?: Color.Unspecified).SetSystemBarsStyle(darkIcons, composer, changed, defaults)
}
