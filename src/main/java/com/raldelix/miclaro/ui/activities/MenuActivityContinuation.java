/*
 * Carries the suspended state of MenuActivity's refreshProfileImage and re-enters that method with
 * the saved result when resumed.
 */
package com.raldelix.miclaro.ui.activities;

/**
 * Continuation state of MenuActivity's suspending refreshProfileImage call.
 */
public final class MenuActivityContinuation extends coroutines.SuspendContinuation {

    Object L$0;

    int label;

    Object result;

    final MenuActivity activity;

    public MenuActivityContinuation(MenuActivity activity, coroutines.SuspendContinuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while keeping its other bits, then calls refreshProfileImage
        // again with this same object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return MenuActivity.refreshProfileImage(activity, this);
    }

}
