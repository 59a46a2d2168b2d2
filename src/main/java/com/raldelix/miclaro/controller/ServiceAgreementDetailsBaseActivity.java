/*
 * Provides Hilt activity support for ServiceAgreementDetailsActivity. The constructor registers a
 * context listener that calls injectOnce, and a lazily created ActivityComponentManager supplies
 * the generated component. View models get Hilt's default factory, and a SavedStateHandleHolder is
 * prepared in onCreate and cleared in onDestroy. Because the constructor casts, any other subclass
 * throws ClassCastException when constructed.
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

public abstract class ServiceAgreementDetailsBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures repeated context-available callbacks do injectOnce's work only once per instance.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public ServiceAgreementDetailsBaseActivity() {
        addOnContextAvailableListener(new ServiceAgreementContextListener((ServiceAgreementDetailsActivity) this));
    }

    public final void injectOnce() {
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and activity types are checked
            ServiceAgreementDetailsEntryPoint entryPoint = (ServiceAgreementDetailsEntryPoint) generatedComponent();
            ServiceAgreementDetailsActivity activity = (ServiceAgreementDetailsActivity) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock because another thread may have created the manager
                // between the first check and acquiring the lock.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application is a GeneratedComponentManager; otherwise
        // the field stays null and onDestroy skips clear().
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // Creation extras are supplied only while the holder reports itself invalid.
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
