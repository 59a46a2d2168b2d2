/*
 * Shows the soft keyboard on the refill amount field once an animation finishes; the start, repeat
 * and cancel callbacks do nothing.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;

import com.raldelix.miclaro.utilities.AppUtils;

public final class RefillBalanceAnimationListener implements Animator.AnimatorListener
{
    private final RefillBalanceActivity refillBalanceActivity;

    public RefillBalanceAnimationListener(RefillBalanceActivity refillBalanceActivity)
    {
        this.refillBalanceActivity = refillBalanceActivity;
    }

    @Override
    public void onAnimationCancel(Animator animation){}

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Android's Animator calls onAnimationEnd after onAnimationCancel when an animation is
        // cancelled, so the keyboard also appears after a cancel.
        RefillBalanceActivity activity = this.refillBalanceActivity;
        AppUtils.showSoftKeyboard(activity, RefillBalanceActivity.getRefillAmountView(activity), true);
    }

    @Override
    public void onAnimationRepeat(Animator animation){}

    @Override
    public void onAnimationStart(Animator animation){}
}
