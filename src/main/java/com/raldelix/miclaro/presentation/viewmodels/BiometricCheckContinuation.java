/*
 * Continuation for MyProfileViewModel.loadCachedProfileImage: invokeSuspend saves the resumed
 * value in result and calls that method again with this object.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import coroutines.SuspendContinuation;

public final class BiometricCheckContinuation extends SuspendContinuation {
    Object L$0;
    Object result;
    int label;
    final MyProfileViewModel this$0;

    public BiometricCheckContinuation(MyProfileViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while its lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return MyProfileViewModel.loadCachedProfileImage(this.this$0, this);
    }
}
