package com.raldelix.miclaro.asynctask.outagereport;

import android.app.Activity;
import android.content.Context;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;

/**
 * Starts the outage requests of the troubleshooting steps.
 */
public final class OutageTaskLauncher {

    /**
     * Asks for a refresh of the set-top box of the service (plain msisdn); the result goes to
     * callback.
     */
    public OutageTaskLauncher(Context context, String msisdn, GenericTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new RefreshStbTask.RefreshStbAsyncTask(context, callback), new String[]{msisdn});
    }

    /**
     * Registers the customer's interaction with the outage flow; json holds the msisdn and the
     * third-level case type.
     */
    public OutageTaskLauncher(Activity activity, String json) {
        AsyncTaskExecutionHelper.executeTask(new RegisterOutageInteractionTask.RegisterOutageInteractionAsyncTask(activity), new String[]{json});
    }
}
