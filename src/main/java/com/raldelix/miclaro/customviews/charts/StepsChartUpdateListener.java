/*
 * Animator update listener that copies each animated value into the chart view's current value and
 * requests a redraw. The chart is therefore drawn step by step while the animation runs.
 */
package com.raldelix.miclaro.customviews.charts;

import android.animation.ValueAnimator;

public final class StepsChartUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CustomStepsChartView chartView;

    public StepsChartUpdateListener(CustomStepsChartView chartView) {
        this.chartView = chartView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CustomStepsChartView customStepsChartView = this.chartView;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The cast needs an animator that produces Float values. Any other value type throws
        // ClassCastException.
        CustomStepsChartView.setCurrentChartValue(customStepsChartView, (Float) animatedValue);
        this.chartView.invalidate();
    }
}
