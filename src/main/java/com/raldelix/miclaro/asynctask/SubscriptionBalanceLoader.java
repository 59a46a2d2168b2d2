/*
 * Fetches a subscriber's balance. The constructor at once starts GetSubscriptionBalanceTask's
 * async task with the msisdn as its only parameter and keeps the task reference, which the running
 * check and the cancel methods consult. sendBalanceRequest is a separate blocking helper that
 * builds the balance URL for the stored customer.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;

public final class SubscriptionBalanceLoader {

    private GetSubscriptionBalanceTask.GetSubscriptionBalanceAsyncTask asyncTask;

    public SubscriptionBalanceLoader(Context context, String subscriberMsisdn,
                                     String requestTag, TaskCallback taskCallback) {

        asyncTask = new GetSubscriptionBalanceTask.GetSubscriptionBalanceAsyncTask(context, requestTag, taskCallback);
        AsyncTaskExecutionHelper.executeTask(asyncTask, new String[]{subscriberMsisdn});
    }

    /**
     * Returns null when context is null, UserData.getInstance yields null, or no customer is
     * stored. Otherwise the template takes the customer's user id first and the msisdn second,
     * with balanceVersion set from the V4 placeholder value.
     */
    public static ApiResponse sendBalanceRequest(Context context, String subscriberMsisdn) {
        if (context != null) {
            String accessToken = Tokens.getAccessToken(context);
            UserData userData = UserData.getInstance(context);
            if (userData != null) {
                if (userData.getCustomer() != null) {
                    String urlTemplate = ApiEndpoints.getBalanceUrl() + "?balanceVersion=" + NetworkConstants.UrlPlaceHolders.V4.getValue();
                    String serverUrl = String.format(urlTemplate, userData.getCustomer().getUserId(), subscriberMsisdn);
                    ApiRequest request = new ApiRequest(accessToken, serverUrl, null, context);
                    return ApiClient.execute(request);
                }
            }
        }

        return null;
    }

    /**
     * Only a RUNNING task is cancelled, with interruption allowed; a PENDING or FINISHED task is
     * left alone.
     */
    public final void cancelTask() {
        if (isTaskRunning())
            asyncTask.cancel(true);
    }

    public final boolean isTaskRunning() {
        // False when no task exists, which is the case after the no-argument constructor.
        return asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Leaves asyncTask null, so isTaskRunning stays false and cancelTask does nothing.
     */
    public SubscriptionBalanceLoader() {}

    /** Same as isTaskRunning(); the name the screens call. */
    public final boolean isRunning() {
        return isTaskRunning();
    }

    /** Same as cancelTask(); the name the screens call. */
    public final void cancel() {
        cancelTask();
    }
}
