/*
 * Java form of a Kotlin suspend call that takes nothing and produces a Result.
 */
package com.raldelix.miclaro.domain;

import kotlin.coroutines.Continuation;

public interface UseCase<Result> {
    Object invoke(Continuation<? super Result> continuation);
}
