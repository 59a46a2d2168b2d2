/*
 * Base activity that connects a DownloadBill screen to Hilt. It lazily builds one
 * ActivityComponentManager per instance and exposes that manager's component. It routes default
 * ViewModel creation through Hilt's activity factory. In onCreate it hands the manager's
 * SavedStateHandleHolder the activity's creation extras, and in onDestroy it clears that holder.
 */
package com.raldelix.miclaro.controller;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile plus the lock in componentManager() make the double-checked creation publish a
     * fully built manager, and only one is created even with concurrent callers.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject() so its body runs at most once per activity.
     */
    private boolean injected = false;

    public InjectableActivity() {
        super();
        // The cast requires every subclass to be a DownloadBill, otherwise construction throws
        // ClassCastException. The listener runs once a context becomes available.
        addOnContextAvailableListener(new DownloadBillContextListener((DownloadBill) this));
    }

    @NonNull
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // Nothing is injected into DownloadBill; only the component and activity types are cast
            DownloadBillEntryPoint entryPoint = (DownloadBillEntryPoint) generatedComponent();
            DownloadBill downloadBill = UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The holder is fetched only when the application is a GeneratedComponentManager;
        // otherwise savedStateHandleHolder stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder is invalid, so an already valid holder keeps
            // the extras it has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
