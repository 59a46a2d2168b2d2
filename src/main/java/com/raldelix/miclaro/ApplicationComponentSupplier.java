package com.raldelix.miclaro;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class ApplicationComponentSupplier implements ComponentSupplier {

    final BaseMiClaroApplication baseApplication;

    /**
     * Holds the application so every component built carries its context.
     */
    public ApplicationComponentSupplier(BaseMiClaroApplication baseApplication) {
        this.baseApplication = baseApplication;
    }

    @Override
    public final Object get() {
        // Each call builds a new singleton component on a fresh context module.
        ApplicationComponentBuilder builder = new ApplicationComponentBuilder();
        builder.setApplicationContextModule(new ApplicationContextModule(this.baseApplication));
        return builder.build();
    }
}
