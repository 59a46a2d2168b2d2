/*
 * A gap between two consecutive chart steps, as a pixel range from start to end.
 * StepsChartConfig.setChartWidth builds each one with a reference back to that config.
 */
package com.raldelix.miclaro.customviews.charts;

public final class StepGap {
    final StepsChartConfig stepsChartConfig;
    private int end;
    private int start;

    public StepGap(StepsChartConfig stepsChartConfig, int start, int end) {
        this.stepsChartConfig = stepsChartConfig;
        this.start = start;
        this.end = end;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }
}
