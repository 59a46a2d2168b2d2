/*
 * Wraps one GetLocationsForMapAsyncTask that starts as soon as the runner is constructed. Callers
 * can then only cancel it or read its status, and the listener acts as the task's
 * GenericTaskCallback.
 */
package com.raldelix.miclaro.asynctask.map;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.fragments.locationsmap.MapLocationsTaskListener;

public final class MapLocationsTaskRunner
{
    private final GetLocationsForMapAsyncTask asyncTask;

    public MapLocationsTaskRunner(final Context context, final MapLocationsTaskListener taskListener)
    {
        asyncTask = new GetLocationsForMapAsyncTask(context, taskListener);

        AsyncTaskExecutionHelper.executeTask(asyncTask);
    }

    public final void cancel()
    {
        asyncTask.cancel(true);
    }

    public final AsyncTask.Status getStatus()
    {
        return asyncTask.getStatus();
    }
}
