/*
 * Calls the prepaid roaming activity's injectIfNecessary once its context becomes available. The
 * activity is held as a HiltInjectedActivity.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

public final class PrepaidRoamingContextListener implements androidx.activity.contextaware.OnContextAvailableListener
{
    final HiltInjectedActivity activity;

    public PrepaidRoamingContextListener(final ActivatePrepaidRoamingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context)
    {
        this.activity.injectIfNecessary();
    }
}
