/*
 * Use case whose invoke takes a Kotlin Continuation, the shape of a suspending call that produces
 * Result.
 */
package com.raldelix.miclaro.domain;

import kotlin.coroutines.Continuation;

public interface KUseCase<Result> {

    Object invoke(Continuation<? super Result> continuation);
}
