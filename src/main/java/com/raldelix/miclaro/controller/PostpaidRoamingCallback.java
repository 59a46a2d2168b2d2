package com.raldelix.miclaro.controller;

import android.content.Context;

import listeners.ContextListener;

public final class PostpaidRoamingCallback implements ContextListener {
    final InjectableActivity2 activity;

    public PostpaidRoamingCallback(PostpaidRoamingManagementActivity postpaidRoamingManagementActivity) {
        this.activity = postpaidRoamingManagementActivity;
    }

    @Override
    public final void onContextDismissed(Context context) {
        // Injection waits until the context reports dismissal, and it runs again on every call.
        this.activity.inject();
    }
}
