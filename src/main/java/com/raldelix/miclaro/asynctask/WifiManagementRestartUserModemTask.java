/*
 * Restarts a subscriber's modem by sending a POST to the restart-ont endpoint and reports the
 * outcome to a MessageErrorVoidCallback. Task stores the customer, subscription and serial
 * identifiers. doInBackground runs the request off the main thread, and onPostExecute interprets
 * the response. A null response or a non-200 code fails, 403 opens the invalid-token dialog
 * without a callback, and 200 calls onSuccess.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import java.lang.ref.WeakReference;

/**
 * Holds {@link Task}.
 */
public final class WifiManagementRestartUserModemTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {
    private final WeakReference<Activity> activity;
    private final MessageErrorVoidCallback callback;
    private final String customerId;
    private final String serialNumber;
    private final String subscriptionId;

    public Task(Activity activity, String customerId, String subscriptionId, String serialNumber, MessageErrorVoidCallback messageErrorVoidCallback) {
        this.activity = new WeakReference<>(activity);
        this.callback = messageErrorVoidCallback;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.serialNumber = serialNumber;
    }

    @Override // android.os.AsyncTask
    public ApiResponse doInBackground(Void... params) {
        // For example, subscription S1 and serial SN9 give .../wifi-management/S1/SN9/restart-ont
        // after the customer placeholder path.
        String format = String.format(ApiEndpoints.getIdPlaceholderPath(), this.customerId) + "/" + String.format("wifi-management/%1$s", this.subscriptionId) + "/" + this.serialNumber + "/restart-ont";
        // The body is a fixed empty JSON object, so the URL carries everything that identifies the
        // modem.
        return ApiClient.performHttpRequest(new ApiRequest(this.activity.get(), Tokens.getAccessToken(this.activity.get()), format, "POST", "{}", null, null, false));
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);
        // A null response is reported with a newly constructed MessageError, and a non-200 code
        // with the response's own MessageError.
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
