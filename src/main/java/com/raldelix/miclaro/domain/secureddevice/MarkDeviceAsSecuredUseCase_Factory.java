/*
 * Dagger factory for MarkDeviceAsSecuredUseCase. create hands out a single shared factory, and get
 * builds a fresh use case each call.
 */
package com.raldelix.miclaro.domain.secureddevice;

import dagger.internal.Factory;

public final class MarkDeviceAsSecuredUseCase_Factory implements Factory<MarkDeviceAsSecuredUseCase> {

    /**
     * INSTANCE is created on first use of this holder, once per class loader.
     */
    public static final class InstanceHolder {
        private static final MarkDeviceAsSecuredUseCase_Factory INSTANCE = new MarkDeviceAsSecuredUseCase_Factory();

        private InstanceHolder() {
        }
    }

    public static MarkDeviceAsSecuredUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MarkDeviceAsSecuredUseCase newInstance() {
        return new MarkDeviceAsSecuredUseCase();
    }

    @Override
    public MarkDeviceAsSecuredUseCase get() {
        return newInstance();
    }
}
