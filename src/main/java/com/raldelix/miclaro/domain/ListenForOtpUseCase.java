/*
 * Contract for listening for an OTP within an activity. completion receives a String, and the
 * trailing Continuation makes execute a Kotlin suspending call.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public interface ListenForOtpUseCase {

    Object execute(Activity activity, Function1<? super String, Unit> completion,
                   Continuation<? super Unit> $completion);
}
