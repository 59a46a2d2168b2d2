package com.raldelix.miclaro;

import android.app.Application;
import android.content.Context;

import com.raldelix.miclaro.application.MiClaroApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Triggers member injection into MiClaroApplication on the first onCreate call.
 */
public abstract class BaseMiClaroApplication extends Application implements GeneratedComponentManagerHolder {

    private boolean injected = false;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ApplicationComponentSupplier(this));

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is attached before androidx.multidex.MultiDex.install runs.
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to a single run per application instance.
        if (!this.injected) {
            this.injected = true;
            // Both casts throw if the component isn't SingletonComponentImpl or this isn't
            // MiClaroApplication.
            SingletonEntryPoint entryPoint = (SingletonEntryPoint) this.componentManager.generatedComponent();
            MiClaroApplication injectable = (MiClaroApplication) UnsafeCasts.unsafeCast(this);
            ((SingletonComponentImpl) entryPoint).injectMiClaroApplication(injectable);
        }

        // Injection runs before super.onCreate, so subclass code that follows super sees injected
        // members.
        super.onCreate();
    }
}
