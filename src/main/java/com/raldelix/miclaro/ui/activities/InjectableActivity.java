package com.raldelix.miclaro.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that mirrors the Hilt-generated injection contract.
 *
 * <p>It provides lazy {@link ActivityComponentManager} access and the injection trigger.</p>
 */
public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager from
     * another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component lookup, so a lookup that throws is never retried for this instance.
     */
    private boolean injected = false;

    /**
     * The cast below throws ClassCastException for any subclass that is not a
     * SecuredDeviceSuccessActivity.
     */
    public InjectableActivity() {
        super();
        // Delay root injection until the host component context is attached.
        this.addOnContextAvailableListener(new ActivityInjectionListener((SecuredDeviceSuccessActivity) this));
    }

    /**
     * Double-checked locking: at most one manager per activity, and no lock taken once it exists.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Side effect: ensures the activity has a stable manager and cached component instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    /** Performs injection exactly once per activity instance. */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the generated component does not implement the entry
            // point.
            SecuredDeviceSuccessEntryPoint entryPoint = (SecuredDeviceSuccessEntryPoint) this.generatedComponent();
            SecuredDeviceSuccessActivity activity = (SecuredDeviceSuccessActivity) UnsafeCasts.unsafeCast(this);
            // Nothing is injected; the component is only cast and null-checked.
            entryPoint.getClass();
        }
    }

    /**
     * Builds the manager on first use, so this can run before onCreate.
     */
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * The Hilt factory wraps the superclass default, so both are consulted.
     */
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Side effect: merge default factory with activity state via Hilt-generated factory mapping.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * When the application is not a Hilt GeneratedComponentManager the holder stays null and
     * onDestroy skips clearing it.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Side effect: initialize SavedStateHandle bridge when Application is Hilt-managed.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are only set when the holder reports invalid, so an existing state is kept.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the Hilt branch.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
