/*
 * Starts a GetSubscriptionsToSuspendAsyncTask when built with a host and callback, and keeps the
 * task so callers can ask whether it is running and cancel it.
 */
package com.raldelix.miclaro.asynctask.suspendsubscription;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.fragments.menu.SubscriptionsToSuspendCallback;

public final class SubscriptionsToSuspendFetcher {
    private GetSubscriptionsToSuspendTask.GetSubscriptionsToSuspendAsyncTask asyncTask;

    public SubscriptionsToSuspendFetcher(FragmentActivity host, SubscriptionsToSuspendCallback callback) {
        asyncTask = new GetSubscriptionsToSuspendTask.GetSubscriptionsToSuspendAsyncTask(host, callback);
        AsyncTaskExecutionHelper.executeTask(asyncTask, new Void[0]);
    }

    /**
     * Leaves asyncTask null, so isFetching returns false and cancelFetch does nothing.
     */
    public SubscriptionsToSuspendFetcher() {}

    public final boolean isFetching() {
        // Only RUNNING counts, so a PENDING or FINISHED task reports false.
        return (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING);
    }

    public final void cancelFetch() {
        if (isFetching()) {
            // Passing true lets AsyncTask interrupt the worker thread if it is already executing.
            asyncTask.cancel(true);
        }
    }
}
