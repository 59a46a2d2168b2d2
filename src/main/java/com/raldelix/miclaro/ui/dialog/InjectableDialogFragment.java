package com.raldelix.miclaro.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base dialog fragment that provides safe context wrapping and Hilt ViewModel factory wiring.
 *
 * <p>It is intended to be extended by screen-specific dialog fragments.</p>
 */
public abstract class InjectableDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Read once, together with the first wrapper, by ensureContextWrapper().
     */
    private boolean disableGetContextFix;
    private ContextWrapper componentContext;
    /**
     * Volatile for the double-checked creation in componentManager().
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component lookup runs only once.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached, null is returned unless the flag disables this behaviour. In that case
        // the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Side effect: wrap default factory with Hilt bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking gives one manager per fragment instance, and no lock once it exists.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Side effect: create one-time component manager for this dialog fragment instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    /** Keeps a single ContextWrapper instance for this dialog fragment. */
    public final void ensureContextWrapper() {
        // Side effect: lazily bind component context.
        if (this.componentContext == null) {
            // Created only once, so later calls keep the first wrapper even after re-attach.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * Fragment.onAttach(Context) also calls onAttach(Activity) when there is a host activity, so
     * both overloads can run in one attach.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Keep component context available before any inflation path needs Hilt-backed APIs.
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            DialogComponentEntryPoint entryPoint = (DialogComponentEntryPoint) this.generatedComponent();
            SecuredDeviceDialogFragment fragment = (SecuredDeviceDialogFragment) UnsafeCasts.unsafeCast(this);
            // Nothing is injected; the component is only cast and null-checked.
            entryPoint.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        // The clone makes views inflated here see the component context, not the plain one.
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Side effect: push component context into inflated views using the dialog fragment host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Checks the Context hasn't changed.
        ContextWrapper componentContext = this.componentContext;
        // On first attach the wrapper is still null, so this passes. A later attach to a different
        // activity fails with IllegalStateException.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            DialogComponentEntryPoint entryPoint = (DialogComponentEntryPoint) this.generatedComponent();
            SecuredDeviceDialogFragment fragment = (SecuredDeviceDialogFragment) UnsafeCasts.unsafeCast(this);
            // Nothing is injected; the component is only cast and null-checked.
            entryPoint.getClass();
        }

    }
}
