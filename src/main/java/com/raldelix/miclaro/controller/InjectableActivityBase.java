/*
 * Base activity that connects a screen to Hilt. It lazily builds a single
 * ActivityComponentManager, exposes that manager's generated component, and supplies Hilt's view
 * model factory. In onCreate, when the application is a GeneratedComponentManager, it takes the
 * SavedStateHandleHolder from the manager and gives it the default creation extras if the holder
 * is invalid. onDestroy clears that holder. The constructor registers a context-available
 * listener.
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

public abstract class InjectableActivityBase extends BaseActivity
        implements GeneratedComponentManagerHolder
{
    /**
     * The field is volatile so that the double-checked null test in componentManager sees a fully
     * built manager from any thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * A dedicated lock object for creating the manager, so synchronization does not lock on the
     * activity itself.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public InjectableActivityBase()
    {
        addOnContextAvailableListener(new CollectCallsCloseListener((CollectCallsActivity) this));
    }

    @Override
    public final ActivityComponentManager componentManager()
    {
        if (componentManager == null)
        {
            synchronized (componentManagerLock)
            {
                if (componentManager == null)
                {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    // Runs the Hilt injection step only once
    public final void injectOnce()
    {
        if (!injected)
        {
            // The flag is set before the component is fetched, so any later call returns early.
            injected = true;
            CollectCallsEntryPoint injector = (CollectCallsEntryPoint) generatedComponent();
            CollectCallsActivity activity = (CollectCallsActivity) UnsafeCasts.unsafeCast(this);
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
        // Wraps the superclass factory so that view models are created through the activity's Hilt
        // component.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When the application is not a GeneratedComponentManager, this is skipped and the holder
        // stays null; onDestroy checks for that case.
        if (getApplication() instanceof GeneratedComponentManager)
        {
            savedStateHandleHolder =
                    componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid())
            {
                savedStateHandleHolder.setExtras(
                        getDefaultViewModelCreationExtras()
                );
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (savedStateHandleHolder != null)
        {
            savedStateHandleHolder.clear();
        }
    }
}
