/*
 * Receives a use case's output on success, or a UseCaseErrorTypes value on failure.
 */
package com.raldelix.miclaro.domain;

import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

public interface UseCaseExecuteCallback<O> {
    void onSuccess(O output);

    void onFailure(UseCaseErrorTypes error);
}
