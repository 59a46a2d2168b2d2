/*
 * Continuation for the instance method fetchClaroTvSubscriptions: invokeSuspend saves the resumed
 * value and calls that method on the view model again with this object.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import coroutines.SuspendContinuation;

public final class ProfileDataContinuation extends SuspendContinuation {
    Object result;
    int label;
    final MyProfileViewModel this$0;

    public ProfileDataContinuation(MyProfileViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchClaroTvSubscriptions(this);
    }
}
