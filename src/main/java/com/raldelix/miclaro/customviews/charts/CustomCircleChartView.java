/*
 * Draws a circular progress ring: a background circle plus an arc whose sweep follows
 * currentChartValue, animated toward percentageToComplete. setChartProperties must run before the
 * first draw. It picks the start value and creates or retargets the animator, whose update
 * listener feeds frames back and invalidates the view. onDraw starts the animator while the target
 * is not yet reached and cancels it once it is, setting doneAnimatingChart. From then on, every
 * draw is pinned to the target.
 */
package com.raldelix.miclaro.customviews.charts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldelix.miclaro.customviews.CustomAnimatedTextView;
import com.raldelix.miclaro.customviews.ValueConstants;

public class CustomCircleChartView extends View
{
    private ObjectAnimator chartAnimator;

    private float density;

    private float currentChartValue;

    /**
     * Set in onDraw once the target is reached, and nothing in this class clears it. After one
     * finished animation, later settings therefore start at their target and show without
     * animating.
     */
    private boolean doneAnimatingChart;

    private Context context;

    private ChartSettings chartProperties;

    private Paint paint;

    private RectF fillRectangle;

    public CustomCircleChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        fillRectangle = new RectF();

        currentChartValue = 0f;
        this.context = context;
        doneAnimatingChart = false;
    }

    public static ChartSettings getChartProperties(CustomCircleChartView view)
    {
        return view.chartProperties;
    }

    public static void setCurrentChartValue(CustomCircleChartView view, float currentChartValue)
    {
        view.currentChartValue = currentChartValue;
    }

    /**
     * DECREASING starts at the larger of the target and chartMaxValue, any other type starts at 0,
     * and a finished chart sits at its target.
     */
    public final void updateCurrentChartValue()
    {
        if (!doneAnimatingChart)
        {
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
     * Reuses the single Paint created in setChartProperties; the width is in dp times density, so
     * 6 at density 2 gives 12 px.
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

    @Override
    public final void onDraw(Canvas canvas)
    {
        if (doneAnimatingChart)
        {
            updateCurrentChartValue();
        }

        // The radius keeps the fill stroke inside the view: width 200, fill stroke 10 and density
        // 2 give 100 - 10 = 90 px. The background circle uses the same radius, which is based on
        // the fill stroke width.
        int circleRadius = (int)(getWidth() / 2 - ((double)chartProperties.getPercentageFillStrokeWidth() / 2 * density));

        //draw background
        if (chartProperties.isIncludeBackground())
        {
            // drawCircle with a STROKE paint draws a ring, not a disc.
            canvas.drawCircle(
                    (float)getWidth() / 2,
                    (float)getHeight() / 2,
                    circleRadius,
                    getStrokePaint(
                            chartProperties.getBackgroundFillColor(),
                            chartProperties.getBackgroundStrokeWidth(),
                            chartProperties.isIncludeRoundedCorners()));
        }

        fillRectangle.set(
                ((float)getWidth() / 2) - circleRadius,
                ((float)getHeight() / 2) - circleRadius,
                ((float)getWidth() / 2) + circleRadius,
                ((float)getHeight() / 2) + circleRadius);

        // The sweep maps the value onto finalDegree: value 25, finalDegree 360 and max 100 give 90
        // degrees.
        float chartDegree = currentChartValue * chartProperties.getFinalDegree() / chartProperties.getChartMaxValue();

        // In DECREASING mode, a zero sweep with a positive target falls back to the target taken
        // as degrees; for example, a target of 40 gives 40.
        if (chartProperties.getChartAnimationType() == ChartProperties.ChartAnimationType.DECREASING
                && chartDegree == 0 && chartProperties.getPercentageToComplete() > 0)
        {
            chartDegree = (float) chartProperties.getPercentageToComplete();
        }

        // A negative sweep makes a DECREASING arc run counterclockwise from the start angle; 90
        // becomes -90.
        if (ChartProperties.ChartAnimationType.DECREASING.equals(chartProperties.getChartAnimationType()))
        {
            chartDegree *= -1f;
        }

        canvas.drawArc(
                fillRectangle, chartProperties.getInitialDegree(),
                chartDegree,
                false,
                getStrokePaint(
                        chartProperties.getPercentageFillColor(),
                        chartProperties.getPercentageFillStrokeWidth(),
                        chartProperties.isIncludeRoundedCorners()));

        // While the value trails the target in the animation's direction, a stopped animator is
        // started. Once the target is reached, cancel lets CircleChartAnimationListener snap the
        // value to the target, and the done flag pins later draws.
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
                if (chartAnimator != null)
                {
                    chartAnimator.cancel();
                }
                doneAnimatingChart = true;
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
                if (chartAnimator != null)
                {
                    chartAnimator.cancel();
                }
                doneAnimatingChart = true;
            }
        }
    }

    /**
     * A new Paint is created on every call. The animator is built only once; every call sets its
     * range from the start value chosen just above to the new target.
     */
    public void setChartProperties(ChartSettings chartProperties)
    {
        this.chartProperties = chartProperties;
        paint = new Paint();
        updateCurrentChartValue();
        if (chartAnimator == null)
        {
            // The animated object is a fresh CustomAnimatedTextView; values reach this view only
            // through CircleChartValueUpdateListener.
            chartAnimator = ObjectAnimator.ofFloat(
                    new CustomAnimatedTextView(context, null),
                    ValueConstants.VALUE, currentChartValue, this.chartProperties.getPercentageToComplete());
            chartAnimator.setDuration(this.chartProperties.getAnimationDuration());
            chartAnimator.setInterpolator(this.chartProperties.getAnimationInterpolator());
            chartAnimator.addUpdateListener(new CircleChartValueUpdateListener(CustomCircleChartView.this));
            chartAnimator.addListener(new CircleChartAnimationListener(CustomCircleChartView.this));
        }
        else
        {
            chartAnimator.setFloatValues(currentChartValue, (float) this.chartProperties.getPercentageToComplete());
        }
        invalidate();
    }
}
