/*
 * Shows an amount as formatted money when a text animation finishes. Only onAnimationEnd does
 * work: it sets the helper's shared StringFormatter to MONEY_FOR_PRESENTATION, feeds it the stored
 * value as text and puts the formatted result on the view.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.animation.Animator;

import com.raldelix.miclaro.customviews.CustomAnimatedTextView;
import com.raldelix.miclaro.formatters.StringFormatter;

public final class ValueTextAnimationListener implements Animator.AnimatorListener {
    final ServiceSummaryAdapterViewHelper helper;
    private final CustomAnimatedTextView view;
    /**
     * Double.toString gives forms like 1234.5, and 1.0E7 for values of ten million or more.
     */
    private final double value;

    public ValueTextAnimationListener(ServiceSummaryAdapterViewHelper helper, CustomAnimatedTextView view, double value) {
        this.helper = helper;
        this.view = view;
        this.value = value;
    }

    /**
     * Android's Animator calls onAnimationEnd after a cancel, so a cancelled animation still ends
     * with the formatted amount.
     */
    @Override
    // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // The same formatter is fetched for each call, so its type and input are both set before
        // format() is asked for the text.
        ServiceSummaryAdapterViewHelper.getStringFormatter(this.helper).setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
        ServiceSummaryAdapterViewHelper.getStringFormatter(this.helper).setUnFormattedString(Double.toString(this.value));
        this.view.setText(ServiceSummaryAdapterViewHelper.getStringFormatter(this.helper).format());
    }

    @Override
    // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }
}
