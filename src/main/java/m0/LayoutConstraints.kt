@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m0

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/**
 * The shrunk build's static forms of Constraints' members, on the packed value (Java can't name
 * the value class's own).
 */
object LayoutConstraints {
    @JvmStatic
    fun hasFixedWidth(constraints: Long): Boolean = Constraints(constraints).hasFixedWidth

    @JvmStatic
    fun hasFixedHeight(constraints: Long): Boolean = Constraints(constraints).hasFixedHeight

    @JvmStatic
    fun hasBoundedWidth(constraints: Long): Boolean = Constraints(constraints).hasBoundedWidth

    @JvmStatic
    fun hasBoundedHeight(constraints: Long): Boolean = Constraints(constraints).hasBoundedHeight

    @JvmStatic
    fun getMinWidth(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic
    fun getMaxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic
    fun getMinHeight(constraints: Long): Int = Constraints(constraints).minHeight

    @JvmStatic
    fun getMaxHeight(constraints: Long): Int = Constraints(constraints).maxHeight

    /**
     * Constraints.copy: each bit of defaults (1 minWidth, 2 maxWidth, 4 minHeight, 8 maxHeight)
     * keeps that bound of the original instead of the value passed.
     */
    @JvmStatic
    fun copy(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long {
        val original = Constraints(constraints)
        return original.copy(
            if (defaults and 1 != 0) original.minWidth else minWidth,
            if (defaults and 2 != 0) original.maxWidth else maxWidth,
            if (defaults and 4 != 0) original.minHeight else minHeight,
            if (defaults and 8 != 0) original.maxHeight else maxHeight
        ).value
    }
}

/**
 * Building and applying packed Constraints.
 */
object LayoutConstraintsHelper {
    /** width kept within the constraints' width bounds. */
    @JvmStatic
    fun constrainWidth(width: Int, constraints: Long): Int = Constraints(constraints).constrainWidth(width)

    /** height kept within the constraints' height bounds. */
    @JvmStatic
    fun constrainHeight(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)

    /**
     * Constraints with no minimum and the given maxima; bit 2 of defaults leaves the width
     * unbounded, bit 8 the height (bits 1 and 4, the minima, are always zero here).
     */
    @JvmStatic
    fun create(maxWidth: Int, maxHeight: Int, defaults: Int): Long = Constraints(
        maxWidth = if (defaults and 2 != 0) Constraints.Infinity else maxWidth,
        maxHeight = if (defaults and 8 != 0) Constraints.Infinity else maxHeight
    ).value
}
