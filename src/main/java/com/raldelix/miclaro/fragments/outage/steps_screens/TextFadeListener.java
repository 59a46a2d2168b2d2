/*
 * Fades text back in once another animation ends: when that animation finishes, the listener swaps
 * the TextView's text and starts a 500 ms fade from transparent to opaque. Start and repeat events
 * are ignored.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public final class TextFadeListener implements Animation.AnimationListener {
    final TextView textView;
    final long animationDuration;
    final String newText;

    public TextFadeListener(TextView targetTextView, String newTextVal) {
        this.textView = targetTextView;
        this.newText = newTextVal;
        // The fade-in duration is fixed here and can't be set by callers.
        this.animationDuration = 500L;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The new text is set while the view is INVISIBLE, before the fade-in begins.
        this.textView.setText(newText);
        this.textView.setVisibility(View.INVISIBLE);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(this.animationDuration);
        fadeIn.setAnimationListener(new ShowTextOnAnimationListener(this.textView));
        // Keeps the final alpha of 1.0 applied after the fade-in ends.
        fadeIn.setFillAfter(true);
        this.textView.startAnimation(fadeIn);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
