@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coil

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * The painter node's place in the modifier chain. Compose measures and draws a node through
 * [LayoutModifierNode] and [DrawModifierNode], whose measure step (and the Size, Constraints and
 * IntSize values it passes around) Java can't name; this base hands each step on to the node's
 * Java members with those values as their packed longs, and gives Java the value-class calls it
 * needs (painter size and drawing, content scale, alignment, measuring a child).
 */
abstract class PainterNodeBase : Modifier.Node(), LayoutModifierNode, DrawModifierNode {

    /** Measures the child; constraints are the packed Constraints. */
    abstract fun h(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult

    /** minIntrinsicWidth for the given height. */
    abstract fun a(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int

    /** minIntrinsicHeight for the given width. */
    abstract fun c(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int

    /** maxIntrinsicWidth for the given height. */
    abstract fun d(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int

    /** maxIntrinsicHeight for the given width. */
    abstract fun e(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int

    /** Draws the node's content. */
    abstract fun f(drawScope: ContentDrawScope)

    /** Called when the node's measured layout changed. */
    abstract fun H()

    /** Whether Compose invalidates the node on its own when it is updated. */
    abstract fun r0(): Boolean

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        h(this, measurable, constraints.value)

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        a(this, measurable, height)

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        c(this, measurable, width)

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        d(this, measurable, height)

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        e(this, measurable, width)

    override fun ContentDrawScope.draw() = f(this)

    override fun onMeasureResultChanged() = H()

    override val shouldAutoInvalidate: Boolean
        get() = r0()

    companion object {
        /** The painter's intrinsic size, packed (Size.Unspecified when it has none). */
        @JvmStatic
        fun intrinsicSize(painter: Painter): Long = painter.intrinsicSize.packedValue

        /** Draws the painter into the scope at the given packed size. */
        @JvmStatic
        fun drawPainter(painter: Painter, scope: DrawScope, size: Long, alpha: Float, colorFilter: ColorFilter?) {
            with(painter) { scope.draw(Size(size), alpha, colorFilter) }
        }

        /** The size of the area being drawn, packed. */
        @JvmStatic
        fun drawSize(scope: DrawScope): Long = scope.size.packedValue

        /** The content scale's factor for a source size in a destination size, packed. */
        @JvmStatic
        fun scaleFactor(contentScale: ContentScale, srcSize: Long, dstSize: Long): Long =
            contentScale.computeScaleFactor(Size(srcSize), Size(dstSize)).packedValue

        /** Where content of the given packed IntSize goes in the space, as a packed IntOffset. */
        @JvmStatic
        fun align(alignment: Alignment, size: Long, space: Long, layoutDirection: LayoutDirection): Long =
            alignment.align(IntSize(size), IntSize(space), layoutDirection).packedValue

        /** Measures the child with the packed constraints. */
        @JvmStatic
        fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))
    }
}
