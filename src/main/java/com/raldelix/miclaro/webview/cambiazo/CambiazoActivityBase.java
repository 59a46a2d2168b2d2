/*
 * Wires a Hilt activity component into its activity subclass. The constructor registers a context
 * listener that runs injection once. The component manager is created lazily and shared by
 * injection and the default ViewModel factory. onCreate attaches the saved-state holder and
 * onDestroy releases it. Injection relies on componentManager(), which builds the manager on first
 * use.
 */
package com.raldelix.miclaro.webview.cambiazo;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raldelix.miclaro.controller.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CambiazoActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in componentManager() hands other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injection runs, so repeated context callbacks inject at most once.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public CambiazoActivityBase() {
        // Casts this to CambiazoWebViewActivity, so constructing any other subclass fails with
        // ClassCastException.
        addOnContextAvailableListener(new CambiazoContextListener((CambiazoWebViewActivity) this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once a manager exists. The second check, inside the lock,
        // stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            // Asks the shared component manager for the activity component, which builds the
            // manager if this is the first call.
            CambiazoActivityEntryPoint cambiazoActivityEntryPoint = (CambiazoActivityEntryPoint) generatedComponent();
            CambiazoWebViewActivity cambiazoWebViewActivity = (CambiazoWebViewActivity) UnsafeCasts.unsafeCast(this);
            cambiazoActivityEntryPoint.getClass();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application itself holds a component. Otherwise the
        // field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder receives this activity's default ViewModel creation extras, so
            // SavedStateHandle-backed view models have extras to build from.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
