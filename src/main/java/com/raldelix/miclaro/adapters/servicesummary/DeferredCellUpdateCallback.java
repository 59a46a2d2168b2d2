/*
 * Waits for a chart view to report its drawn width and then binds the chart through a static
 * ServiceSummaryAdapterViewHelper method. It passes along the stored row, column, holder, count,
 * span, label and a completion action that must be a DeferredCellAction.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import com.raldelix.miclaro.customviews.charts.ChartCompleteCallback;
import com.raldelix.miclaro.customviews.charts.ChartDrawnCallback;

public final class DeferredCellUpdateCallback implements ChartDrawnCallback {
    /**
     * 0 binds a rounded rect chart and any other value a rect chart, the reverse of
     * ChartSelectionCallback, where 0 means rect.
     */
    public final int kind;

    public final ServiceSummaryAdapterViewHelper helper;
    public final int row;
    public final int column;
    public final DashboardCellViewHolder holder;
    public final int count;
    public final int span;
    public final ChartCompleteCallback callback;
    public final String label;

    /**
     * The trailing i3 becomes kind; i and i2 are stored as count and span.
     */
    public DeferredCellUpdateCallback(ServiceSummaryAdapterViewHelper helper, int row, int column, DashboardCellViewHolder dashboardCellViewHolder, int i, int i2, ChartCompleteCallback chartCompleteCallback, String str, int i3) {
        this.kind = i3;
        this.helper = helper;
        this.row = row;
        this.column = column;
        this.holder = dashboardCellViewHolder;
        this.count = i;
        this.span = i2;
        this.callback = chartCompleteCallback;
        this.label = str;
    }

    @Override // com.raldelix.miclaro.customviews.charts.ChartDrawnCallback
    public final void onViewDrawn(int callbackWidth) {
        switch (this.kind) {
            case 0:
                // The cast makes any ChartCompleteCallback other than DeferredCellAction fail with
                // ClassCastException when the view is drawn.
                DeferredCellAction deferredCellAction = (DeferredCellAction) this.callback;
                String str = this.label;
                ServiceSummaryAdapterViewHelper.bindRoundedRectChart(this.helper, this.row, this.column, this.holder, this.count, this.span, deferredCellAction, str, callbackWidth);
                return;
            default:
                DeferredCellAction deferredCellAction2 = (DeferredCellAction) this.callback;
                String str2 = this.label;
                ServiceSummaryAdapterViewHelper.bindRectChart(this.helper, this.row, this.column, this.holder, this.count, this.span, deferredCellAction2, str2, callbackWidth);
                return;
        }
    }
}
