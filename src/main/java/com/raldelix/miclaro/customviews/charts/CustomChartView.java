/*
 * Draws a progress chart as either an arc or a horizontal bar, moving from a start value toward
 * ChartSettings.percentageToComplete with an ObjectAnimator. setChartProperties must run before
 * the first draw: it stores the settings, allocates the paint and rectangles, picks the start
 * value and builds the animator. The animator's update listener writes each frame into
 * currentChartValue and invalidates the view. onDraw draws at that value and then either starts
 * the animator or stops it once the target is reached. After stopping, doneAnimatingChart pins
 * every later draw to the target until enableAnimation resets it.
 */
package com.raldelix.miclaro.customviews.charts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomAnimatedTextView;
import com.raldelix.miclaro.customviews.ValueConstants;

public class CustomChartView extends View
{
    private ObjectAnimator chartAnimator;

    /**
     * Pixel offset, read from a dimension resource, that moves both arc rectangles down from the
     * view's center.
     */
    private float chartTop;

    private float currentChartValue;

    /**
     * Set by stopAnimation and cleared by resetAnimation; while it is set, onDraw pins the value
     * to the target before drawing.
     */
    private boolean doneAnimatingChart;

    private float density;

    private ChartSettings chartProperties;

    private Paint paint;

    private RectF rectF;

    private RectF fillRectangle;

    private RectF backgroundRectangle;

    private Rect rect;

    /**
     * Corner radius for RECT charts in raw pixels; setChartProperties sets it to 3 and does not
     * scale it by density.
     */
    private float roundRectPixels;

    private Context context;

    public CustomChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        currentChartValue = 0f;

        chartTop = context.getResources().getDimension(R.dimen.service_summary_chart_margin_top);

        density = context.getResources().getDisplayMetrics().density;
        fillRectangle = new RectF();
        // Both names refer to one RectF; onDraw finishes drawing the background arc before reusing
        // the rectangle for the fill arc.
        backgroundRectangle = fillRectangle;

        this.context = context;
        doneAnimatingChart = false;
    }

    public static ChartSettings getChartProperties(CustomChartView view)
    {
        return view.chartProperties;
    }

    public static void setCurrentChartValue(CustomChartView view, float currentChartValue)
    {
        view.currentChartValue = currentChartValue;
    }

    /**
     * Chooses the value the next animation starts from, or pins the value to the target once
     * animating is done. For DECREASING, the start is the larger of the target and chartMaxValue:
     * with max 100, a target of 40 starts at 100 and a target of 120 starts at 120. Any other
     * animation type starts at 0.
     */
    public final void updateCurrentChartValue()
    {
        if (!doneAnimatingChart)
        {
            // When the target equals the max, DECREASING starts at the max and INCREASING starts
            // at 0.
            if (chartProperties.getPercentageToComplete() == chartProperties.getChartMaxValue())
            {
                if (chartProperties.getChartAnimationType() == ChartProperties.ChartAnimationType.DECREASING)
                {
                    currentChartValue = chartProperties.getChartMaxValue();
                }
                else
                {
                    currentChartValue = 0f;
                }
            }
            else
            {
                if (chartProperties.getChartAnimationType() == ChartProperties.ChartAnimationType.DECREASING)
                {
                    if (chartProperties.getPercentageToComplete() > chartProperties.getChartMaxValue())
                    {
                        currentChartValue = chartProperties.getPercentageToComplete();
                    }
                    else
                    {
                        currentChartValue = chartProperties.getChartMaxValue();
                    }
                }
                else
                {
                    currentChartValue = 0f;
                }
            }
        }
        else
        {
            currentChartValue = (float)chartProperties.getPercentageToComplete();
        }
    }

    /**
     * Configures and returns the view's one shared Paint, so a returned Paint is only good until
     * the next paint call. strokeWidth is in dp: 4 at density 2.5 gives 10 px. A round cap, once
     * set, stays on this Paint until setChartProperties replaces it.
     */
    public final Paint getStrokePaint(int color, int strokeWidth, boolean includeRoundedCorners)
    {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth * density);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        if (includeRoundedCorners)
        {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        return paint;
    }

    public final Paint getFillPaint(int color)
    {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * Only clears state; listeners stay attached to the dropped animator, which is why
     * enableAnimation removes them first.
     */
    public final void resetAnimation()
    {
        doneAnimatingChart = false;
        chartAnimator = null;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // With a drawn callback set, the view only reports its full width and draws nothing; in
        // that mode setChartProperties allocates nothing.
        if (chartProperties.getOnViewDrawnCallback() != null)
        {
            chartProperties.getOnViewDrawnCallback().onViewDrawn(getWidth());
            return;
        }

        if (doneAnimatingChart)
        {
            updateCurrentChartValue();
        }

        //draw background
        if (chartProperties.isIncludeBackground())
        {
            if (chartProperties.getChartType().equals(ChartProperties.ChartType.ARC))
            {
                // Square of side 2 * radius, centered horizontally and shifted down by chartTop.
                // For example, width 300, height 200, radius 80 and chartTop 10 give left 70, top
                // 30, right 230 and bottom 190.
                backgroundRectangle.set(
                        getWidth() / 2 - chartProperties.getRadius(),
                        getHeight() / 2 - chartProperties.getRadius() + chartTop,
                        getWidth() / 2 + chartProperties.getRadius(),
                        getHeight() / 2 + chartProperties.getRadius() + chartTop);

                // drawArc takes a start angle and a sweep, so finalDegree is the sweep of the full
                // background track.
                canvas.drawArc(
                        backgroundRectangle,
                        chartProperties.getInitialDegree(),
                        chartProperties.getFinalDegree(),
                        false,
                        getStrokePaint(
                                chartProperties.getBackgroundFillColor(),
                                chartProperties.getBackgroundStrokeWidth(),
                                chartProperties.isIncludeRoundedCorners()));
            }
            else if (chartProperties.getChartType().equals(ChartProperties.ChartType.RECT))
            {
                rect.set(0, 0, getWidth(), getHeight());

                if (chartProperties.isIncludeRoundedCorners())
                {
                    rectF.set(rect);
                    canvas.drawRoundRect(
                            rectF,
                            roundRectPixels,
                            roundRectPixels,
                            getFillPaint(chartProperties.getBackgroundFillColor()));
                }
                else
                {
                    canvas.drawRect(rect, getFillPaint(chartProperties.getBackgroundFillColor()));
                }
            }
        }
        //draw chart
        if (chartProperties.getChartType().equals(ChartProperties.ChartType.ARC))
        {
            int arcRadius = chartProperties.getRadius() - chartProperties.getBackgroundStrokeWidth();

            fillRectangle.set(
                    (getWidth() / 2) - arcRadius,
                    (getHeight() / 2) - arcRadius + chartTop,
                    (getWidth() / 2) + arcRadius,
                    (getHeight() / 2) + arcRadius + chartTop);
            // The sweep scales the value onto finalDegree: value 50, finalDegree 180 and max 100
            // give 90 degrees. In DECREASING mode, a zero sweep with a positive target is replaced
            // by the target taken as degrees, so a target of 30 draws 30 degrees.
            float degree = currentChartValue * chartProperties.getFinalDegree() / chartProperties.getChartMaxValue();
            if (chartProperties.getChartAnimationType() == ChartProperties.ChartAnimationType.DECREASING
                    && degree == 0 && chartProperties.getPercentageToComplete() > 0)
            {
                degree = (float) chartProperties.getPercentageToComplete();
            }

            canvas.drawArc(
                    fillRectangle,
                    chartProperties.getInitialDegree(),
                    degree,
                    false,
                    getStrokePaint(
                            chartProperties.getPercentageFillColor(),
                            chartProperties.getPercentageFillStrokeWidth(),
                            chartProperties.isIncludeRoundedCorners()));
        }
        else if (chartProperties.getChartType().equals(ChartProperties.ChartType.RECT))
        {
            // Bar width is the truncated value in pixels, measured from the left edge; 120.7 gives
            // a bar 120 px wide.
            rect.set(0, 0, (int) currentChartValue, getHeight());

            if (chartProperties.isIncludeRoundedCorners())
            {
                rectF.set(rect);
                canvas.drawRoundRect(
                        rectF,
                        roundRectPixels,
                        roundRectPixels,
                        getFillPaint(chartProperties.getPercentageFillColor()));
            }
            else
            {
                canvas.drawRect(rect, getFillPaint(chartProperties.getPercentageFillColor()));
            }
        }

        if (chartProperties.isShowProgress())
        {
            chartProperties.getShowProgressView().setValue((int)currentChartValue);
        }

        // Checked on every draw, so the callback can fire more than once. DECREASING fires
        // whenever the truncated value is 0, and INCREASING whenever it equals chartMaxValue,
        // whatever percentageToComplete is.
        if (chartProperties.getOnPercentageToCompleteReachedCallback() != null)
        {
            if (chartProperties.getChartAnimationType() == ChartProperties.ChartAnimationType.DECREASING)
            {
                if ((int)currentChartValue == 0)
                {
                    chartProperties.getOnPercentageToCompleteReachedCallback().onComplete();
                }
            }
            else if (chartProperties.getChartAnimationType() == ChartProperties.ChartAnimationType.INCREASING)
            {
                if ((int)currentChartValue == chartProperties.getChartMaxValue())
                {
                    chartProperties.getOnPercentageToCompleteReachedCallback().onComplete();
                }
            }
        }

        // Drawing drives the animator. While the value is short of the target in the animation's
        // direction, a stopped animator is started. Once the target is reached or passed,
        // stopAnimation cancels the animator and sets the done flag. Starting relies on
        // setChartProperties having built the animator.
        if (chartProperties.getChartAnimationType() == ChartProperties.ChartAnimationType.INCREASING)
        {
            if (currentChartValue < chartProperties.getPercentageToComplete())
            {
                if (!chartAnimator.isRunning())
                {
                    chartAnimator.start();
                }
            }
            else
            {
                stopAnimation();
            }
        }
        else if (chartProperties.getChartAnimationType() == ChartProperties.ChartAnimationType.DECREASING)
        {
            if (currentChartValue > chartProperties.getPercentageToComplete())
            {
                if (!chartAnimator.isRunning())
                {
                    chartAnimator.start();
                }
            }
            else
            {
                stopAnimation();
            }
        }
    }

    /**
     * Cancelling a started animator reaches ChartAnimationListener, which snaps the value to the
     * target and invalidates the view; the done flag then keeps later draws at that target.
     */
    public final void stopAnimation()
    {
        if (chartAnimator != null)
        {
            chartAnimator.cancel();
        }
        doneAnimatingChart = true;
    }

    /**
     * Animates the next settings from their start value: an old animator (with its old range) is
     * dropped without snapping, so setChartProperties builds a new one toward the new target.
     */
    public final void enableAnimation()
    {
        if (chartAnimator != null)
        {
            // Listeners are removed before cancel(); in the other order, the cancel callback would
            // write the old target into currentChartValue.
            chartAnimator.removeAllListeners();
            chartAnimator.removeAllUpdateListeners();
            chartAnimator.cancel();
        }
        resetAnimation();
    }

    /**
     * Shows the next settings at their target at once, without animating: a running animation is
     * cancelled (its cancel listener snaps to the target) and, as after a finished animation, every
     * later draw pins the value to percentageToComplete.
     */
    public final void disableAnimation()
    {
        stopAnimation();
    }

    public void setChartProperties(ChartSettings chartProperties)
    {
        this.chartProperties = chartProperties;

        if (chartProperties.getOnViewDrawnCallback() == null)
        {
            rectF = new RectF();
            rect = new Rect();
            paint = new Paint();

            roundRectPixels = 3f;

            updateCurrentChartValue();

            // An existing animator keeps the range it was built with; a call gets a range to its
            // new target only after enableAnimation has cleared the animator.
            if (chartAnimator == null)
            {
                // The animated object is a fresh CustomAnimatedTextView made only for this
                // animator. The chart receives values through ChartValueUpdateListener, which
                // copies each frame into currentChartValue.
                chartAnimator = ObjectAnimator.ofFloat(
                        new CustomAnimatedTextView(context, null),
                        ValueConstants.VALUE, currentChartValue, this.chartProperties.getPercentageToComplete());
                chartAnimator.setDuration(this.chartProperties.getAnimationDuration());
                chartAnimator.setInterpolator(this.chartProperties.getAnimationInterpolator());
                chartAnimator.addUpdateListener(new ChartValueUpdateListener(CustomChartView.this));
                chartAnimator.addListener(new ChartAnimationListener(CustomChartView.this));
            }
        }
        invalidate();
    }
}
