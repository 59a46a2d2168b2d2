package com.raldelix.miclaro.controller;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the login back arrow once the hide animation finishes.
 */
public final class LoginAnimationHideListener implements Animator.AnimatorListener {
    final LoginActivity activity;

    public LoginAnimationHideListener(LoginActivity loginActivity){
        activity = loginActivity;
    }

    /**
     * <p>Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE removes the container from the layout. Animator also calls onAnimationEnd after a
        // cancel, so the arrow is hidden even when the animation is cancelled.
        LoginActivity.getBackArrowContainer(activity).setVisibility(View.GONE);
    }

    /**
     * <p>Notifies the cancellation of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which was canceled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * <p>Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
