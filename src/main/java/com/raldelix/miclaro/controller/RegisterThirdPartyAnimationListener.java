/*
 * Waits for an animation on the third-party service registration screen to end, then moves input
 * focus to the service number field. The start, repeat and cancel callbacks do nothing.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;

import com.raldelix.miclaro.utilities.AppUtils;

public final class RegisterThirdPartyAnimationListener implements Animator.AnimatorListener {
    final RegisterThirdPartyServiceActivity activity;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public RegisterThirdPartyAnimationListener(RegisterThirdPartyServiceActivity registerThirdPartyServiceActivity) {
        this.activity = registerThirdPartyServiceActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android's Animator also calls onAnimationEnd after a cancel, so focus moves even when
        // the animation is cut short. The trailing true goes straight to
        // AppUtils.requestInputFocus.
        AppUtils.requestInputFocus(this.activity, RegisterThirdPartyServiceActivity.getThirdPartyServiceNumberView(this.activity), true);
    }
}
