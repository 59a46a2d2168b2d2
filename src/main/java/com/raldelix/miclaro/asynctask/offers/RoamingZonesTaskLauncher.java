/*
 * Builds one roaming-zones task when constructed and starts it when loadRoamingZones is called,
 * passing the offer id as the task's only parameter, params[0].
 */
package com.raldelix.miclaro.asynctask.offers;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.offers.RoamingZonesResultListener;

public final class RoamingZonesTaskLauncher
{
    private GetRoamingZonesAsyncTask asyncTask;

    public RoamingZonesTaskLauncher(final Activity activity, final RoamingZonesResultListener resultListener)
    {
        asyncTask = new GetRoamingZonesAsyncTask(activity, resultListener);
    }

    public final void loadRoamingZones(int offerId)
    {
        if (asyncTask != null)
            AsyncTaskExecutionHelper.executeTask(asyncTask, new Integer[] { offerId });
    }
}
