/*
 * Draws a padded horizontal steps bar: an outlined background, a fill animated up to a target
 * width in pixels, and gap rectangles painted over the fill. setStepsChartProperties stores the
 * config and builds the animator once. onDraw draws from currentChartValue and restarts the
 * animator toward getChartWidth() whenever the value falls short of it. When the config has a
 * drawn callback, the view only reports its content width. Nothing is drawn until a config is set.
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

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.customviews.CustomAnimatedTextView;
import com.raldelix.miclaro.customviews.ValueConstants;

public class CustomStepsChartView extends View
{
    private Context context;

    private StepsChartConfig stepsChartProperties;

    private ObjectAnimator chartAnimator;

    private float density;

    private Paint paint;

    private Rect rect;

    private Rect gapRect;

    private RectF rectF;

    /**
     * Current fill width in pixels, measured from the left padding; it starts at DEFAULT_VALUE and
     * is written through the static setter below.
     */
    private float currentChartValue;

    public static final int DEFAULT_VALUE = 0;

    public CustomStepsChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        density = context.getResources().getDisplayMetrics().density;

        rect = new Rect();
        gapRect = new Rect();
        rectF = new RectF();
        paint = new Paint();

        currentChartValue = DEFAULT_VALUE;
    }

    public static void setCurrentChartValue(CustomStepsChartView view, float currentChartValue)
    {
        view.currentChartValue = currentChartValue;
    }

    /**
     * Target fill width in pixels: the full view width, padding included, for a complete config,
     * and otherwise percentageToComplete taken as pixels. A complete config gives 0 before layout,
     * since getWidth() is 0 then.
     */
    public final float getChartWidth()
    {
        if (stepsChartProperties.isComplete())
        {
            return getWidth();
        }
        else
        {
            return stepsChartProperties.getPercentageToComplete();
        }
    }

    /**
     * Configures the one shared Paint. Every result has a round cap and a stroke width of
     * backgroundStrokeWidth dp times density, even for fills, where the width has no effect.
     */
    public final Paint getPaint(int color, Paint.Style style)
    {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(stepsChartProperties.getBackgroundStrokeWidth() * density);
        paint.setStyle(style);
        paint.setStrokeCap(Paint.Cap.ROUND);

        return paint;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        if (stepsChartProperties != null)
        {
            if (stepsChartProperties.getOnViewDrawnCallback() != null)
            {
                // Reports the width minus the left and right padding and draws nothing; a view 360
                // wide with 16 on each side reports 328.
                stepsChartProperties.getOnViewDrawnCallback().onViewDrawn(getWidth() - getPaddingLeft() - getPaddingRight());
                return;
            }

            // Outline of the content area inside the padding, drawn with STROKE style.
            rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            if (stepsChartProperties.isIncludeRoundedCorners())
            {
                rectF.set(rect);
                canvas.drawRoundRect(
                        rectF,
                        stepsChartProperties.getRadius(),
                        stepsChartProperties.getRadius(),
                        getPaint(ContextCompat.getColor(context, stepsChartProperties.getBackgroundColorResourceId()), Paint.Style.STROKE));
            }
            else
            {
                canvas.drawRect(
                        rect,
                        getPaint(ContextCompat.getColor(context, stepsChartProperties.getBackgroundColorResourceId()), Paint.Style.STROKE));
            }

            // A target of 0, or a complete config before layout, draws no fill and starts no
            // animation; the gaps are still drawn.
            if (getChartWidth() > 0)
            {
                if (stepsChartProperties.isComplete())
                {
                    // A complete fill spans from the left padding to the current value minus the
                    // right padding.
                    rect.set(getPaddingLeft(), getPaddingTop(), (int)currentChartValue - getPaddingRight(), getHeight() - getPaddingBottom());
                    for (int i = 0; i <= (int)currentChartValue; i++)
                    {
                        rectF.set(rect);
                        canvas.drawRoundRect(
                                rectF,
                                stepsChartProperties.getRadius(),
                                stepsChartProperties.getRadius(),
                                getPaint(ContextCompat.getColor(context, stepsChartProperties.getStepsFillColorResourceId()), Paint.Style.FILL));
                    }
                }
                else
                {
                    // Each pass draws a rectangle from i to the current value. With rounded
                    // corners on, passes before the first gap's start are rounded and later ones
                    // are square; value 50 with the first gap at 30 rounds passes 0 to 29. With no
                    // gaps, every pass is rounded.
                    for (int i = 0; i <= (int)currentChartValue; i++)
                    {
                        rect.set(i + getPaddingLeft(), getPaddingTop(), (int)currentChartValue + getPaddingLeft(), getHeight() - getPaddingBottom());
                        if (stepsChartProperties.isIncludeRoundedCorners()
                                && (stepsChartProperties.getGaps().size() == 0 || i < stepsChartProperties.getGaps().iterator().next().getStart()))
                        {
                            rectF.set(rect);
                            canvas.drawRoundRect(
                                    rectF,
                                    stepsChartProperties.getRadius(),
                                    stepsChartProperties.getRadius(),
                                    getPaint(ContextCompat.getColor(context, stepsChartProperties.getStepsFillColorResourceId()), Paint.Style.FILL));
                        }
                        else
                        {
                            canvas.drawRect(
                                    rect,
                                    getPaint(ContextCompat.getColor(context, stepsChartProperties.getStepsFillColorResourceId()), Paint.Style.FILL));
                        }
                    }
                }

                // Restarts toward the current target whenever the fill is short of it and no run
                // is active, so a changed target or width is picked up on the next draw; value 0
                // with target 180 animates from 0 to 180. Reaching the target cancels the
                // animator.
                if (currentChartValue < getChartWidth())
                {
                    if (!chartAnimator.isRunning())
                    {
                        chartAnimator.setFloatValues(currentChartValue, getChartWidth());
                        chartAnimator.start();
                    }
                }
                else
                {
                    if (chartAnimator != null)
                    {
                        chartAnimator.cancel();
                    }
                }
            }

            // Gaps are drawn last so they cover the fill. Their start and end are measured from
            // the left padding, like the fill.
            for (StepGap gap : stepsChartProperties.getGaps())
            {
                gapRect.set(gap.getStart() + getPaddingLeft(), getPaddingTop(), gap.getEnd() + getPaddingLeft(), getHeight() - getPaddingBottom());
                canvas.drawRect(
                        gapRect,
                        getPaint(ContextCompat.getColor(context, stepsChartProperties.getStepsGapFillColorResourceId()), Paint.Style.FILL));
            }
        }
    }

    /**
     * With a drawn callback set, no animator is built and no redraw is requested here.
     */
    public void setStepsChartProperties(StepsChartConfig stepsChartProperties)
    {
        this.stepsChartProperties = stepsChartProperties;

        if (stepsChartProperties.getOnViewDrawnCallback() == null)
        {
            // Built once, so duration and interpolator come from the first config that has no
            // drawn callback.
            if (chartAnimator == null)
            {
                // When the config is complete before layout, getWidth() is 0 here; the target is
                // set again before each start.
                chartAnimator = ObjectAnimator.ofFloat(
                        new CustomAnimatedTextView(context, null),
                        ValueConstants.VALUE, currentChartValue, getChartWidth());
                chartAnimator.setDuration(this.stepsChartProperties.getAnimationDuration());
                chartAnimator.setInterpolator(this.stepsChartProperties.getAnimationInterpolator());
                chartAnimator.addUpdateListener(new StepsChartUpdateListener(CustomStepsChartView.this));
                chartAnimator.addListener(new StepsChartCancelListener(CustomStepsChartView.this));
            }

            invalidate();
        }
    }
}
