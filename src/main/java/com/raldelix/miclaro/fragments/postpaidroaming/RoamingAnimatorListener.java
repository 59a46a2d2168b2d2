/*
 * Animator listener that reveals a RoamingOperationFragment's container as soon as its animation
 * starts; end, cancel and repeat do nothing.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import android.animation.Animator;

public final class RoamingAnimatorListener implements Animator.AnimatorListener {

    final RoamingOperationFragment fragment;

    public RoamingAnimatorListener(RoamingOperationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAnimationStart(Animator animator) {
        // Done at start, not end, so the container is already visible during the animation.
        fragment.showFragmentContainer(fragment);
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
