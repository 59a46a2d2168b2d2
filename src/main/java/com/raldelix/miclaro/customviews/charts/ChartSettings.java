/*
 * Holds the options that CustomChartView and CustomCircleChartView read on every draw: geometry,
 * colors, stroke widths, value range, animation timing and two optional callbacks. All values are
 * set once in the constructor and are only read back through getters, so changing a chart means
 * building a new instance and passing it to setChartProperties. The views compute the sweep angle
 * as value times finalDegree divided by chartMaxValue, so the value fields and the degree fields
 * work together.
 */
package com.raldelix.miclaro.customviews.charts;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.raldelix.miclaro.customviews.CustomAnimatedTextView;

public final class ChartSettings
{
    /**
     * Used as pixels by CustomChartView, which centers a square of side 2 * radius and insets the
     * fill arc from it by backgroundStrokeWidth.
     */
    private int radius;
    private boolean includeBackground;
    private boolean includeRoundedCorners;
    /**
     * Target the animation stops at, on the same scale as chartMaxValue; in RECT charts the
     * animated value is also the bar width in pixels.
     */
    private int percentageToComplete;
    /**
     * Stroke widths are in dp; the views multiply them by the display density before use.
     */
    private int percentageFillStrokeWidth;
    private int percentageFillColor;
    private int backgroundStrokeWidth;
    private int backgroundFillColor;
    /**
     * Value at which the sweep equals finalDegree; the views divide by it, so zero gives an
     * infinite or NaN sweep.
     */
    private int chartMaxValue;
    /**
     * Start angle for Canvas.drawArc; finalDegree is passed as the sweep rather than an end angle,
     * so start 0 with 360 draws a full circle.
     */
    private float initialDegree;
    private float finalDegree;
    private boolean showProgress;
    /**
     * CustomChartView sets this view's value to the truncated current value on each draw while
     * showProgress is true.
     */
    private CustomAnimatedTextView showProgressView;
    private int animationDuration;
    private Interpolator animationInterpolator;
    private ChartProperties.ChartAnimationType chartAnimationType;
    private ChartProperties.ChartType chartType;
    /**
     * Optional; null turns off the completion check in CustomChartView's onDraw.
     */
    private ChartCompleteCallback onPercentageToCompleteReachedCallback;
    /**
     * Optional; when non-null, chart views report a width through it and skip drawing.
     */
    private ChartDrawnCallback onViewDrawnCallback;

    public ChartSettings(float initialDegree, float finalDegree, int radius, int percentageToComplete, int percentageFillStrokeWidth, int percentageFillColor, int backgroundStrokeWidth, int backgroundFillColor, boolean includeRoundedCorners, boolean showProgress, CustomAnimatedTextView showProgressView, int animationDuration, LinearInterpolator animationInterpolator, int chartMaxValue, ChartProperties.ChartAnimationType chartAnimationType, ChartProperties.ChartType chartType, ChartCompleteCallback onPercentageToCompleteReachedCallback, ChartDrawnCallback onViewDrawnCallback) {
        this.initialDegree = initialDegree;
        this.finalDegree = finalDegree;

        this.radius = radius;
        this.percentageToComplete = percentageToComplete;
        this.percentageFillStrokeWidth = percentageFillStrokeWidth;

        this.percentageFillColor = percentageFillColor;
        // No constructor parameter controls this, so the background track or box is drawn in every
        // chart.
        this.includeBackground = true;

        this.backgroundStrokeWidth = backgroundStrokeWidth;
        this.backgroundFillColor = backgroundFillColor;
        this.includeRoundedCorners = includeRoundedCorners;
        this.showProgress = showProgress;

        this.showProgressView = showProgressView;

        this.animationDuration = animationDuration;
        this.animationInterpolator = animationInterpolator;

        this.chartMaxValue = chartMaxValue;

        this.chartAnimationType = chartAnimationType;
        this.chartType = chartType;

        this.onPercentageToCompleteReachedCallback = onPercentageToCompleteReachedCallback;
        this.onViewDrawnCallback = onViewDrawnCallback;
    }

    public final int getAnimationDuration()
    {
        return this.animationDuration;
    }

    public final Interpolator getAnimationInterpolator()
    {
        return this.animationInterpolator;
    }

    public final int getBackgroundFillColor()
    {
        return this.backgroundFillColor;
    }

    public final int getBackgroundStrokeWidth()
    {
        return this.backgroundStrokeWidth;
    }

    public final ChartProperties.ChartAnimationType getChartAnimationType()
    {
        return this.chartAnimationType;
    }

    public final int getChartMaxValue()
    {
        return this.chartMaxValue;
    }

    public final ChartProperties.ChartType getChartType()
    {
        return this.chartType;
    }

    public final float getFinalDegree()
    {
        return this.finalDegree;
    }

    public final boolean isIncludeBackground()
    {
        return this.includeBackground;
    }

    public final boolean isIncludeRoundedCorners()
    {
        return this.includeRoundedCorners;
    }

    public final float getInitialDegree()
    {
        return this.initialDegree;
    }

    public final ChartCompleteCallback getOnPercentageToCompleteReachedCallback()
    {
        return this.onPercentageToCompleteReachedCallback;
    }

    public final ChartDrawnCallback getOnViewDrawnCallback()
    {
        return this.onViewDrawnCallback;
    }

    public final int getPercentageFillColor()
    {
        return this.percentageFillColor;
    }

    public final int getPercentageFillStrokeWidth()
    {
        return this.percentageFillStrokeWidth;
    }

    public final int getPercentageToComplete()
    {
        return this.percentageToComplete;
    }

    public final int getRadius()
    {
        return this.radius;
    }

    public final boolean isShowProgress()
    {
        return this.showProgress;
    }

    public final CustomAnimatedTextView getShowProgressView()
    {
        return this.showProgressView;
    }
}
