/*
 * Redraws a dashboard cell's bar chart on every frame of an integer ValueAnimator. Each update
 * turns the current animated value into a new ChartSettings, hands it to the holder's chart view
 * and invalidates that view. The context, bar width, height, padding and target holder are fixed
 * when the listener is built.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.ValueAnimator;
import android.content.Context;

import com.raldelix.miclaro.customviews.charts.ChartProperties;
import com.raldelix.miclaro.customviews.charts.ChartProperties.ChartAnimationType;
import com.raldelix.miclaro.customviews.charts.ChartProperties.ChartType;
import com.raldelix.miclaro.customviews.charts.ChartSettings;

public final class ChartAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Context context;
    public final int barWidth;
    public final int height;
    public final int padding;
    public final DashboardCellViewHolder holder;

    public ChartAnimationUpdateListener(Context appContext, int barWidth, int height, int padding, DashboardCellViewHolder dashboardCellViewHolder) {
        this.context = appContext;
        this.barWidth = barWidth;
        this.height = height;
        this.padding = padding;
        this.holder = dashboardCellViewHolder;
    }

    @Override
    // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator built with int values; float or other object values would
        // throw ClassCastException here.
        int value = (Integer) animation.getAnimatedValue();
        ChartProperties.ChartAnimationType chartProperties$ChartAnimationType = ChartProperties.ChartAnimationType.INCREASING;
        ChartProperties.ChartType chartProperties$ChartType = ChartProperties.ChartType.RECT;
        Context context = this.context;
        int i = this.barWidth;
        // Settings are rebuilt from scratch each frame, with barWidth passed in two argument slots
        // and the type fixed at INCREASING and RECT.
        ChartSettings chartSettings = coil3.network.m_2.x(context, i, value, this.height, false, null, this.padding, i, chartProperties$ChartAnimationType, chartProperties$ChartType, null, null);
        DashboardCellViewHolder holder = this.holder;
        holder.getChartView().setChartProperties(chartSettings);
        // Schedules a redraw so the settings set just above appear on screen.
        holder.getChartView().invalidate();
    }
}
