/*
 * Abstract PinStepFragment base that connects the fragment to Hilt injection. It lazily creates
 * one FragmentComponentManager per instance and wraps the host context, so getContext and inflated
 * layouts see the component. It also wraps the default ViewModel factory with Hilt's. On the first
 * onAttach it injects once through the generated component cast via ActionStepEntryPoint to
 * FragmentComponentImpl, passing this instance typed as AutoDiagnoseFragment.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raldelix.miclaro.FragmentComponentImpl;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltTextStepFragment extends PinStepFragment implements GeneratedComponentManagerHolder {
    
    /**
     * Wrapped host context, built on the first ensureComponentContext call and then reused.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext returns the cached wrapper even while the fragment has no context of
     * its own.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    /**
     * Guards injection so it runs only once per instance across both onAttach overloads.
     */
    private boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached this returns null, as Fragment does, unless the fix flag was found
        // disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }



    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: no lock once set, and the inner check stops
        // two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls change nothing.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // super.onAttach(context) may already have run onAttach(Activity) and injected; the flag
        // prevents a repeat.
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponentImpl) (ActionStepEntryPoint) this.generatedComponent()).injectOutageStepScreenFragment(
                    (AutoDiagnoseFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a component-wrapped context so inflated views get the Hilt
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public HiltTextStepFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException if a wrapper already exists for a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponentImpl) (ActionStepEntryPoint) this.generatedComponent()).injectOutageStepScreenFragment(
                    (AutoDiagnoseFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
