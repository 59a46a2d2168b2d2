/*
 * Called by CustomChartView's onDraw on each draw where its completion condition holds.
 */
package com.raldelix.miclaro.customviews.charts;

public interface ChartCompleteCallback
{
    void onComplete();
}
