/*
 * Dagger Factory for ValidatePasswordUseCase: each get() casts the untyped provider's value to
 * Context and calls newInstance, which builds a new use case every time. create and newInstance
 * offer the same steps without an existing factory.
 */
package com.raldelix.miclaro.domain;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class ValidatePasswordUseCase_Factory implements Factory<ValidatePasswordUseCase> {
    private final Provider contextProvider;

    public ValidatePasswordUseCase_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ValidatePasswordUseCase get() {
        return newInstance((Context) contextProvider.get());
    }

    public static ValidatePasswordUseCase_Factory create(
            Provider contextProvider) {
        return new ValidatePasswordUseCase_Factory(contextProvider);
    }

    public static ValidatePasswordUseCase newInstance(Context context) {
        return new ValidatePasswordUseCase(context);
    }
}
