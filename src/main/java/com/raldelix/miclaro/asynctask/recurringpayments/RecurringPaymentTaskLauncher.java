/*
 * Runs recurring payment requests on AsyncTask workers and reports the HTTP result through
 * callbacks on the main thread. Each public constructor builds one task and passes it to
 * AsyncTaskExecutionHelper.executeTask itself, so there is no separate start call. SendTask calls
 * RecurringPaymentRequests.send and hands the response to a Result written by the constructor for
 * its callback type. ListTask calls RecurringPaymentRequests.list and reports to a
 * RecurringPaymentContract.
 */
package com.raldelix.miclaro.asynctask.recurringpayments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;

/**
 * Starts a recurring payment request off the main thread. The JSON body is a
 * CreateRecurringPaymentRequest, or an Update/DeleteRecurringPaymentRequest (which name their
 * operation); see RecurringPaymentRequests.
 */
public final class RecurringPaymentTaskLauncher {

    /**
     * Schedules or updates; 200 goes to onTaskCompletedSuccessfully, anything else to
     * onTaskCompletedWithError.
     */
    public RecurringPaymentTaskLauncher(Activity activity, String json, GenericTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new SendTask(activity, json, new Result() {
            @Override
            public void done(ApiResponse response) {
                // Only code 200 reaches onTaskCompletedSuccessfully; every other code goes to
                // onTaskCompletedWithError with the same response object.
                if (response.getResponseCode() == 200) {
                    callback.onTaskCompletedSuccessfully(response);
                } else {
                    callback.onTaskCompletedWithError(response);
                }
            }
        }));
    }

    /**
     * Deletes; on 200 the callback receives the response as its value.
     */
    public RecurringPaymentTaskLauncher(Activity activity, String json, ValueTaskCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new SendTask(activity, json, new Result() {
            @Override
            public void done(ApiResponse response) {
                // Uses the same 200 test as the GenericTaskCallback form, but success goes through
                // onValueReceived with the response as the value and null as the second argument.
                if (response.getResponseCode() == 200) {
                    callback.onValueReceived(response, null);
                } else {
                    callback.onTaskCompletedWithError(response);
                }
            }
        }));
    }

    /**
     * Loads the recurring payment of one subscription.
     */
    public RecurringPaymentTaskLauncher(Activity activity, String serviceId, RecurringPaymentContract contract) {
        // A null serviceId makes RecurringPaymentRequests.list fetch the customer's recurring
        // payments without the subscriptionId filter.
        AsyncTaskExecutionHelper.executeTask(new ListTask(activity, serviceId, contract));
    }

    /**
     * Bridges SendTask to whichever callback the constructor received, so one task class serves
     * both the generic and the value callback.
     */
    private interface Result {
        void done(ApiResponse response);
    }

    private static final class SendTask extends AsyncTask<Object, Void, ApiResponse> {
        private final WeakReference<Context> context;
        private final String json;
        private final Result result;

        SendTask(Context context, String json, Result result) {
            // The weak reference lets the activity be collected while the request runs;
            // doInBackground then reads null and skips the request.
            this.context = new WeakReference<>(context);
            this.json = json;
            this.result = result;
        }

        @Override
        protected ApiResponse doInBackground(Object... params) {
            Context ctx = context.get();
            return ctx == null ? null : RecurringPaymentRequests.send(ctx, json);
        }

        @Override
        protected void onPostExecute(ApiResponse response) {
            // Substitutes a fresh ApiResponse for null, so Result implementations can read the
            // response code without a null check.
            result.done(response != null ? response : new ApiResponse());
        }
    }

    private static final class ListTask extends AsyncTask<Object, Void, ApiResponse> {
        private final WeakReference<Context> context;
        private final String serviceId;
        private final RecurringPaymentContract contract;

        ListTask(Context context, String serviceId, RecurringPaymentContract contract) {
            this.context = new WeakReference<>(context);
            this.serviceId = serviceId;
            this.contract = contract;
        }

        @Override
        protected ApiResponse doInBackground(Object... params) {
            Context ctx = context.get();
            return ctx == null ? null : RecurringPaymentRequests.list(ctx, serviceId);
        }

        @Override
        protected void onPostExecute(ApiResponse response) {
            // Parses the body with RecurringPaymentSubscriptions.fromJson only on 200. A null
            // response, from a cleared context, goes to onSubscriptionsError as a new ApiResponse.
            if (response != null && response.getResponseCode() == 200) {
                contract.onSubscriptionsLoaded(RecurringPaymentSubscriptions.fromJson((String) response.getResponseContent()));
            } else {
                contract.onSubscriptionsError(response != null ? response : new ApiResponse());
            }
        }
    }
}
