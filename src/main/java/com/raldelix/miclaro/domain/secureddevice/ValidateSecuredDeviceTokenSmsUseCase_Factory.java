/*
 * Dagger factory for ValidateSecuredDeviceTokenSmsUseCase. create returns one shared factory
 * instance, and each get call builds a new use case through its no-argument constructor.
 */
package com.raldelix.miclaro.domain.secureddevice;

import dagger.internal.Factory;

public final class ValidateSecuredDeviceTokenSmsUseCase_Factory implements Factory<ValidateSecuredDeviceTokenSmsUseCase> {

    /**
     * The holder defers building INSTANCE until create first reads it, and class initialization
     * runs that only once.
     */
    public static final class InstanceHolder {
        private static final ValidateSecuredDeviceTokenSmsUseCase_Factory INSTANCE = new ValidateSecuredDeviceTokenSmsUseCase_Factory();

        private InstanceHolder() {
        }
    }

    public static ValidateSecuredDeviceTokenSmsUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ValidateSecuredDeviceTokenSmsUseCase newInstance() {
        return new ValidateSecuredDeviceTokenSmsUseCase();
    }

    @Override
    public ValidateSecuredDeviceTokenSmsUseCase get() {
        return newInstance();
    }
}
