/*
 * Puts the help fragment on a Hilt fragment component while keeping BaseFragment as its
 * superclass, so every super call here goes to BaseFragment. The fragment's context, layout
 * inflater and default view model factory are each replaced with versions bound to the component,
 * whose manager is made lazily. The wrapper context is built once, on the first attach, and reused
 * for the life of the instance.
 */
package com.raldelix.miclaro.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link HelpFragment} (@AndroidEntryPoint; what Hilt's processor would generate):
 * wraps the fragment context in a component context and hands out the Hilt view model factory,
 * so that HelpViewModel comes from the view model component. HelpFragment has no injected members.
 */
public abstract class HiltHelpFragment extends com.raldelix.miclaro.fragments.BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Read from the base context when the wrapper is first built; it decides whether getContext()
     * keeps returning the wrapper after a detach.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so asking for the component also creates the manager if
        // needed.
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null while detached, unless the fix is disabled: then the last component context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Built only once; a later attach to another context reuses this wrapper rather than
            // making a new one.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentContext, which would make it non-null on every path; the
        // first attach sees null and passes the check.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper made from the inflater itself, so inflated views resolve
        // through this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
