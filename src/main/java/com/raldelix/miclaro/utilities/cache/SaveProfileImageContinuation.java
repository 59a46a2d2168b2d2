/*
 * Continuation for ProfileImageCache.saveProfileImage. On each resume it keeps the delivered value
 * and flags label, then calls saveProfileImage with null as the first argument and itself as the
 * continuation.
 */
package com.raldelix.miclaro.utilities.cache;

import app.core.Result2;
import coroutines.SuspendContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SaveProfileImageContinuation extends SuspendContinuation {
    /**
     * Cache whose saveProfileImage is entered again on each resume.
     */
    final ProfileImageCache this$0;
    int label;
    Object result;

    public SaveProfileImageContinuation(ProfileImageCache profileImageCache, SuspendContinuation completion) {
        super(completion);
        this.this$0 = profileImageCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Set before the call, so it is present when saveProfileImage runs.
        this.result = result;
        // Sets the top bit and keeps the state bits: label 1 becomes 0x80000001, and masking gives
        // 1.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.saveProfileImage(null, this);
        // A suspension marker goes back up unchanged. Only a finished outcome is wrapped in Result2.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result2(outcome);
    }
}
