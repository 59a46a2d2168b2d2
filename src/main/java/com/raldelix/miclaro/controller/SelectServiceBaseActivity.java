/*
 * Provides the Dagger Hilt plumbing for SelectServiceActivity: it lazily creates one
 * ActivityComponentManager, exposes its generated component, supplies Hilt's default view model
 * factory, and manages the SavedStateHandleHolder across onCreate and onDestroy. The constructor
 * registers a SelectServiceContextListener so injectIfNeeded runs as soon as a context is
 * available.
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

public abstract class SelectServiceBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    public SelectServiceBaseActivity() {
        // The cast to SelectServiceActivity means any other subclass fails with ClassCastException
        // at construction.
        addOnContextAvailableListener(new SelectServiceContextListener((SelectServiceActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The component is resolved, but no members are injected into this activity.
            SelectServiceEntryPoint entryPoint = (SelectServiceEntryPoint) generatedComponent();
            SelectServiceActivity activity = UnsafeCasts.<SelectServiceActivity>unsafeCast(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only fetched when the application is a GeneratedComponentManager;
        // otherwise it stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // An invalid holder is refilled with the activity's default view model creation
                // extras.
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
