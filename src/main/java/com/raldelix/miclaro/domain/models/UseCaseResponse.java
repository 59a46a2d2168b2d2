/*
 * Holds one use case outcome: a success flag, an error type and a payload of type T.
 */
package com.raldelix.miclaro.domain.models;

public class UseCaseResponse<T> {
    private final UseCaseErrorTypes errorTypes;
    private final T data;
    private final boolean success;

    /**
     * All three values are stored exactly as given, with no check that success, error type and
     * data agree.
     */
    public UseCaseResponse(boolean isSuccess, UseCaseErrorTypes _errorTypes, T _data) {
        this.success = isSuccess;
        this.errorTypes = _errorTypes;
        this.data = _data;
    }

    public T getData() {
        return this.data;
    }

    public UseCaseErrorTypes getErrorTypes() {
        return this.errorTypes;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
