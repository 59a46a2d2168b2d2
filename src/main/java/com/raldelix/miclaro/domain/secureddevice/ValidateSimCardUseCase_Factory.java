/*
 * Dagger factory for ValidateSimCardUseCase. create hands out one shared factory, and get
 * constructs a new use case on every call.
 */
package com.raldelix.miclaro.domain.secureddevice;

import dagger.internal.Factory;

public final class ValidateSimCardUseCase_Factory implements Factory<ValidateSimCardUseCase> {

    /**
     * Holder class initialization builds the shared factory lazily and exactly once.
     */
    public static final class InstanceHolder {
        private static final ValidateSimCardUseCase_Factory INSTANCE = new ValidateSimCardUseCase_Factory();

        private InstanceHolder() {
        }
    }

    public static ValidateSimCardUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ValidateSimCardUseCase newInstance() {
        return new ValidateSimCardUseCase();
    }

    @Override
    public ValidateSimCardUseCase get() {
        return newInstance();
    }
}
