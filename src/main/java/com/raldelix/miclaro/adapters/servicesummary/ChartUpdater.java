/*
 * Runs one of three chart refreshes once a chart reports it has finished. The constructor captures
 * the renderer, title, view holder, two values and a variant. onComplete later forwards all of
 * them to a static ServiceSummaryCardRenderer update method.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import com.raldelix.miclaro.customviews.charts.ChartCompleteCallback;

public final class ChartUpdater implements ChartCompleteCallback{

    public final int variant;
    public final ServiceSummaryCardRenderer presenter;
    public final String title;
    public final DashboardCellViewHolder viewHolder;
    /**
     * Both values are handed on unchanged and in this order to whichever update runs.
     */
    public final int firstValue;
    public final int secondValue;

    public ChartUpdater(ServiceSummaryCardRenderer presenter, String title, DashboardCellViewHolder viewHolder, int firstValue, int secondValue, int variant){
        this.variant = variant;
        this.presenter = presenter;
        this.title = title;
        this.viewHolder = viewHolder;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onComplete() {
        // the variant selects which presenter update runs
        switch (variant) {
            // Variant 0 runs updateCompletedRectChart and 1 runs updateCompletedBaseRectChart. Any
            // other value, negatives included, runs updateCompletedSummaryRectChart, so every
            // variant triggers exactly one update.
            case 0:
                ServiceSummaryCardRenderer.updateCompletedRectChart(this.presenter, this.title, this.viewHolder, this.firstValue, this.secondValue);
                return;
            case 1:
                ServiceSummaryCardRenderer.updateCompletedBaseRectChart(this.presenter, this.title, this.viewHolder, this.firstValue, this.secondValue);
                return;
            default:
                ServiceSummaryCardRenderer.updateCompletedSummaryRectChart(this.presenter, this.title, this.viewHolder, this.firstValue, this.secondValue);
                return;
        }
    }
}
