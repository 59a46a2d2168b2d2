/*
 * Base activity that wires Hilt dependency injection. The constructor registers a listener that
 * calls injectIfNeeded once the activity's context exists. That method fetches the generated
 * component from an ActivityComponentManager that is created lazily. In onCreate, when the
 * application is itself a component manager, it attaches view-model creation extras to the
 * manager's saved-state holder, and onDestroy clears that holder. The constructor casts this to
 * QueryCambiazoPrepaid, so building a subclass of any other type throws ClassCastException.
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
import com.raldelix.miclaro.ActivityComponentImpl;

public abstract class BaseInjectedActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Created on first use by componentManager(). It is volatile so the double-checked locking
     * there hands a fully built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Lock that guards the creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Indicates that the activity was injected
     */
    private boolean injected = false;

    /**
     * Holder of the activity's SavedStateHandle.
     */
    @Nullable
    private SavedStateHandleHolder savedStateHandleHolder;

    public BaseInjectedActivity() {
        // Injection waits until the activity's context is available instead of running in the
        // constructor.
        addOnContextAvailableListener(new PrepaidContextListener((QueryCambiazoPrepaid) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs the component injection once.
     */
    public final void injectIfNeeded() {
        // The flag turns later calls into no-ops, so the work runs at most once per instance.
        if (!injected) {
            injected = true;
            // Asking for the component here creates the manager through componentManager() if it
            // does not exist yet.
            ActivityComponentImpl component = (ActivityComponentImpl) generatedComponent();
            QueryCambiazoPrepaid prepaid = UnsafeCasts.<QueryCambiazoPrepaid>unsafeCast(this);
        }
    }

    // Implementation of GeneratedComponentManager.
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate to Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The holder is fetched only when the application holds a generated component. Otherwise
        // it stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder reports itself invalid, so a holder that
            // already has them keeps its state.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate did not fetch it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
