/*
 * Continuation for WebViewModel.fetchCustomer. On each resume it stores the value, flags label and
 * re-enters fetchCustomer, returning its result unwrapped.
 */
package com.raldelix.miclaro.webview;

import coroutines.SuspendContinuation;

public final class FetchCustomerContinuation extends SuspendContinuation {
    final WebViewModel this$0;
    int label;
    Object result;

    public FetchCustomerContinuation(WebViewModel webViewModel, SuspendContinuation completion) {
        super(completion);
        this.this$0 = webViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return WebViewModel.fetchCustomer(this.this$0, this);
    }
}
