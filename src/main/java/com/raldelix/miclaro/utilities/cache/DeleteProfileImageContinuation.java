package com.raldelix.miclaro.utilities.cache;

import app.core.l_2;
import e5.c_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeleteProfileImageContinuation extends c_2 {
    final ProfileImageCache this$0;
    int label;
    Object result;

    public DeleteProfileImageContinuation(ProfileImageCache profileImageCache, c_2 completion) {
        super(completion);
        this.this$0 = profileImageCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits. deleteProfileImage receives this same
        // object back when it resumes.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.deleteProfileImage(this);
        // A suspension marker goes back up unchanged. Only a finished outcome is wrapped in l_2.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l_2(outcome);
    }
}
