/*
 * On cancel, sets a CustomCircleChartView's value to its settings' percentageToComplete and
 * invalidates the view, so a cancelled animation is drawn at the target. That view's onDraw
 * cancels the animator once the target is reached, which brings control here. Other events do
 * nothing.
 */
package com.raldelix.miclaro.customviews.charts;

import android.animation.Animator;

public final class CircleChartAnimationListener implements Animator.AnimatorListener
{
    final CustomCircleChartView chartView;

    public CircleChartAnimationListener(CustomCircleChartView chartView)
    {
        this.chartView = chartView;
    }

    @Override
    public final void onAnimationCancel(Animator animation)
    {
        CustomCircleChartView.setCurrentChartValue(this.chartView, (float)CustomCircleChartView.getChartProperties(this.chartView).getPercentageToComplete());
        this.chartView.invalidate();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationStart(Animator animation) {}
}
