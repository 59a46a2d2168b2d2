/*
 * Creates one nearest-centre task per instance and starts it at once, passing the listener as the
 * task's contract. Callers can cancel it or read its AsyncTask status.
 */
package com.raldelix.miclaro.asynctask.map;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.fragments.locationsmap.NearestCacTaskListener;

public final class NearestCacTaskRunner
{
    public static final int AUTOMATIC_TASK_MODE = 0;
    public static final int MANUAL_TASK_MODE = 1;

    private final DetermineNearestCACToLastKnownLocationAsyncTask nearestCacAsyncTask;

    public NearestCacTaskRunner(final Context context, final NearestCacTaskListener nearestCacTaskListener)
    {
        nearestCacAsyncTask = new DetermineNearestCACToLastKnownLocationAsyncTask(context, nearestCacTaskListener);

        AsyncTaskExecutionHelper.executeTask(nearestCacAsyncTask);
    }

    public final void cancel()
    {
        // Passing true interrupts the worker if it is running; the task then calls
        // startWaitTaskForMode rather than onLocationFailure.
        nearestCacAsyncTask.cancel(true);
    }

    public final AsyncTask.Status getStatus()
    {
        return nearestCacAsyncTask.getStatus();
    }
}
