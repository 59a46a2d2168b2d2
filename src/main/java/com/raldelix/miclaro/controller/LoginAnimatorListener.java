/*
 * Ties an animation to the login screen: when it starts, the back-arrow container is made visible
 * (0 is View.VISIBLE), and when it ends the lite registration fragment is shown; cancel and repeat
 * are ignored.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;

import com.raldelix.miclaro.utilities.AppUtils;

public final class LoginAnimatorListener implements Animator.AnimatorListener {
    final LoginActivity activity;

    public LoginAnimatorListener(LoginActivity loginActivity){
        activity = loginActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        AppUtils.setVisibility(0, LoginActivity.getBackArrowContainer(activity));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.showLiteRegistrationFragment();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
