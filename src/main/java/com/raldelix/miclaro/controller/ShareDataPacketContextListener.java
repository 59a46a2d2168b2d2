/*
 * Calls the activity's inject() once its context becomes available. The constructor accepts only
 * ShareDataPacketActivity, while the field keeps the base type on which inject() is called.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShareDataPacketContextListener implements OnContextAvailableListener {

    final ComponentActivityBase activity;

    public ShareDataPacketContextListener(ShareDataPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
