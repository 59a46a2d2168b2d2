/*
 * Continuation for ProfileImageCache.clearProfileImage. On each resume it stores the delivered
 * value and flags label, then re-enters clearProfileImage with itself as the continuation.
 */
package com.raldelix.miclaro.utilities.cache;

import app.core.Result2;
import coroutines.SuspendContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearProfileImageContinuation extends SuspendContinuation {
    /**
     * Cache whose clearProfileImage is entered again on each resume.
     */
    final ProfileImageCache this$0;
    int label;
    Object result;

    public ClearProfileImageContinuation(ProfileImageCache profileImageCache, SuspendContinuation completion) {
        super(completion);
        this.this$0 = profileImageCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before the re-entry, so it is already set when clearProfileImage runs.
        this.result = result;
        // Sets the high bit and keeps the low bits: label 1 becomes 0x80000001, and masking off
        // Integer.MIN_VALUE gives 1 back.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.clearProfileImage(this);
        // A suspension marker goes back up unchanged. Only a finished outcome is wrapped in Result2.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result2(outcome);
    }
}
