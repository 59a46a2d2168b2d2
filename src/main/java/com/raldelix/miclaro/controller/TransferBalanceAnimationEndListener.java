/*
 * Moves input focus to the amount-to-transfer field once an animation on
 * TransferBalanceAmountActivity ends. The other animator callbacks are empty.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;

import com.raldelix.miclaro.utilities.AppUtils;

public final class TransferBalanceAnimationEndListener implements Animator.AnimatorListener {
    final TransferBalanceAmountActivity activity;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public TransferBalanceAnimationEndListener(TransferBalanceAmountActivity transferBalanceAmountActivity) {
        this.activity = transferBalanceAmountActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android's Animator also calls onAnimationEnd after a cancel, so focus moves even when
        // the animation is cut short.
        AppUtils.requestInputFocus(this.activity, TransferBalanceAmountActivity.getAmountToTransferView(this.activity), true);
    }
}
