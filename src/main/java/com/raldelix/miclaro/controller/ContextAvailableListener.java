/*
 * Runs the activity's one-time injection as soon as its context becomes available. The
 * HiltInjectedActivity2 constructor registers this listener.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

public final class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener
{
    final HiltInjectedActivity2 activity;

    /**
     * This assignment compiles only because ActivateFreeNavigationForPrepaidAndControlActivity is
     * a subtype of HiltInjectedActivity2.
     */
    public ContextAvailableListener(final ActivateFreeNavigationForPrepaidAndControlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context)
    {
        activity.injectIfNeeded();
    }
}
