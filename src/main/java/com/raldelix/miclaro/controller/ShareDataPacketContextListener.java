package com.raldelix.miclaro.controller;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Calls inject once the activity's context becomes available.
 */
public final class ShareDataPacketContextListener implements ContextAvailableListener {

    final ComponentActivityBase activity;

    public ShareDataPacketContextListener(ShareDataPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
