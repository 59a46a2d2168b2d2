/*
 * Lets an animation finish the tip page. When the animator it is attached to ends, it calls
 * TipPageFragment.finishWithResult. The start, cancel and repeat callbacks do nothing.
 */
package com.raldelix.miclaro.fragments;

import android.animation.Animator;

public final class AnimatorEndListener implements Animator.AnimatorListener {

    final TipPageFragment tipPageFragment;

    public AnimatorEndListener(TipPageFragment tipPageFragment) {
        this.tipPageFragment = tipPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        TipPageFragment.finishWithResult(tipPageFragment);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
