/*
 * Gives a fragment a Hilt component. The FragmentComponentManager is built lazily and backs
 * generatedComponent, getContext hands out a context wrapped for that component, and layout
 * inflaters are cloned onto such a wrapper. Injection happens on the first onAttach of either
 * overload and is guarded by the injected flag, so it runs once per instance. The injection target
 * is this instance cast to NotificationCenterOptionsFragment, so subclasses must be that type or
 * the cast throws.
 */
package com.raldelix.miclaro.fragments.menu;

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

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once, on first attach or first getContext, and kept for the life of the instance.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected;

    private final Object componentManagerLock;

    /**
     * Volatile, together with componentManagerLock, so the double-checked creation in
     * componentManager builds a single manager even under concurrent calls.
     */
    private volatile FragmentComponentManager componentManager;

    public HiltFragmentBase() {
        this.injected = false;
        componentManagerLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and this returns null unless the fix flag read
        // from the context was set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips the lock once the manager exists; the second check inside the
        // lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injection runs.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            NotificationCenterOptionsEntryPoint entryPoint = (NotificationCenterOptionsEntryPoint) generatedComponent();
            NotificationCenterOptionsFragment fragment = UnsafeCasts.unsafeCast(this);
            ((FragmentComponentImpl) entryPoint).injectNotificationCenterOptionsFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component context instead of the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A fragment already wrapped for one activity must not be attached to another; checkState
        // throws IllegalStateException with the message below, as for a retained fragment
        // reattached after its activity is recreated.
        boolean condition = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(
                condition,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        // Same one-time injection as the Context overload; whichever overload runs first performs
        // it.
        if (!injected) {
            injected = true;
            NotificationCenterOptionsEntryPoint entryPoint = (NotificationCenterOptionsEntryPoint) generatedComponent();
            NotificationCenterOptionsFragment fragment = UnsafeCasts.unsafeCast(this);
            ((FragmentComponentImpl) entryPoint).injectNotificationCenterOptionsFragment(fragment);
        }
    }
}
