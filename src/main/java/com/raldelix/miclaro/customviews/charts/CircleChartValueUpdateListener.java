/*
 * Copies each animated float into a CustomCircleChartView's current value and invalidates the
 * view, so each animation frame leads to a redraw at the new sweep.
 */
package com.raldelix.miclaro.customviews.charts;

import android.animation.ValueAnimator;

public final class CircleChartValueUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final CustomCircleChartView chartView;

    public CircleChartValueUpdateListener(CustomCircleChartView chartView)
    {
        this.chartView = chartView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        CustomCircleChartView.setCurrentChartValue(this.chartView, (Float)animation.getAnimatedValue());
        this.chartView.invalidate();
    }
}
