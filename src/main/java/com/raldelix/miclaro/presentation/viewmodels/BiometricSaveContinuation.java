/*
 * Continuation for CreditCardViewModel.processCardResult: invokeSuspend stores the resumed value,
 * then calls that method again with this object and two nulls, returning its result unchanged.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import coroutines.SuspendContinuation;

public final class BiometricSaveContinuation extends SuspendContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object result;
    int label;
    final CreditCardViewModel this$0;

    public BiometricSaveContinuation(CreditCardViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return CreditCardViewModel.processCardResult(this.this$0, null, null, this);
    }
}
