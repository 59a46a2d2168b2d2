/*
 * Connects PromotionActivity, a ComponentActivity, to Hilt through one lazily created
 * ActivityComponentManager per instance. The component, the default view model factory and the
 * saved-state holder are all taken from that manager. The constructor registers a context listener
 * that triggers injectPromotion, and a flag keeps it to a single run. onCreate gives the holder
 * its default creation extras when needed, and onDestroy clears it after the superclass has
 * finished.
 */
package com.raldelix.miclaro.ui.activities;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PromotionActivity: holds the activity component and injects lazily.
 */
public abstract class HiltPromotionActivityBase extends ComponentActivity implements
        GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager published under the lock is seen complete by threads that read it
     * without locking.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /** Whether the activity has already been injected. */
    private boolean injected = false;

    public HiltPromotionActivityBase() {
        super();
        // The cast ties this base to PromotionActivity; any other subclass would throw
        // ClassCastException in its constructor.
        addOnContextAvailableListener(new PromotionContextListener((PromotionActivity) this));
    }

    /**
     * Returns the ActivityComponentManager, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        // The first null test avoids locking on later calls; the second, under the lock, stops a
        // racing thread from replacing the manager.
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
    public final void injectPromotion() {
        // Setting the flag first means repeated context callbacks do nothing, even when the first
        // attempt throws.
        if (!injected) {
            injected = true;
            // Requesting the component builds the manager if needed; the cast throws unless the
            // component implements PromotionActivityEntryPoint.
            PromotionActivityEntryPoint entryPoint = (PromotionActivityEntryPoint) generatedComponent();
            PromotionActivity activity = (PromotionActivity) UnsafeCasts.unsafeCast(this);
            // Nothing to inject; only the component's presence is checked.
            entryPoint.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory so that Hilt view models are
        // created here and others fall through to it.
        ViewModelProvider.Factory superProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(HiltPromotionActivityBase.this, superProviderFactory);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a non-Hilt application the holder is never fetched, stays null, and is skipped by
        // onDestroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Hands the default creation extras to the holder used by Hilt view models.
            savedStateHandleHolder =
                    componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default creation extras, so a valid holder keeps
            // its current ones.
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
