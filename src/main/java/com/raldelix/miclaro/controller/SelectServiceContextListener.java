/*
 * Runs the Hilt injection step of SelectServiceBaseActivity once a context becomes available, by
 * calling injectIfNeeded, which skips repeat calls through its injected flag.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Performs class injection.
 */
public final class SelectServiceContextListener implements OnContextAvailableListener {

    final SelectServiceBaseActivity activity;

    public SelectServiceContextListener(SelectServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }

}
