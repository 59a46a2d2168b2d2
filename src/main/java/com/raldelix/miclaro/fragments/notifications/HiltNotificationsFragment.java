/*
 * Connects NotificationSettingsFragment to Hilt. It lazily creates a FragmentComponentManager,
 * wraps the fragment's context with a component-aware ContextWrapper, and injects the fragment on
 * first attach. Both onAttach overloads run the same setup, and the injected flag makes injection
 * happen once per instance. View models are created through Hilt's fragment factory, which wraps
 * the default factory from the superclass.
 */
package com.raldelix.miclaro.fragments.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raldelix.miclaro.FragmentComponentImpl;
import com.raldelix.miclaro.fragments.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltNotificationsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapped context built by the first initComponentContext call and returned by getContext.
     * Nothing in this class clears it afterwards.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no host context, unless the flag read in
        // initComponentContext turns this check off. In that case the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read skip the lock once the
        // manager exists, and the second check inside the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void initComponentContext() {
        // Runs its body once. The wrapper and the fix flag are both taken from the context seen at
        // the first call and kept from then on.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // injected is set before injecting, so a later onAttach call, through either overload,
        // does not inject again. The generated component is cast through the entry point interface
        // to the concrete component that has the inject method.
        if (!injected) {
            injected = true;
            ((FragmentComponentImpl) (NotificationFragmentEntryPoint) generatedComponent()).injectNotificationsFragment((NotificationSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapped context lets views inflated for this fragment reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists and the new activity differs
        // from the one that wrapper was built from.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentComponentImpl) (NotificationFragmentEntryPoint) generatedComponent()).injectNotificationsFragment((NotificationSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
