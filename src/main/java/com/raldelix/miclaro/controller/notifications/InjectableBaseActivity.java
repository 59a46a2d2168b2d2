/*
 * Base activity that holds the dependency-injection component for
 * NotificationSettingPanelActivity. The constructor registers a context-available listener that
 * calls injectIfNeeded once the activity has a context. componentManager lazily creates a single
 * ActivityComponentManager, which generatedComponent and the saved-state setup share. onCreate
 * fetches and, if needed, fills the SavedStateHandleHolder, and onDestroy clears it. The default
 * ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.raldelix.miclaro.controller.notifications;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raldelix.miclaro.controller.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile so that a thread seeing the field non-null also sees a fully built manager; it is
     * written only inside the lock below.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public InjectableBaseActivity() {

        // The cast requires every instance to be a NotificationSettingPanelActivity; any other
        // subclass throws ClassCastException here at construction.
        this.addOnContextAvailableListener(new NotificationSettingPanelContextListener((NotificationSettingPanelActivity)this));
    }

    @Override
    public final ActivityComponentManager componentManager() {

        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each creating one.
        if (this.componentManager == null){

            synchronized (this.componentManagerLock){

                if (this.componentManager == null){

                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void injectIfNeeded() {

        if (!this.injected) {

            // The flag is set before anything else, so a repeated context-available callback does
            // nothing.
            this.injected = true;
            NotificationSettingPanelEntryPoint entryPoint = (NotificationSettingPanelEntryPoint)this.generatedComponent();
            NotificationSettingPanelActivity thisActivity = (NotificationSettingPanelActivity)UnsafeCasts.<InjectableBaseActivity>unsafeCast(this);
        }
    }

    @Override
    public final Object generatedComponent() {

        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        // The holder is fetched only when the Application implements GeneratedComponentManager.
        // Otherwise savedStateHandleHolder stays null, which onDestroy checks for.
        if(this.getApplication() instanceof GeneratedComponentManager){

            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;

            // An invalid holder is given this activity's default ViewModel creation extras.
            if(holder.isInvalid())
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if(holder != null)
            holder.clear();
    }
}
