/*
 * Base activity that connects BaseActivity to Hilt. It creates one ActivityComponentManager on
 * first use, exposes that manager's component, and routes the default ViewModel factory through
 * Hilt. It also keeps the saved-state handle holder in step with the lifecycle. onCreate sets up
 * the holder, and onDestroy clears it.
 */
package com.raldelix.miclaro.controller;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInjectedActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked lock below hands other threads a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public HiltInjectedActivity() {
        addOnContextAvailableListener(new PrepaidRoamingContextListener((ActivatePrepaidRoamingActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked outside and again inside the lock, so concurrent first calls create only one
        // manager and later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void injectIfNecessary() {
        // The flag lets the body run at most once per instance.
        if (injected) {
            return;
        }
        injected = true;
        ActivatePrepaidRoamingHiltEntryPoint entryPoint = (ActivatePrepaidRoamingHiltEntryPoint) generatedComponent();
        ActivatePrepaidRoamingActivity activity = UnsafeCasts.unsafeCast(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application is a GeneratedComponentManager; otherwise
        // it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives the default creation extras before any ViewModel reads
            // saved state from it.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the setup above.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
