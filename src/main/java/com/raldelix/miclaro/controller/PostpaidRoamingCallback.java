package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PostpaidRoamingCallback implements OnContextAvailableListener {
    final InjectableActivity2 activity;

    public PostpaidRoamingCallback(PostpaidRoamingManagementActivity postpaidRoamingManagementActivity) {
        this.activity = postpaidRoamingManagementActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Injection waits until the context is available, and it runs again on every call.
        this.activity.inject();
    }
}
