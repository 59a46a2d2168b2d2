/*
 * Continuation for the instance method buildUiState: invokeSuspend records the resumed value and
 * calls that method again with null and this object.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import coroutines.SuspendContinuation;

public final class SessionRefreshContinuation extends SuspendContinuation {
    Object L$0;
    Object L$1;
    Object result;
    int label;
    final MyProfileViewModel this$0;

    public SessionRefreshContinuation(MyProfileViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildUiState(null, this);
    }
}
