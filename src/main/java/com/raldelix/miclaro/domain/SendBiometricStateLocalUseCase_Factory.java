/*
 * Dagger Factory for SendBiometricStateLocalUseCase: get() reads a Context from the untyped
 * contextProvider on every call and passes it to newInstance, so each get() yields a new instance.
 * create wraps a provider, and newInstance lets callers build one directly.
 */
package com.raldelix.miclaro.domain;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class SendBiometricStateLocalUseCase_Factory implements Factory<SendBiometricStateLocalUseCase> {
    private final Provider contextProvider;

    public SendBiometricStateLocalUseCase_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SendBiometricStateLocalUseCase get() {
        return newInstance((Context) contextProvider.get());
    }

    public static SendBiometricStateLocalUseCase_Factory create(
            Provider contextProvider) {
        return new SendBiometricStateLocalUseCase_Factory(contextProvider);
    }

    public static SendBiometricStateLocalUseCase newInstance(Context context) {
        return new SendBiometricStateLocalUseCase(context);
    }
}
