/*
 * Callback-style use case: execute reports a result of type O through the given callback.
 */
package com.raldelix.miclaro.domain;

public interface JUseCase<O> {

    void execute(UseCaseExecuteCallback<O> callback);
}
