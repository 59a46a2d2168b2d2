/*
 * Dagger Hilt support beneath RefillBalanceActivity. The constructor registers a context listener
 * that calls injectIfNeeded once the activity has a context. The activity component manager is
 * created lazily and shared by generatedComponent, onCreate and the view-model factory. onCreate
 * passes the default view-model creation extras to the saved-state holder when the application is
 * a Hilt component manager, and onDestroy clears that holder.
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

public abstract class RefillBalanceBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    private final Object componentManagerLock;
    /**
     * volatile lets the double-checked locking in componentManager publish a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected;

    public RefillBalanceBaseActivity() {

        this.componentManagerLock = new Object();
        this.injected = false;
        // The cast requires every concrete subclass to be a RefillBalanceActivity; otherwise
        // construction throws ClassCastException.
        addOnContextAvailableListener(new RefillBalanceContextListener((RefillBalanceActivity) this));
    }

    @Override
    public final Object generatedComponent() {

        return this.componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {

        // The first check skips the lock once a manager exists. The second check, made under the
        // lock, ensures only one manager is ever created.
        if (this.componentManager == null) {

            synchronized (this.componentManagerLock) {

                if (this.componentManager == null) this.componentManager = new ActivityComponentManager(this);
            }
        }

        return this.componentManager;
    }

    public final void injectIfNeeded() {

        // The flag stops repeated context callbacks from running this body more than once.
        if(!this.injected) {

            this.injected = true;
            RefillBalanceHiltEntryPoint entryPoint = (RefillBalanceHiltEntryPoint) this.generatedComponent();
            RefillBalanceActivity activity = (RefillBalanceActivity) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the application is not a Hilt component manager the holder stays null, and
        // onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {

            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder is invalid, so a holder that is already valid
            // keeps its own.
            if (this.savedStateHandleHolder.isInvalid()) {

                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override public final void onDestroy() {

        super.onDestroy();
        if (this.savedStateHandleHolder != null) this.savedStateHandleHolder.clear();
    }
}
