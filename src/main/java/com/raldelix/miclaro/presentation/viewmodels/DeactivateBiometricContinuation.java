/*
 * Holds the state of a suspended CreditCardViewModel.validateCardWithSystem call and, when
 * resumed, calls that method again with itself as the continuation and three nulls.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import app.core.Result2;
import coroutines.SuspendContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeactivateBiometricContinuation extends SuspendContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object result;
    int label;
    final CreditCardViewModel this$0;

    public DeactivateBiometricContinuation(CreditCardViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets only the sign bit of label, so its lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object outcome = CreditCardViewModel.validateCardWithSystem(this.this$0, null, null, null, this);
        // The suspension marker is passed back untouched so the caller suspends too; any other
        // outcome is wrapped in a new Result2.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result2(outcome);
    }
}
