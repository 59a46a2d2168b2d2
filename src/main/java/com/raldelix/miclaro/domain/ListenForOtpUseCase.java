package com.raldelix.miclaro.domain;

import android.app.Activity;

import app.core.d0;

import kotlin.coroutines.Continuation;

import m5.c_2;

public interface ListenForOtpUseCase {

    /**
     * Suspending call; it takes the activity that listens and a Continuation.
     */
    Object execute(Activity activity, c_2 completion,
                   Continuation<? super d0> $completion);
}
