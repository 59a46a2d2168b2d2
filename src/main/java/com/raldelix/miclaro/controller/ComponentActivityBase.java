/*
 * Hilt activity base that lazily creates one ActivityComponentManager and exposes its generated
 * component and default view-model factory. It also ties a SavedStateHandleHolder to the activity
 * lifecycle: onCreate fetches and seeds the holder, and onDestroy clears it.
 */
package com.raldelix.miclaro.controller;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Bază Hilt pentru {@link ShareDataPacketActivity}: creează managerul de componente și gestionează
 * {@link SavedStateHandleHolder}.
 */
public abstract class ComponentActivityBase extends BaseActivity implements GeneratedComponentManagerHolder
{
    /**
     * Volatile so that the double-checked lock in componentManager() publishes the created manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Stays null when the application is not a GeneratedComponentManager, which onDestroy checks.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public ComponentActivityBase()
    {
        super();
        // The cast means every instance must be a ShareDataPacketActivity; any other subclass
        // throws ClassCastException during construction.
        addOnContextAvailableListener(new ShareDataPacketContextListener((ShareDataPacketActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked twice, outside and inside the lock, so the manager is created at most once even
        // when first calls happen concurrently.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void inject()
    {
        // The flag makes every call after the first return at once.
        if (!injected) {
            injected = true;
            ShareDataPacketActivityEntryPoint component = (ShareDataPacketActivityEntryPoint) generatedComponent();
            ShareDataPacketActivity activity = UnsafeCasts.<ShareDataPacketActivity>unsafeCast(this);
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // A null holder means onCreate never obtained one, so there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
