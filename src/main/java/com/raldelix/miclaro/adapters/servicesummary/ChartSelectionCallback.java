/*
 * Defers drawing a plan's chart until the chart view reports its drawn width. It then forwards
 * every stored argument plus that width to one of three static ServiceSummaryCardRenderer
 * routines, so one class serves the rect, rounded rect and default chart styles.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import com.raldelix.miclaro.customviews.charts.ChartCompleteCallback;
import com.raldelix.miclaro.customviews.charts.ChartDrawnCallback;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;

public final class ChartSelectionCallback implements ChartDrawnCallback {
    /**
     * 0 runs drawRectChart, 1 runs drawRoundedRectChart, and any other value, negative ones
     * included, runs drawChart.
     */
    public final int kind;

    public final ServiceSummaryCardRenderer builder;
    public final DataRatingPlan plan;
    public final DashboardCellViewHolder holder;
    public final int index;
    public final int position;
    public final ChartCompleteCallback callback;
    public final String label;

    /**
     * Parameter names differ from the fields they fill: orientation becomes position, severity
     * becomes callback, id becomes label, and the last argument i becomes kind.
     */
    public ChartSelectionCallback(ServiceSummaryCardRenderer serviceSummaryBuilderAdapter, DataRatingPlan dataRatingPlan, DashboardCellViewHolder dashboardCellViewHolder, int adapterPosition, int orientation, ChartCompleteCallback severity, String id, int i) {
        this.kind = i;
        this.builder = serviceSummaryBuilderAdapter;
        this.plan = dataRatingPlan;
        this.holder = dashboardCellViewHolder;
        this.index = adapterPosition;
        this.position = orientation;
        this.callback = severity;
        this.label = id;
    }

    @Override // com.raldelix.miclaro.customviews.charts.ChartDrawnCallback
    public final void onViewDrawn(int callbackWidth) {
        switch (this.kind) {
            case 0:
                // Each branch casts callback to ChartUpdater, so building this with any other
                // ChartCompleteCallback fails with ClassCastException only when the view is drawn,
                // not at construction.
                ChartUpdater chartUpdater = (ChartUpdater) this.callback;
                String str = this.label;
                ServiceSummaryCardRenderer.drawRectChart(this.builder, this.plan, this.holder, this.index, this.position, chartUpdater, str, callbackWidth);
                return;
            case 1:
                ChartUpdater chartUpdater2 = (ChartUpdater) this.callback;
                String str2 = this.label;
                ServiceSummaryCardRenderer.drawRoundedRectChart(this.builder, this.plan, this.holder, this.index, this.position, chartUpdater2, str2, callbackWidth);
                return;
            default:
                ChartUpdater chartUpdater3 = (ChartUpdater) this.callback;
                String str3 = this.label;
                ServiceSummaryCardRenderer.drawChart(this.builder, this.plan, this.holder, this.index, this.position, chartUpdater3, str3, callbackWidth);
                return;
        }
    }
}
