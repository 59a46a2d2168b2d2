/*
 * Bundles the settings a chart is drawn and animated with into one holder whose fields are all
 * final and set only by the constructor. It also carries enums for the chart shape, the animation
 * direction and the unit a chart's range is measured in, plus callbacks for animation end and
 * progress.
 */
package com.raldelix.miclaro.customviews.charts;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.raldelix.miclaro.customviews.CustomAnimatedTextView;

import org.joda.time.DateTime;
import org.joda.time.Days;

public final class ChartProperties {

    public static enum ChartType {
        ARC, RECT
    }

    public static enum ChartUnit{
        PERCENTAGE_100, MONTH_1, MONTH_12, MONTH_18;

        /**
         * Returns the range of a unit: 100 for a percentage and a fixed 31 days for one month. For
         * 12 or 18 months it returns the real day count from now, so the result is computed again
         * on each call and depends on the current date.
         */
        public int getValue() {

            int unitValue = 0;

            switch (this) {
                case PERCENTAGE_100:
                    unitValue = 100;
                    break;
                case MONTH_1:
                    unitValue = 31;
                    break;
                case MONTH_12:
                    // Joda counts whole days between now and the same moment twelve months later,
                    // giving 365, or 366 when that span crosses a 29 February.
                    DateTime now = DateTime.now();
                    DateTime in12Months = now.plusMonths(12);
                    unitValue = Days.daysBetween(now, in12Months).getDays();
                    break;
                case MONTH_18:
                    now = DateTime.now();
                    DateTime in18Months = now.plusMonths(18);
                    unitValue = Days.daysBetween(now, in18Months).getDays();
                    break;
            }

            return unitValue;
        }
    }

    public static enum ChartAnimationType {
        INCREASING, DECREASING
    }

    public interface ChartAnimationListener {
        void onAnimationEnd();
    }

    public interface ChartProgressListener {
        void onProgress(int progress);
    }

    public final float sweepAngle;
    public final float strokeWidth;
    public final int color;
    public final int width;
    public final int height;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final boolean showLabels;
    public final CustomAnimatedTextView textView;
    public final int duration;
    public final Interpolator interpolator;
    public final int maxProgress;
    public final ChartAnimationType animationType;
    public final ChartType chartType;
    public final boolean animated;
    public final ChartAnimationListener animationListener;
    public final ChartProgressListener progressListener;

    /**
     * Only a LinearInterpolator is accepted here, although the field holds any Interpolator. The
     * listeners and the text view are stored as given.
     */
    public ChartProperties(float sweepAngle, float strokeWidth, int color, int width, int height, int paddingLeft, int paddingTop, int paddingRight, boolean animated, boolean showLabels, CustomAnimatedTextView textView, int duration, LinearInterpolator interpolator, int maxProgress, ChartAnimationType animationType, ChartType chartType, ChartAnimationListener animationListener, ChartProgressListener progressListener) {
        this.sweepAngle = sweepAngle;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.animated = animated;
        this.showLabels = showLabels;
        this.textView = textView;
        this.duration = duration;
        this.interpolator = interpolator;
        this.maxProgress = maxProgress;
        this.animationType = animationType;
        this.chartType = chartType;
        this.animationListener = animationListener;
        this.progressListener = progressListener;
    }
}
