/*
 * Holds the settings of a segmented steps chart and derives its pixel geometry from the chart
 * width. Callers must set totalSteps, stepsToComplete and the gap before calling setChartWidth,
 * because that method reads all three and divides by totalSteps. If totalSteps is still 0, it
 * throws ArithmeticException. setChartWidth computes the width of each step, the filled length and
 * a fresh list of StepGap ranges, which the drawing code reads through the getters. Colours are
 * kept as resource ids, not resolved colour values.
 */
package com.raldelix.miclaro.customviews.charts;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.raldelix.miclaro.R;

import java.util.ArrayList;
import java.util.List;

public final class StepsChartConfig {
    private int animationDuration;
    private Interpolator animationInterpolator;
    private int backgroundColorResourceId;
    private float backgroundStrokeWidth;
    private int chartWidth;
    private int gapBetweenSteps;
    private List<StepGap> gaps;
    private boolean includeRoundedCorners;
    private OnViewDrawnCallback onViewDrawnCallback;
    /**
     * A pixel length, not a fraction: the distance from the left edge that completed steps cover.
     * setChartWidth sets it.
     */
    private float percentageToComplete;
    private float radius;
    private int stepsFillColorResourceId;
    private int stepsGapFillColorResourceId;
    private int stepsToComplete;
    private int totalSteps;
    /**
     * Drawn width of one step without its following gap. setChartWidth sets it.
     */
    private int widthForEachStep;

    public final int getAnimationDuration() {
        return this.animationDuration;
    }

    public final Interpolator getAnimationInterpolator() {
        return this.animationInterpolator;
    }

    public final int getBackgroundColorResourceId() {
        return this.backgroundColorResourceId;
    }

    public final float getBackgroundStrokeWidth() {
        return this.backgroundStrokeWidth;
    }

    public final List<StepGap> getGaps() {
        return this.gaps;
    }

    public final OnViewDrawnCallback getOnViewDrawnCallback() {
        return this.onViewDrawnCallback;
    }

    public final float getPercentageToComplete() {
        return this.percentageToComplete;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final int getStepsFillColorResourceId() {
        return this.stepsFillColorResourceId;
    }

    public final int getStepsGapFillColorResourceId() {
        return this.stepsGapFillColorResourceId;
    }

    /**
     * Uses the same equality that setChartWidth uses to fill the whole width.
     */
    public final boolean isComplete() {
        return this.totalSteps == this.stepsToComplete;
    }

    public final boolean isIncludeRoundedCorners() {
        return this.includeRoundedCorners;
    }

    public final void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * The parameter is a LinearInterpolator, though the field holds any Interpolator.
     */
    public final void setAnimationInterpolator(LinearInterpolator linearInterpolator) {
        this.animationInterpolator = linearInterpolator;
    }

    public final void setBackgroundColorToSuvaGrey() {
        this.backgroundColorResourceId = R.color.suva_grey;
    }

    public final void setDefaultBackgroundStrokeWidth() {
        this.backgroundStrokeWidth = 1.0f;
    }

    public final void setChartWidth(int chartWidth) {
        this.chartWidth = chartWidth;
        int stepsToComplete = this.stepsToComplete;
        int gapBetweenSteps = this.gapBetweenSteps;
        int totalSteps = this.totalSteps;
        // Integer division drops the remainder pixels. For example, width 100 with 3 steps gives
        // 33.
        int chartWidthPerStep = chartWidth / totalSteps;
        // The gap comes out of each step's slot. With a gap of 3: 33 - 3 = 30.
        this.widthForEachStep = chartWidthPerStep - gapBetweenSteps;
        // When every step is complete, the full chartWidth is used, so pixels lost to truncation
        // stay filled. Otherwise the length is the completed steps plus the gaps between them. For
        // 2 of 3 steps: 2*30 + 1*3 = 63. With 0 steps to complete, this gives -3.
        this.percentageToComplete = stepsToComplete == totalSteps ? chartWidth : (stepsToComplete * this.widthForEachStep) + ((stepsToComplete - 1) * gapBetweenSteps);
        // Each call makes a new list, so a list returned earlier by getGaps keeps its old ranges.
        this.gaps = new ArrayList();
        // Pixel range of each gap between two consecutive steps
        int previousGapEnd = 0;
        // Makes totalSteps - 1 gaps, so a single-step chart has none.
        for (int step = 1; step < this.totalSteps; step++) {
            int stepWidth = this.widthForEachStep;
            // Steps after the first get one extra pixel because previousGapEnd is the last pixel
            // of the previous gap, not the pixel after it.
            if (step > 1) {
                stepWidth++;
            }
            // Trace with width 100, 3 steps and gap 3: step 1 gives gap 30 to 33 and
            // previousGapEnd 32. Step 2 has width 31, giving gap 63 to 66.
            int gapStart = previousGapEnd + stepWidth;
            int gapEnd = gapStart + this.gapBetweenSteps;
            this.gaps.add(new StepGap(this, gapStart, gapEnd));
            // Stores the last pixel inside the gap. This is why later steps add 1 to their width.
            previousGapEnd = gapEnd - 1;
        }
    }

    public final void setDefaultGapBetweenSteps() {
        this.gapBetweenSteps = 3;
    }

    public final void enableRoundedCorners() {
        this.includeRoundedCorners = true;
    }

    public final void setOnViewDrawnCallback(OnViewDrawnCallback onViewDrawnCallback) {
        this.onViewDrawnCallback = onViewDrawnCallback;
    }

    public final void setDefaultRadius() {
        this.radius = 12.5f;
    }

    public final void setStepsFillColorResourceId(int stepsFillColorResourceId) {
        this.stepsFillColorResourceId = stepsFillColorResourceId;
    }

    public final void setStepsGapFillColorResourceId(int stepsGapFillColorResourceId) {
        this.stepsGapFillColorResourceId = stepsGapFillColorResourceId;
    }

    public final void setStepsToComplete(int stepsToComplete) {
        this.stepsToComplete = stepsToComplete;
    }

    public final void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public final int getTotalSteps() {
        return this.totalSteps;
    }

    public final int getStepsToComplete() {
        return this.stepsToComplete;
    }

    public final int getChartWidth() {
        return this.chartWidth;
    }
}
