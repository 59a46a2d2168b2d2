package com.raldelix.miclaro;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class ApplicationComponentBuilder {

    private ApplicationContextModule applicationContextModule;

    /**
     * No null check happens here, so whatever is set reaches build.
     */
    public final void setApplicationContextModule(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    public final SingletonComponentImpl build() {
        com.bumptech.glide.g_2.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
        // Each call creates a new singleton component around the module set earlier.
        return new SingletonComponentImpl(this.applicationContextModule);
    }
}
