/*
 * Forwards the context-available callback to SecuredDeviceActivity's one-time Hilt injection.
 */
package com.raldelix.miclaro.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once its context becomes available.
 */
public final class SecuredDeviceContextListener implements OnContextAvailableListener {
    /**
     * Typed as HiltSecuredDeviceBase, where injectSecuredDevice is declared; the constructor
     * argument widens to it.
     */
    private final HiltSecuredDeviceBase activity;
    public SecuredDeviceContextListener(SecuredDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectSecuredDevice();
    }
}
