@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package m0

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/*
 * The shrunk build's name for androidx.compose.ui.unit: Density and IntOffset as types, and the
 * sp factory.
 */

typealias e = Density

typealias p_2 = IntOffset

/** An IntOffset from its packed value (x in the high 32 bits, y in the low 32 bits). */
fun p_2(packedValue: Number): IntOffset = IntOffset(packedValue.toLong())

object x_2 {
    /** value.sp. */
    @JvmStatic
    fun b(value: Int): TextUnit = value.sp
}
