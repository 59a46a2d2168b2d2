package com.raldelix.miclaro.utilities.cache;

import app.core.l_2;
import e5.c_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScaleAndSaveProfileImageContinuation extends c_2 {
    final ProfileImageCache this$0;
    int label;
    Object result;

    public ScaleAndSaveProfileImageContinuation(ProfileImageCache profileImageCache, c_2 completion) {
        super(completion);
        this.this$0 = profileImageCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits. scaleAndSaveProfileImage gets this
        // object back and always null as its first argument.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.scaleAndSaveProfileImage(null, this);
        // A suspension marker goes back up unchanged. Only a finished outcome is wrapped in l_2.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l_2(outcome);
    }
}
