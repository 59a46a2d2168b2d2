/*
 * Continuation for MyProfileViewModel.loadCustomerInfo: invokeSuspend records the resumed value in
 * result and calls that method again with this object.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import coroutines.SuspendContinuation;

public final class BiometricResetContinuation extends SuspendContinuation {
    Object L$0;
    Object result;
    int label;
    final MyProfileViewModel this$0;

    public BiometricResetContinuation(MyProfileViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return MyProfileViewModel.loadCustomerInfo(this.this$0, this);
    }
}
