/*
 * Continuation that, when resumed, stores the result, sets the top bit of label while keeping its
 * lower bits, and re-enters SafeApiCallKt.executeSafely with itself and a null first argument.
 */
package com.raldelix.miclaro.core.network.common;

import coroutines.SuspendContinuation;

import kotlin.coroutines.Continuation;

public final class NetworkRequestContinuation extends SuspendContinuation {
    int label;
    Object result;

    public NetworkRequestContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SafeApiCallKt.executeSafely(null, this);
    }
}
