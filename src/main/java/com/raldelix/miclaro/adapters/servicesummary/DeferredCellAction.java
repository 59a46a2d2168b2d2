/*
 * Holds the arguments for a rect chart completion step and replays them into a static
 * ServiceSummaryAdapterViewHelper method once the chart reports completion.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import com.raldelix.miclaro.customviews.charts.ChartCompleteCallback;

/**
 * Completion hook for a rect chart. kind picks which ServiceSummaryAdapterViewHelper routine runs:
 * 0 calls markCompletedRectChart, any other value calls showCompletedRectChart.
 */
public final class DeferredCellAction implements ChartCompleteCallback {
    public final int kind;

    /**
     * Passed as the first argument to the static helper methods, which take the helper instance
     * explicitly rather than being called on it.
     */
    public final ServiceSummaryAdapterViewHelper helper;
    public final String label;
    public final DashboardCellViewHolder holder;
    public final int index;
    public final int position;

    /**
     * The last argument becomes kind, while i and i2 are stored as index and position and later
     * passed unchanged, in that order, to whichever helper method runs.
     */
    public DeferredCellAction(ServiceSummaryAdapterViewHelper helper, String label, DashboardCellViewHolder holder, int i, int i2, int i3) {
        this.kind = i3;
        this.helper = helper;
        this.label = label;
        this.holder = holder;
        this.index = i;
        this.position = i2;
    }

    @Override
    // com.raldelix.miclaro.customviews.charts.ChartCompleteCallback
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                int i = this.index;
                int i2 = this.position;
                ServiceSummaryAdapterViewHelper.markCompletedRectChart(this.helper, this.label, this.holder, i, i2);
                return;
            default:
                int i3 = this.index;
                int i4 = this.position;
                ServiceSummaryAdapterViewHelper.showCompletedRectChart(this.helper, this.label, this.holder, i3, i4);
                return;
        }
    }
}
