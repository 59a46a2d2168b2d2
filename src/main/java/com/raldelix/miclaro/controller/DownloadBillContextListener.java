/*
 * Runs the DownloadBill activity's inject step once its context becomes available; the field is
 * typed as InjectableActivity, so only that type's inject method is called.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DownloadBillContextListener implements OnContextAvailableListener
{
    final InjectableActivity activity;
    public DownloadBillContextListener(final DownloadBill activity)
    {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(final Context context)
    {
        this.activity.inject();
    }
}
