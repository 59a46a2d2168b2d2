/*
 * Continuation for MyProfileViewModel.applyBiometricState: invokeSuspend stores the resumed value
 * and calls that method again with this object, false and null.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import coroutines.SuspendContinuation;

public final class BiometricToggleContinuation extends SuspendContinuation {
    Object L$0;
    Object L$1;
    boolean Z$0;
    Object result;
    int label;
    final MyProfileViewModel this$0;

    public BiometricToggleContinuation(MyProfileViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return MyProfileViewModel.applyBiometricState(this.this$0, false, null, this);
    }
}
