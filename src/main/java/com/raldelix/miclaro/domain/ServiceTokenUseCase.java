/*
 * Contract for an operation that reports its outcome of type O through a callback.
 */
package com.raldelix.miclaro.domain;

public interface ServiceTokenUseCase<O> {
    void execute(
            ServiceTokenUseCaseExecuteCallback<O> callback
    );
}
