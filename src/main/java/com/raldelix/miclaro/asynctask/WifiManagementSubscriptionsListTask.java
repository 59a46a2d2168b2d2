/*
 * Lists a customer's wifi-management subscriptions with a GET and passes them to a
 * MessageErrorListCallback. doInBackground builds the URL from customerId alone and performs the
 * request. onPostExecute handles null, 403 and non-200 responses like the other wifi-management
 * tasks. On a 200 it parses the content into a WifiSubscriptionsListResponse with Gson and hands
 * its subscriptions to onSuccess. Any exception in that step is logged and reported as a failure
 * carrying null.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.wifimanagement.WifiSubscriptionsListResponse;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;

/**
 * Holds {@link Task}.
 */
public final class WifiManagementSubscriptionsListTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {
    private final WeakReference<Activity> activity;
    private final MessageErrorListCallback callback;
    private final String customerId;

    public Task(WifiSubscriptionsListLauncher launcher, Activity activity, String customerId, MessageErrorListCallback messageErrorListCallback) {
        this.activity = new WeakReference<>(activity);
        this.customerId = customerId;
        this.callback = messageErrorListCallback;
    }

    @Override // android.os.AsyncTask
    public ApiResponse doInBackground(Void... params) {
        // Formatting "wifi-management/%1$s" with an empty string leaves a trailing slash. The URL
        // therefore ends in wifi-management/ and names no single subscription.
        return ApiClient.performHttpRequest(new ApiRequest(this.activity.get(), Tokens.getAccessToken(this.activity.get()), String.format(ApiEndpoints.getIdPlaceholderPath(), this.customerId) + "/" + String.format("wifi-management/%1$s", ""), "GET", null, null, null, false));
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);
        if (apiResponse == null) {
            this.callback.onFailure(new MessageError());
        } else if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.activity.get());
        } else if (apiResponse.getResponseCode() != 200) {
            this.callback.onFailure(apiResponse.getMessageError());
        } else {
            try {
                // Because the catch covers every Exception, invalid JSON, null content, or a null
                // parse result (whose getSubscriptions call then throws) all end in
                // onFailure(null).
                this.callback.onSuccess(new Gson().fromJson(apiResponse.getResponseContent().toString(), WifiSubscriptionsListResponse.class).getSubscriptions());
            } catch (Exception e) {
                try {
                    // If the logger lookup throws IllegalStateException, the exception is ignored
                    // so that onFailure below still runs.
                    LoggerProvider.getInstance().getLogger().e(e, "Error in WifiManagementSubscriptionsListTask");
                } catch (IllegalStateException loggerUnavailable) {
                }
                this.callback.onFailure(null);
            }
        }
    }
}
}
