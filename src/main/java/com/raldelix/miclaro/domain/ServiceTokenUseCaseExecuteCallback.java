package com.raldelix.miclaro.domain;

/**
 * Receives an operation's outcome, and both success and failure carry an O value.
 */
public interface ServiceTokenUseCaseExecuteCallback<O> {
    void onSuccess(O output);

    void onFailure(O output);
}
