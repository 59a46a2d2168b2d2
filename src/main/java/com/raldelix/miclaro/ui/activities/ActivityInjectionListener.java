package com.raldelix.miclaro.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Ensures the activity is injected when its context becomes available.
 *
 * @see androidx.activity.contextaware.OnContextAvailableListener
 */
public final class ActivityInjectionListener implements OnContextAvailableListener {
    /** Host activity that performs lazy injection. */
    final InjectableActivity activity;

    /**
     * Creates a listener bound to an activity.
     *
     * @param activity activity instance marked for Hilt injection
     */
    public ActivityInjectionListener(final SecuredDeviceSuccessActivity activity) {
        // Stored under the base type; the parameter type means only a SecuredDeviceSuccessActivity
        // can be bound here.
        this.activity = activity;
    }

    /**
     * Runs whenever the context becomes available again, but inject() ignores every call after the
     * first.
     */
    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.inject();
    }
}
