/*
 * Changes the Wi-Fi password for one SSID and frequency of a modem with a PUT to the
 * change-password endpoint. Task holds the identifiers and the new password. doInBackground
 * serializes a WifiEditPasswordRequestBody with Gson and sends it off the main thread.
 * onPostExecute checks the outcomes in this order: null response, 403, connection-abort code,
 * other non-200, then success. Each outcome goes to a different ConnectionAbortResultCallback
 * method, except 403, which only opens the invalid-token dialog.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.wifimanagement.WifiEditPasswordRequestBody;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.RequestKeys;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;

/**
 * Holds {@link Task}.
 */
public final class WifiManagementPasswordTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {
    private final WeakReference<Activity> activity;
    private final ConnectionAbortResultCallback callback;
    private final String customerId;
    private final String frequency;
    private final String newPassword;
    private final String serial;
    private final String ssid;
    private final String subscriptionId;

    /**
     * The parameter order differs from the sibling tasks: subscriptionId comes before customerId,
     * and the Activity and callback come last. All the leading parameters are Strings, so swapping
     * them still compiles but builds a different URL or body.
     */
    public Task(String subscriptionId, String customerId, String serial, String frequency, String newPassword, String ssid, Activity activity, ConnectionAbortResultCallback connectionAbortResultCallback) {
        this.subscriptionId = subscriptionId;
        this.customerId = customerId;
        this.serial = serial;
        this.frequency = frequency;
        this.newPassword = newPassword;
        this.ssid = ssid;
        this.activity = new WeakReference<>(activity);
        this.callback = connectionAbortResultCallback;
    }

    @Override // android.os.AsyncTask
    public ApiResponse doInBackground(Void... params) {
        // The URL ends in wifi-management/{subscriptionId}/{serial}/change-password.
        String format = String.format(ApiEndpoints.getIdPlaceholderPath(), this.customerId) + "/" + String.format("wifi-management/%1$s", this.subscriptionId) + "/" + this.serial + "/change-password";
        // The body is built in the order frequency, ssid, newPassword, which is the order the
        // WifiEditPasswordRequestBody constructor receives them.
        return ApiClient.performHttpRequest(new ApiRequest(this.activity.get(), Tokens.getAccessToken(this.activity.get()), format, "PUT", new Gson().toJson(new WifiEditPasswordRequestBody(this.frequency, this.ssid, this.newPassword)), null, null, false));
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);
        if (apiResponse == null) {
            this.callback.onFailure(new MessageError());
        } else if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.activity.get());
        } else if (apiResponse.getResponseCode() == RequestKeys.CONNECTION_ABORT_CODE) {
            this.callback.onConnectionAbort();
        } else if (apiResponse.getResponseCode() != 200) {
            this.callback.onFailure(apiResponse.getMessageError());
        } else {
            this.callback.onSuccess();
        }
    }
}
}
