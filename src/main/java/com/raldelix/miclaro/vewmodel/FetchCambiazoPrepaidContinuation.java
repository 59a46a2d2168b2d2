/*
 * Continuation for CambiazoPrepaidViewModel.fetchCambiazoPrepaid. It keeps one extra saved object
 * in L$0 across suspensions.
 */
package com.raldelix.miclaro.vewmodel;

import coroutines.SuspendContinuation;

public final class FetchCambiazoPrepaidContinuation extends SuspendContinuation {
    final CambiazoPrepaidViewModel this$0;
    Object L$0;
    int label;
    Object result;

    public FetchCambiazoPrepaidContinuation(CambiazoPrepaidViewModel cambiazoPrepaidViewModel, SuspendContinuation completion) {
        super(completion);
        this.this$0 = cambiazoPrepaidViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Returns the call's result as it comes, suspension marker included, with no Result2
        // wrapping.
        return CambiazoPrepaidViewModel.fetchCambiazoPrepaid(this.this$0, null, null, this);
    }
}
