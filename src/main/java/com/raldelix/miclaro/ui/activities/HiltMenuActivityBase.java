/*
 * Ties MenuActivity into Hilt on top of the package's BaseActivity, and performs a real member
 * injection. One ActivityComponentManager per instance is created on demand and supplies the
 * component, the view model factory and the saved-state holder. A context listener registered in
 * the constructor calls injectMenu, which injects only on its first call. onCreate feeds the
 * default creation extras to the saved-state holder, and onDestroy clears it.
 */
package com.raldelix.miclaro.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raldelix.miclaro.ActivityComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MenuActivity: holds the activity component and injects lazily.
 */
public abstract class HiltMenuActivityBase extends BaseActivity implements
        GeneratedComponentManagerHolder {
    /**
     * Volatile so that the lock-free null check in componentManager reads a fully initialised
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /** Whether the activity has already been injected. */
    private boolean injected = false;

    public HiltMenuActivityBase() {
        super();
        // Assumes every instance is a MenuActivity; any other subclass throws ClassCastException
        // while it is being constructed.
        addOnContextAvailableListener(new MenuContextListener((MenuActivity) this));
    }

    /**
     * Returns the ActivityComponentManager, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        // The lock is taken only on the null path, and the recheck inside it ensures a single
        // manager even when two threads race here.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /** Injects the activity once, on the first available context. */
    public final void injectMenu() {
        if (!injected) {
            // After the flag is set, the component is cast through MenuActivityEntryPoint to
            // ActivityComponentImpl, whose injectMenuActivity receives this instance as a
            // MenuActivity; either cast throws if the component has another type.
            injected = true;
            ((ActivityComponentImpl) (MenuActivityEntryPoint) generatedComponent()).
                    injectMenuActivity(
                            (MenuActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one, so view models that Hilt knows and those
        // it does not both resolve.
        ViewModelProvider.Factory superProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(HiltMenuActivityBase.this, superProviderFactory);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is a Hilt component manager; otherwise
        // it remains null, which onDestroy tolerates.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Hands the default creation extras to the holder used by Hilt view models.
            savedStateHandleHolder =
                    componentManager().getSavedStateHandleHolder();
            // Extras are given only to an invalid holder, and a valid holder keeps what it already
            // has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }


}
