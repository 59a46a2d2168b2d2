/*
 * Configures the payment extension steps chart once its view reports its width: onViewDrawn builds
 * a StepsChartConfig from the agreement dates, the step count and that width, and hands it to the
 * chart view.
 */
package com.raldelix.miclaro.controller;

import android.view.animation.LinearInterpolator;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.charts.CustomStepsChartView;
import com.raldelix.miclaro.customviews.charts.OnViewDrawnCallback;
import com.raldelix.miclaro.customviews.charts.StepsChartConfig;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.utilities.DateUtils;

/**
 * Allows the pa ext info steps chart to be drawn.
 */
public final class PaymentExtensionChartListener implements OnViewDrawnCallback {
    public final PaymentExtensionDetailsActivity activity;
    public final CustomStepsChartView chartView;
    public final PaExtInfo paExtInfo;
    public final int stepCount;

    public PaymentExtensionChartListener(PaymentExtensionDetailsActivity activity, CustomStepsChartView chartView, PaExtInfo paExtInfo, int stepCount) {
        this.activity = activity;
        this.chartView = chartView;
        this.paExtInfo = paExtInfo;
        this.stepCount = stepCount;
    }

    @Override
    public void onViewDrawn(int firstChartWidth) {
        StepsChartConfig paExtConfig = new StepsChartConfig();
        // Total steps is the day count DateUtils.daysBetween returns for the agreement start and
        // end dates, while stepsToComplete is the stepCount passed in; for instance 30 total steps
        // with stepCount 12 asks for 12 of 30 steps to be completed.
        paExtConfig.setTotalSteps(DateUtils.daysBetween(paExtInfo.getAgreementStartDate(), paExtInfo.getAgreementEndDate()));
        paExtConfig.setStepsToComplete(stepCount);
        paExtConfig.setBackgroundColorToSuvaGrey();
        paExtConfig.setDefaultRadius();
        paExtConfig.setDefaultBackgroundStrokeWidth();
        paExtConfig.setDefaultGapBetweenSteps();
        paExtConfig.setStepsFillColorResourceId(R.color.red);
        paExtConfig.setAnimationDuration(activity.getResources().getInteger(R.integer.steps_chart_animation_duration));
        paExtConfig.setAnimationInterpolator(new LinearInterpolator());
        paExtConfig.setStepsGapFillColorResourceId(R.color.suva_grey);
        paExtConfig.enableRoundedCorners();
        // The width comes from the drawn view rather than from resources, so the config can only
        // be completed inside this callback.
        paExtConfig.setChartWidth(firstChartWidth);
        chartView.setStepsChartProperties(paExtConfig);
    }
}
