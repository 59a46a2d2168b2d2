/*
 * Shows the activity's main container when an attached animator starts, so the view becomes
 * visible as the animation begins instead of after it ends. The repeat, cancel and end callbacks
 * do nothing.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;
import android.view.View;

import com.raldelix.miclaro.R;

public final class AnimationStartListener implements Animator.AnimatorListener {

    final ActivateFreeNavigationForPrepaidAndControlActivity activity;

    public AnimationStartListener(ActivateFreeNavigationForPrepaidAndControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The view is looked up by id each time the animation starts. A repeat or a cancel leaves
        // its visibility as it is.
        activity.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
