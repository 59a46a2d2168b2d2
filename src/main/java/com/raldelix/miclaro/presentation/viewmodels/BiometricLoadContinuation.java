/*
 * Continuation for MyProfileViewModel.updateProfileImage: invokeSuspend stores the resumed value
 * and calls that method again with this object, passing null for both other arguments.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import coroutines.SuspendContinuation;

public final class BiometricLoadContinuation extends SuspendContinuation {
    Object L$0;
    Object L$1;
    Object result;
    int label;
    final MyProfileViewModel this$0;

    public BiometricLoadContinuation(MyProfileViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return MyProfileViewModel.updateProfileImage(this.this$0, null, null, this);
    }
}
