/*
 * Snaps a CustomChartView to its target when its animator is cancelled. The value is set to
 * percentageToComplete and the view is redrawn, so a cancelled animation still ends at the target.
 * End, repeat and start events do nothing.
 */
package com.raldelix.miclaro.customviews.charts;

import android.animation.Animator;

public final class ChartAnimationListener implements Animator.AnimatorListener
{
    final CustomChartView chartView;

    public ChartAnimationListener(CustomChartView chartView)
    {
        this.chartView = chartView;
    }

    @Override
    public final void onAnimationCancel(Animator animation)
    {
        CustomChartView.setCurrentChartValue(this.chartView, (float)CustomChartView.getChartProperties(this.chartView).getPercentageToComplete());
        this.chartView.invalidate();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationStart(Animator animation) {}
}
