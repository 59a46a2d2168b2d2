/*
 * Presents a parsed AndroidSVG document as a Coil Image and renders it onto the given canvas with
 * the stored render options each time draw runs. Width and height are the fixed values given at
 * construction, not read from the SVG. The image always reports itself as shareable, with a
 * constant size of 2048.
 */
package app.svg;

import android.graphics.Canvas;

import coil3.Image;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

public final class SvgDrawable implements Image {

    private final SVG svg;
    private final RenderOptions renderOptions;

    private final int width;
    private final int height;

    public SvgDrawable(
            SVG svg,
            RenderOptions renderOptions,
            int width,
            int height) {
        this.svg = svg;
        this.renderOptions = renderOptions;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void draw(Canvas canvas) {
        svg.renderToCanvas(canvas, renderOptions);
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final boolean getShareable() {
        return true;
    }

    @Override
    public final long getSize() {
        return 2048;
    }

}
