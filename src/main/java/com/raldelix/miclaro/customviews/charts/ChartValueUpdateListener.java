/*
 * Feeds each animation frame into a CustomChartView: the animator's current float becomes the
 * chart value, and the view is invalidated so that onDraw redraws at that value.
 */
package com.raldelix.miclaro.customviews.charts;

import android.animation.ValueAnimator;

public final class ChartValueUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final CustomChartView chartView;

    public ChartValueUpdateListener(CustomChartView chartView)
    {
        this.chartView = chartView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        CustomChartView.setCurrentChartValue(this.chartView, (Float)animation.getAnimatedValue());
        this.chartView.invalidate();
    }
}
