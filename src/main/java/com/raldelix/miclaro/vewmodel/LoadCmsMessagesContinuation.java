/*
 * Continuation for CambiazoPrepaidViewModel.loadCmsMessages. On resume it flags label and
 * re-enters that static method with null and itself.
 */
package com.raldelix.miclaro.vewmodel;

import coroutines.SuspendContinuation;

public final class LoadCmsMessagesContinuation extends SuspendContinuation {
    final CambiazoPrepaidViewModel this$0;
    int label;
    Object result;

    public LoadCmsMessagesContinuation(CambiazoPrepaidViewModel cambiazoPrepaidViewModel, SuspendContinuation completion) {
        super(completion);
        this.this$0 = cambiazoPrepaidViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The result passes straight through, suspension marker included.
        return CambiazoPrepaidViewModel.loadCmsMessages(this.this$0, null, this);
    }
}
