/*
 * Loads the customer's recurring payments in a single AsyncTask created with the runner; start,
 * isRunning and cancel all act on that one task. Because an AsyncTask runs at most once, a runner
 * cannot be started again after it has run; a new runner is needed.
 */
package com.raldelix.miclaro.asynctask.recurringpayments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;

/**
 * Loads all recurring payments of the customer when start() is called. A successful answer is
 * kept in the memory cache (KEY_RECURRING_PAYMENTS) and the callback receives the parsed
 * RecurringPaymentSubscriptions.
 */
public final class GetRecurringPaymentsTaskRunner {

    private final LoadTask task;

    public GetRecurringPaymentsTaskRunner(Activity activity, ValueTaskCallback callback) {
        this.task = new LoadTask(activity, callback);
    }

    /**
     * Starts the request; a runner starts at most once.
     */
    public void start() {
        // AsyncTask throws if executed twice, so only a PENDING task is started and later calls
        // are ignored.
        if (task.getStatus() == AsyncTask.Status.PENDING) {
            AsyncTaskExecutionHelper.executeTask(task);
        }
    }

    public boolean isRunning() {
        // False before start and once the task has finished.
        return task.getStatus() == AsyncTask.Status.RUNNING;
    }

    public void cancel() {
        if (isRunning()) {
            // cancel(true) may interrupt the worker thread; AsyncTask then calls onCancelled
            // instead of onPostExecute, so neither callback method runs.
            task.cancel(true);
        }
    }

    private static final class LoadTask extends AsyncTask<Object, Void, ApiResponse> {
        private final WeakReference<Context> context;
        private final ValueTaskCallback callback;

        LoadTask(Context context, ValueTaskCallback callback) {
            // Held weakly; a collected context makes doInBackground return null, which is reported
            // as an error.
            this.context = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        protected ApiResponse doInBackground(Object... params) {
            Context ctx = context.get();
            return ctx == null ? null : RecurringPaymentRequests.list(ctx, null);
        }

        @Override
        protected void onPostExecute(ApiResponse response) {
            if (response != null && response.getResponseCode() == 200) {
                String json = (String) response.getResponseContent();
                // The JSON is cached before the callback runs, so code reached from the callback
                // already finds it in the cache; the callback's second argument is null.
                CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_RECURRING_PAYMENTS, json);
                if (callback != null) {
                    callback.onValueReceived(RecurringPaymentSubscriptions.fromJson(json), null);
                }
            } else if (callback != null) {
                // A missing response becomes an empty ApiResponse, so the error method never
                // receives null.
                callback.onTaskCompletedWithError(response != null ? response : new ApiResponse());
            }
        }
    }
}
