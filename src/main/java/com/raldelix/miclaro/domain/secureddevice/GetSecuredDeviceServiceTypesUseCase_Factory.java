/*
 * Dagger factory for GetSecuredDeviceServiceTypesUseCase. create always returns the same factory,
 * and get returns a new use case on every call.
 */
package com.raldelix.miclaro.domain.secureddevice;

import dagger.internal.Factory;

public final class GetSecuredDeviceServiceTypesUseCase_Factory implements Factory<GetSecuredDeviceServiceTypesUseCase> {

    /**
     * Holder class initialization builds the shared factory lazily and only once.
     */
    public static final class InstanceHolder {
        private static final GetSecuredDeviceServiceTypesUseCase_Factory INSTANCE = new GetSecuredDeviceServiceTypesUseCase_Factory();

        private InstanceHolder() {
        }
    }

    public static GetSecuredDeviceServiceTypesUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetSecuredDeviceServiceTypesUseCase newInstance() {
        return new GetSecuredDeviceServiceTypesUseCase();
    }

    @Override
    public GetSecuredDeviceServiceTypesUseCase get() {
        return newInstance();
    }
}
