/*
 * When an animation of RequestServiceNumberActivity ends, this listener moves input focus to the
 * service number field, but only if the screen is not creating an outage report and no services
 * are listed.
 */
package com.raldelix.miclaro.controller;

import android.animation.Animator;

import com.raldelix.miclaro.utilities.AppUtils;

public final class RequestServiceNumberAnimationListener implements Animator.AnimatorListener {
    final RequestServiceNumberActivity activity;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public RequestServiceNumberAnimationListener(RequestServiceNumberActivity requestServiceNumberActivity) {
        this.activity = requestServiceNumberActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // equals is called on the returned intent action, so it must not be null. Either the
        // CREATE_OUTAGE_REPORT action or a non-empty services list skips the focus call.
        if (!RequestServiceNumberActivity.getIntentAction(this.activity).equals("com.raldelix.miclaro.CREATE_OUTAGE_REPORT") && RequestServiceNumberActivity.getServicesList(this.activity).getCount() == 0) {
            RequestServiceNumberActivity requestServiceNumberActivity = this.activity;
            AppUtils.focusInputView(requestServiceNumberActivity, RequestServiceNumberActivity.getServiceNumberView(requestServiceNumberActivity), true);
        }
    }
}
