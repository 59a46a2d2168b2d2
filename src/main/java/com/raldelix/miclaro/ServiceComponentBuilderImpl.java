/*
 * Builder for the service-level component. A non-null Service must be supplied before build(), yet
 * the component is constructed from the singleton component alone and does not keep the Service.
 */
package com.raldelix.miclaro;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    public ServiceComponentBuilderImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        // A null service fails here with NullPointerException instead of later at build().
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public final ServiceComponent build() {
        com.bumptech.glide.g_2.checkBuilderRequirement(service, Service.class);
        return new ServiceComponentImpl(singletonCImpl);
    }
}
