/*
 * Base activity that holds a Hilt activity component for RecurringPaymentConfirmationActivity. The
 * component manager is created lazily and shared by generatedComponent(), the view model factory
 * and the saved-state holder. A context-available listener added in the constructor calls
 * injectActivity(). onCreate sets up the saved-state holder and onDestroy clears it.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raldelix.miclaro.controller.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltRecurringPaymentActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected;

    public HiltRecurringPaymentActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The cast requires every instance to be a RecurringPaymentConfirmationActivity; any other
        // subclass fails with ClassCastException during construction.
        addOnContextAvailableListener(new ConfirmationContextListener((RecurringPaymentConfirmationActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void injectActivity() {
        // The injected flag keeps repeated context-available callbacks from resolving the
        // component a second time.
        if (!this.injected) {
            this.injected = true;
            RecurringPaymentConfirmationEntryPoint injector = (RecurringPaymentConfirmationEntryPoint) generatedComponent();
            RecurringPaymentConfirmationActivity activity = (RecurringPaymentConfirmationActivity) UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models are created through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is used only when the application carries a generated component; otherwise
        // the field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder2 = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder2;
            // An invalid holder is given this activity's default view model creation extras.
            if (savedStateHandleHolder2.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder2 = this.savedStateHandleHolder;
        if (savedStateHandleHolder2 != null) {
            savedStateHandleHolder2.clear();
        }
    }
}
