/*
 * Dagger factory for GenerateSecuredDeviceTokenSmsUseCase. create returns one shared factory
 * instance, and each get call builds a new use case through its no-argument constructor.
 */
package com.raldelix.miclaro.domain.secureddevice;

import dagger.internal.Factory;

public final class GenerateSecuredDeviceTokenSmsUseCase_Factory implements Factory<GenerateSecuredDeviceTokenSmsUseCase> {

    /**
     * INSTANCE is built when create first touches this holder, and JVM class initialization makes
     * that happen once.
     */
    public static final class InstanceHolder {
        private static final GenerateSecuredDeviceTokenSmsUseCase_Factory INSTANCE = new GenerateSecuredDeviceTokenSmsUseCase_Factory();

        private InstanceHolder() {
        }
    }

    public static GenerateSecuredDeviceTokenSmsUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GenerateSecuredDeviceTokenSmsUseCase newInstance() {
        return new GenerateSecuredDeviceTokenSmsUseCase();
    }

    @Override
    public GenerateSecuredDeviceTokenSmsUseCase get() {
        return newInstance();
    }
}
