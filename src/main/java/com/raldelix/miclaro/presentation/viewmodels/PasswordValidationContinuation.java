/*
 * Holds the state of a suspended MyProfileViewModel.decodeImageUri call and, when resumed, calls
 * that method again with itself as the continuation and a null argument.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import app.core.Result2;
import coroutines.SuspendContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PasswordValidationContinuation extends SuspendContinuation {
    Object result;
    int label;
    final MyProfileViewModel this$0;

    public PasswordValidationContinuation(MyProfileViewModel $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets only the sign bit of label, so its lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object outcome = MyProfileViewModel.decodeImageUri(this.this$0, null, this);
        // The suspension marker passes back untouched; any other outcome is wrapped in a new
        // Result2.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result2(outcome);
    }
}
