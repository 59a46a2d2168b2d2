/*
 * Makes the roaming activation screen's main container visible as soon as its animation starts, so
 * the animated content is shown from its first frame. The end, cancel and repeat events do
 * nothing, so a cancelled animation still leaves the container visible.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;
import android.view.View;

import com.raldelix.miclaro.R;

public final class ShowContentAnimatorListener implements Animator.AnimatorListener {

    final ActivatePrepaidRoamingActivity activity;

    public ShowContentAnimatorListener(ActivatePrepaidRoamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.activity.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        /* Not used*/
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        /* Not used*/
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        /* Not used*/
    }
}
