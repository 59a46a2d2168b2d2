/*
 * A layout and draw node that sizes and paints a Painter, scaling the painter's intrinsic size by
 * a ContentScale and placing it with an Alignment. measureConstraints turns incoming constraints
 * into ones shaped by the painter's intrinsic size. computeContentSize turns an available size
 * into the painter's scaled content size. The four intrinsic-size overrides and the measure
 * override both go through measureConstraints. The draw override computes the content size for the
 * draw area, aligns it, translates the canvas, paints, and then draws the wrapped content. The
 * setters replace the fields that the next measure and draw read, so the painter, scale,
 * alignment, alpha and filter can change without creating a new node.
 */
package app.coil;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawTransform;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.s1_2;
import androidx.compose.ui.layout.y_2;

import coil3.compose.AsyncImagePainter;
import coil3.compose.x_2;

import v.GeometrySize;

import a.DismissableDialog;

public final class ImagePainterNode extends PainterNodeBase {
    public static final int $stable = 8;
    private Alignment alignment;
    private float alpha;
    private ColorFilter colorFilter;
    private ContentScale contentScale;
    /**
     * Read on every measure, intrinsic query and draw; setPainter swaps it in place.
     */
    private Painter painter;

    public ImagePainterNode(
            Painter painter,
            Alignment alignment,
            ContentScale contentScale,
            float alpha,
            ColorFilter colorFilter
    ) {
        this.painter = painter;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }

    @Override
    public final void H() {
    }

    /**
     * The parameter is a packed size, not layout constraints. An empty size gives zero, and a
     * painter with an unspecified intrinsic size gives the input back unchanged.
     */
    public final long computeContentSize(long constraints) {
        if (GeometrySize.isEmpty(constraints)) {
            GeometrySize.Companion.getClass();
            return GeometrySize.getZero();
        }
        // Intrinsic size comes from the base class helper.
        long pSize = intrinsicSize(painter);
        // 9205357640488583168L marks an unspecified intrinsic size
        if (pSize == 9205357640488583168L) {
            return constraints;
        }
        float pWidth = GeometrySize.getWidth(pSize);
        // A non-finite intrinsic dimension takes the matching dimension of the box. For example,
        // an infinite width with height 50 in a 200x300 box gives a 200x50 intrinsic content size.
        if (Float.isInfinite(pWidth) || Float.isNaN(pWidth)) {
            pWidth = GeometrySize.getWidth(constraints);
        }
        float pHeight = GeometrySize.getHeight(pSize);
        if (Float.isInfinite(pHeight) || Float.isNaN(pHeight)) {
            pHeight = GeometrySize.getHeight(constraints);
        }
        long pIntrinsicContentSize = DismissableDialog.createSize(pWidth, pHeight);
        long scaleFactor = scaleFactor(contentScale, pIntrinsicContentSize, constraints);
        float scaleX = s1_2.a(scaleFactor);
        // If either value read from the scale factor is infinite or NaN, the box size is returned
        // as the result instead of a scaled size.
        if (!Float.isInfinite(scaleX) && !Float.isNaN(scaleX)) {
            float scaleY = s1_2.b(scaleFactor);
            if (!Float.isInfinite(scaleY) && !Float.isNaN(scaleY)) {
                constraints = y_2.l(pIntrinsicContentSize, scaleFactor);
            }
        }
        return constraints;
    }

    public final Painter getPainter() {
        return this.painter;
    }

    /**
     * Constraints that fix both width and height come back unchanged. Otherwise the painter's
     * intrinsic size shapes a new minimum width and height, and the maximums stay as they were.
     */
    public final long measureConstraints(long constraints) {
        boolean hasFixedWidth = m0.LayoutConstraints.hasFixedWidth(constraints);
        boolean hasFixedHeight = m0.LayoutConstraints.hasFixedHeight(constraints);
        if (!hasFixedWidth || !hasFixedHeight) {
            Painter painter = this.painter;
            // Both maximums must be bounded for the painter to be stretched toward them.
            boolean shouldScaleUp = m0.LayoutConstraints.hasBoundedWidth(constraints)
                    && m0.LayoutConstraints.hasBoundedHeight(constraints);
            long pSize = intrinsicSize(painter);
            if (pSize != 9205357640488583168L) {
                float pWidth;
                float pHeight;
                // Example: width fixed at 300 and height 0 to 500 are both bounded with one side
                // fixed, so 300x500 is fed to computeContentSize.
                if (shouldScaleUp && (hasFixedWidth || hasFixedHeight)) {
                    pWidth = m0.LayoutConstraints.getMaxWidth(constraints);
                    pHeight = m0.LayoutConstraints.getMaxHeight(constraints);
                } else {
                    // Otherwise each finite intrinsic dimension is passed with the min and max to
                    // e.clamp, and a non-finite one falls back to the minimum.
                    float intrinsicWidth = GeometrySize.getWidth(pSize);
                    float intrinsicHeight = GeometrySize.getHeight(pSize);
                    if (!Float.isInfinite(intrinsicWidth) && !Float.isNaN(intrinsicWidth)) {
                        int version = ImageCompositionUtils.stableVersion;
                        pWidth = com.bumptech.glide.e.clamp(intrinsicWidth, m0.LayoutConstraints.getMinWidth(constraints), m0.LayoutConstraints.getMaxWidth(constraints));
                    } else {
                        pWidth = m0.LayoutConstraints.getMinWidth(constraints);
                    }
                    if (!Float.isInfinite(intrinsicHeight) && !Float.isNaN(intrinsicHeight)) {
                        int version = ImageCompositionUtils.stableVersion;
                        pHeight = com.bumptech.glide.e.clamp(intrinsicHeight, m0.LayoutConstraints.getMinHeight(constraints), m0.LayoutConstraints.getMaxHeight(constraints));
                    } else {
                        pHeight = m0.LayoutConstraints.getMinHeight(constraints);
                    }
                }
                // The scaled size is rounded and constrained to the incoming ranges, and then it
                // becomes the minimum width and height of the copied constraints.
                long scaledSize = computeContentSize(DismissableDialog.createSize(pWidth, pHeight));
                float scaledWidth = GeometrySize.getWidth(scaledSize);
                float scaledHeight = GeometrySize.getHeight(scaledSize);
                return m0.LayoutConstraints.copy(constraints, m0.LayoutConstraintsHelper.constrainWidth(o5.MathHelper.roundToInt(scaledWidth), constraints), 0, m0.LayoutConstraintsHelper.constrainHeight(o5.MathHelper.roundToInt(scaledHeight), constraints), 0, 10);
            }
            // With no intrinsic size, bounded constraints are copied with their maximum width and
            // height. The AsyncImagePainter case is excluded when its current state reports null.
            if (shouldScaleUp && (!(painter instanceof AsyncImagePainter) || ((AsyncImagePainter) painter).getState().getValue().getPainter() != null)) {
                constraints = m0.LayoutConstraints.copy(constraints, m0.LayoutConstraints.getMaxWidth(constraints), 0, m0.LayoutConstraints.getMaxHeight(constraints), 0, 10);
            }
        }
        return constraints;
    }

    public final void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    public final void setContentScale(ContentScale contentScale) {
        this.contentScale = contentScale;
    }

    public final void setPainter(Painter painter) {
        this.painter = painter;
    }

    /**
     * Min intrinsic width for a given height. With a known intrinsic size, this is the larger of
     * the child's value and the minimum width that measureConstraints derives from that height;
     * with no intrinsic size, the child decides alone.
     */
    @Override
    public final int a(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        int size;
        if (intrinsicSize(painter) != 9205357640488583168L) {
            long constraints = measureConstraints(m0.LayoutConstraintsHelper.create(0, height, 7));
            int minWidth = measurable.minIntrinsicWidth(height);
            size = Math.max(m0.LayoutConstraints.getMinWidth(constraints), minWidth);
        } else {
            size = measurable.minIntrinsicWidth(height);
        }
        return size;
    }

    /**
     * Min intrinsic height for a given width, following the same rule as the width case, with the
     * axes swapped.
     */
    @Override
    public final int c(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        int size;
        if (intrinsicSize(painter) != 9205357640488583168L) {
            long constraints = measureConstraints(m0.LayoutConstraintsHelper.create(width, 0, 13));
            int minHeight = measurable.minIntrinsicHeight(width);
            size = Math.max(m0.LayoutConstraints.getMinHeight(constraints), minHeight);
        } else {
            size = measurable.minIntrinsicHeight(width);
        }
        return size;
    }

    /**
     * Max intrinsic width for a given height. It takes the larger of the child's max intrinsic
     * width and the minimum width derived by measureConstraints.
     */
    @Override
    public final int d(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        int size;
        if (intrinsicSize(painter) != 9205357640488583168L) {
            long constraints = measureConstraints(m0.LayoutConstraintsHelper.create(0, height, 7));
            int maxWidth = measurable.maxIntrinsicWidth(height);
            size = Math.max(m0.LayoutConstraints.getMinWidth(constraints), maxWidth);
        } else {
            size = measurable.maxIntrinsicWidth(height);
        }
        return size;
    }

    /**
     * Max intrinsic height for a given width; it mirrors the max-width case on the other axis.
     */
    @Override
    public final int e(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        int size;
        if (intrinsicSize(painter) != 9205357640488583168L) {
            long constraints = measureConstraints(m0.LayoutConstraintsHelper.create(width, 0, 13));
            int maxHeight = measurable.maxIntrinsicHeight(width);
            size = Math.max(m0.LayoutConstraints.getMinHeight(constraints), maxHeight);
        } else {
            size = measurable.maxIntrinsicHeight(width);
        }
        return size;
    }

    /**
     * Paints the painter at its aligned, scaled size and then draws the node's own content on top.
     */
    @Override
    public final void f(ContentDrawScope drawScope) {
        long contentSize = computeContentSize(drawSize(drawScope));
        Alignment alignment = this.alignment;
        int version = ImageCompositionUtils.stableVersion;
        long drawSize = drawSize(drawScope);
        // Both sizes are rounded to whole pixels before alignment, so the offset is whole pixels
        // as well.
        long alignedPosition =align(alignment,
                com.bumptech.glide.e.packIntSize(
                        o5.MathHelper.roundToInt(GeometrySize.getWidth(contentSize)),
                        o5.MathHelper.roundToInt(GeometrySize.getHeight(contentSize))
                ),
                com.bumptech.glide.e.packIntSize(
                        o5.MathHelper.roundToInt(GeometrySize.getWidth(drawSize)),
                        o5.MathHelper.roundToInt(GeometrySize.getHeight(drawSize))
                ),
                drawScope.getLayoutDirection()
        );
        // The packed offset holds x in the high 32 bits and y in the low 32. For example, x=10 and
        // y=20 are packed as (10L << 32) | 20.
        float xOffset = (int)(alignedPosition >> 32);
        float yOffset = (int)(alignedPosition & 0xFFFFFFFF);
        final DrawTransform canvas = drawScope.getDrawContext().getTransform();
        canvas.translate(xOffset, yOffset);
        // The translation is undone both after painting and when painting throws, so drawing that
        // follows is not left offset.
        try {
            drawPainter(painter, drawScope, contentSize, alpha, colorFilter);
            canvas.translate(-xOffset, -yOffset);
        } catch (Throwable ex) {
            canvas.translate(-xOffset, -yOffset);
            throw ex;
        }
        drawScope.drawContent();
    }

    @Override
    public final MeasureResult h(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measure(measurable, measureConstraints(constraints));
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        return androidx.compose.material3.b_2.w(measureScope, width, height, new x_2(placeable, 1));
    }

    @Override
    public final boolean r0() {
        return false;
    }
}
