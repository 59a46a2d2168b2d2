/*
 * Continuation for the instance method handleRevalidationError: invokeSuspend stores the resumed
 * value and calls that method again with three nulls and this object.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import coroutines.SuspendContinuation;

public final class ProfileLoadContinuation extends SuspendContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object result;
    int label;
    final CreditCardViewModel this$0;

    public ProfileLoadContinuation(CreditCardViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleRevalidationError(null, null, null, this);
    }
}
