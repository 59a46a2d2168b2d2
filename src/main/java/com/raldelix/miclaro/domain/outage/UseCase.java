/*
 * Single-method contract: execute starts the work and reports a result of type O through the given
 * callback.
 */
package com.raldelix.miclaro.domain.outage;

import com.raldelix.miclaro.domain.UseCaseExecuteCallback;

public interface UseCase<O> {
    void execute(UseCaseExecuteCallback<O> useCaseExecuteCallback);
}
