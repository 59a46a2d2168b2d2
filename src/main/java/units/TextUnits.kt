@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package units

import androidx.compose.ui.unit.sp

/**
 * Text sizes in sp for the lowered composables and the Java theme code, which hold a TextUnit as
 * its packed long.
 */
object TextUnits {
    @JvmStatic
    fun sp(value: Int): Long = value.sp.packedValue

    @JvmStatic
    fun sp(value: Double): Long = value.sp.packedValue
}
