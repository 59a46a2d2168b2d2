/*
 * Dagger factory for SecuredDeviceInvoiceValidationUseCase. create returns one shared factory
 * instance, and each get call builds a new use case through its no-argument constructor.
 */
package com.raldelix.miclaro.domain.secureddevice;

import dagger.internal.Factory;

public final class SecuredDeviceInvoiceValidationUseCase_Factory implements Factory<SecuredDeviceInvoiceValidationUseCase> {

    /**
     * The holder defers building INSTANCE until create first reads it, and class initialization
     * runs that only once.
     */
    public static final class InstanceHolder {
        private static final SecuredDeviceInvoiceValidationUseCase_Factory INSTANCE = new SecuredDeviceInvoiceValidationUseCase_Factory();

        private InstanceHolder() {
        }
    }

    public static SecuredDeviceInvoiceValidationUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SecuredDeviceInvoiceValidationUseCase newInstance() {
        return new SecuredDeviceInvoiceValidationUseCase();
    }

    @Override
    public SecuredDeviceInvoiceValidationUseCase get() {
        return newInstance();
    }
}
