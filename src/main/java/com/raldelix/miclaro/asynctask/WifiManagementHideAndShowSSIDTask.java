/*
 * Shows or hides a modem's SSID by sending a PUT with the serialized HideAndShowSSIDBodyRequest to
 * the hide-and-show-wifi endpoint. Task stores the identifiers and the body at construction.
 * doInBackground builds the URL and runs the request off the main thread. onPostExecute reports to
 * a MessageErrorResultCallback: failure for a null or non-200 response, success for 200, and the
 * invalid-token dialog, with no callback, for 403.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.gson.bodyrequest.HideAndShowSSIDBodyRequest;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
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
public final class WifiManagementHideAndShowSSIDTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {
    private final WeakReference<Activity> activity;
    private final MessageErrorResultCallback callback;
    private final String customerId;
    private final HideAndShowSSIDBodyRequest bodyRequest;
    private final String serialNumber;
    private final String subscriptionId;

    public Task(Activity activity, String customerId, String subscriptionId, String serialNumber, HideAndShowSSIDBodyRequest hideAndShowSSIDBodyRequest, MessageErrorResultCallback messageErrorResultCallback) {
        this.activity = new WeakReference<>(activity);
        this.callback = messageErrorResultCallback;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.serialNumber = serialNumber;
        this.bodyRequest = hideAndShowSSIDBodyRequest;
    }

    @Override // android.os.AsyncTask
    public ApiResponse doInBackground(Void... params) {
        // For example, subscription S1 and serial SN9 give
        // .../wifi-management/S1/SN9/hide-and-show-wifi after the customer placeholder path.
        String format = String.format(ApiEndpoints.getIdPlaceholderPath(), this.customerId) + "/" + String.format("wifi-management/%1$s", this.subscriptionId) + "/" + this.serialNumber + "/hide-and-show-wifi";
        // The access token is read and the body is serialized each time the task runs, on the
        // worker thread, using the weakly held Activity.
        return ApiClient.performHttpRequest(new ApiRequest(this.activity.get(), Tokens.getAccessToken(this.activity.get()), format, "PUT", new Gson().toJson(this.bodyRequest), null, null, false));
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
            this.callback.onSuccess();
        }
    }
}
}
