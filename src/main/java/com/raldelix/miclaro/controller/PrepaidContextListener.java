/*
 * Runs the activity's one-time injection as soon as its context becomes available.
 * BaseInjectedActivity registers this listener from its constructor.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PrepaidContextListener implements OnContextAvailableListener {

    /**
     * Held as the base type, which is all that injectIfNeeded needs.
     */
    final BaseInjectedActivity activity;

    public PrepaidContextListener(QueryCambiazoPrepaid queryCambiazoPrepaid) {
        this.activity = queryCambiazoPrepaid;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        activity.injectIfNeeded();
    }
}
