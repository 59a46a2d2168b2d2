/*
 * Fragment base that links a WebViewFragment to its Hilt fragment component. componentManager
 * builds the component lazily, and initComponentContext wraps the host context once. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views go through the
 * component. Both onAttach overloads run that setup and use the injected flag, so the entry point
 * lookup happens at most once per instance. View models come from a factory that
 * DefaultViewModelFactories builds around the plain Fragment factory.
 */
package com.raldelix.miclaro.webview;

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
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltWebViewFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once on first setup and kept across later attaches.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the first base context, and it decides what getContext returns once the fragment
     * is detached.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Guards the entry point lookup so it runs once even though both onAttach overloads do it.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached, super.getContext() is null and null comes back unless the fix is
        // disabled, in which case the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Later calls keep the first wrapper and flag, even if the base context changes.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated here see the component
        // context rather than the plain host context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: once the field is set, the lock is skipped. The second check
        // under componentManagerLock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Set before the lookup, so a second attach through either overload returns here.
        if (this.injected) {
            return;
        }
        this.injected = true;
        WebViewEntryPoint entryPoint = (WebViewEntryPoint) generatedComponent();
        WebViewFragment fragment = UnsafeCasts.unsafeCast(this);
        entryPoint.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails with the given message when a wrapper already exists and its activity is not the
        // activity now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        WebViewEntryPoint entryPoint = (WebViewEntryPoint) generatedComponent();
        WebViewFragment fragment = UnsafeCasts.unsafeCast(this);
        entryPoint.getClass();
    }
}
