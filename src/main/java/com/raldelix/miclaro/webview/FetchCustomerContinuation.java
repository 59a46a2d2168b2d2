package com.raldelix.miclaro.webview;

import e5.c_2;

public final class FetchCustomerContinuation extends c_2 {
    final WebViewModel this$0;
    int label;
    Object result;

    public FetchCustomerContinuation(WebViewModel webViewModel, c_2 completion) {
        super(completion);
        this.this$0 = webViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        // The result, including any suspension marker, is returned unwrapped.
        return WebViewModel.fetchCustomer(this.this$0, this);
    }
}
