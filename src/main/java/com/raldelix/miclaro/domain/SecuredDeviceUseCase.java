/*
 * Java form of a Kotlin suspend call that takes a P and produces a Result of R.
 */
package com.raldelix.miclaro.domain;

import com.raldelix.miclaro.domain.model.Result;

import kotlin.coroutines.Continuation;

public interface SecuredDeviceUseCase<P, R> {
    Object invoke(P parameter, Continuation<? super Result<? extends R>> continuation);
}
