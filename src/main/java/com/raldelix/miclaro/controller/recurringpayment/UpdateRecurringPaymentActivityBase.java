/*
 * Serves as the Hilt-style base for UpdateRecurringPaymentActivity and owns its component manager,
 * injection flag and saved-state holder. The constructor registers a ConfirmationHiltListener to
 * run once a context is available. The component manager is created lazily on first request
 * through double-checked locking. onCreate links the saved-state holder from that manager when the
 * application is a generated component manager, and onDestroy clears the holder.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raldelix.miclaro.controller.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UpdateRecurringPaymentActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Marked volatile so that the double-checked read in componentManager sees a fully published
     * instance created on another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes sure the body of inject runs at most once for each instance.
     */
    private boolean injected = false;

    public UpdateRecurringPaymentActivityBase() {
        // This cast requires every instance to be an UpdateRecurringPaymentActivity, and any other
        // subclass would throw ClassCastException here.
        addOnContextAvailableListener(new ConfirmationHiltListener((UpdateRecurringPaymentActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that two threads that both pass the first check
                // still create only one manager.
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
            // The entry point has no members to inject
            UpdateRecurringPaymentEntryPoint entryPoint = (UpdateRecurringPaymentEntryPoint) generatedComponent();
            UpdateRecurringPaymentActivity activity = UnsafeCasts.<UpdateRecurringPaymentActivity>unsafeCast(this);
        }
    }

    // Implementation of GeneratedComponentManager.
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Implementation of HasDefaultViewModelProviderFactory.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory so that view models come from Hilt's activity
        // factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // The holder is linked only in this case. Otherwise savedStateHandleHolder stays null, and
        // onDestroy skips clearing it.
        if (application instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // An invalid holder receives the default view-model creation extras.
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
