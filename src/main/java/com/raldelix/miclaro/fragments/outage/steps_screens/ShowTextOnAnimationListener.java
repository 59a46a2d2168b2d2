/*
 * Makes a text view visible as soon as an animation starts, so a view hidden beforehand appears
 * with the animation's first frame. End and repeat events are ignored.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

public final class ShowTextOnAnimationListener implements Animation.AnimationListener
{
    final TextView textView;

    public ShowTextOnAnimationListener(TextView textView)
    {
        this.textView = textView;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // empty
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
        // empty
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        textView.setVisibility(View.VISIBLE);
    }
}
