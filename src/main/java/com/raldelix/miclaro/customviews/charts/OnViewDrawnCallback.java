/*
 * Single-method callback receiving one int value. StepsChartConfig holds one for its chart.
 */
package com.raldelix.miclaro.customviews.charts;

public interface OnViewDrawnCallback {
    void onViewDrawn(int value);
}
