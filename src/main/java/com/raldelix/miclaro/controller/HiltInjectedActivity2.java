/*
 * Base activity that wires Hilt by hand. It creates one component manager lazily, injects once
 * when the context becomes available and supplies Hilt's view model factory. It also fetches the
 * saved-state holder in onCreate and clears it in onDestroy. The constructor registers the
 * injection listener, so the listener is in place before onCreate runs.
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

public abstract class HiltInjectedActivity2 extends BaseActivity implements GeneratedComponentManagerHolder
{
    /**
     * Volatile, so the unlocked read in componentManager sees a fully built manager when another
     * thread has created it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected;

    public HiltInjectedActivity2()
    {
        componentManagerLock = new Object();
        injected = false;
        // The cast requires every concrete subclass to be an
        // ActivateFreeNavigationForPrepaidAndControlActivity. Constructing any other subclass
        // throws ClassCastException.
        addOnContextAvailableListener(new ContextAvailableListener((ActivateFreeNavigationForPrepaidAndControlActivity) this));
    }


    @Override
    public final ActivityComponentManager componentManager()
    {
        // The first check avoids taking the lock once the manager exists. The second check, inside
        // the lock, stops two threads from each creating a manager.
        if(componentManager == null)
        {
            final Object componentManagerLock = this.componentManagerLock;
            synchronized(componentManagerLock)
            {
                if(componentManager == null)
                {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void injectIfNeeded()
    {
        // The flag is set before any other work, so injection runs at most once per instance even
        // if this method is called again.
        if(!injected)
        {
            injected = true;
            final ActivateFreeNavigationEntryPoint entryPoint = (ActivateFreeNavigationEntryPoint) generatedComponent();
            final ActivateFreeNavigationForPrepaidAndControlActivity uncheckedActivity = UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application hosts Hilt's generated component.
        // Otherwise it stays null, and onDestroy skips clearing it.
        if(getApplication() instanceof GeneratedComponentManager)
        {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if(savedStateHandleHolder.isInvalid())
            {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if(savedStateHandleHolder != null)
        {
            savedStateHandleHolder.clear();
        }
    }
}
