/*
 * Closes the Tips screen when its animation ends. Result code -1 is set, the activity finishes,
 * and a fade-in/fade-out pair replaces the default transition. Start and repeat events are
 * ignored.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;

import com.raldelix.miclaro.R;

public final class TipsAnimatorListener implements Animator.AnimatorListener {

    final Tips tips;

    public TipsAnimatorListener(Tips tips) {

        this.tips = tips;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationEnd(Animator animator) {
        // -1 is Activity.RESULT_OK, which the calling screen receives.
        this.tips.setResult(-1);
        this.tips.finish();
        this.tips.overridePendingTransition(R.anim.activity_transition_fade_in_animation, R.anim.activity_transition_fade_out_animation);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {}
}
