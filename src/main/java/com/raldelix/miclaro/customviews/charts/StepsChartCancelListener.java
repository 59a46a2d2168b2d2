/*
 * Animator listener for the steps chart that acts only on cancel. On cancel it sets the chart
 * view's current value to the full chart width and redraws, so the chart is shown completely
 * drawn. Start, end and repeat do nothing.
 */
package com.raldelix.miclaro.customviews.charts;

import android.animation.Animator;

public final class StepsChartCancelListener implements Animator.AnimatorListener {
    final CustomStepsChartView chartView;

    public StepsChartCancelListener(CustomStepsChartView chartView) {
        this.chartView = chartView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        CustomStepsChartView customStepsChartView = this.chartView;
        CustomStepsChartView.setCurrentChartValue(customStepsChartView, customStepsChartView.getChartWidth());
        // invalidate() schedules a redraw that uses the value just set.
        this.chartView.invalidate();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
