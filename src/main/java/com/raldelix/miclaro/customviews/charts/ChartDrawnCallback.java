/*
 * Receives a width in pixels from a chart view's onDraw, which then skips drawing.
 */
package com.raldelix.miclaro.customviews.charts;

public interface ChartDrawnCallback
{
    void onViewDrawn(int width);
}
