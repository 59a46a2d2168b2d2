/*
 * Sends a PUT with the serialized ActivateDeactivateBodyRequest to a modem's turn-on-and-off-wifi
 * endpoint and reports the result through a MessageResultListener. The nested Task builds the URL
 * and request in doInBackground, which AsyncTask runs on a worker thread. onPostExecute then runs
 * on the main thread and sorts the response into three outcomes. A null response or a non-200 code
 * goes to onFailure, 403 opens the invalid-token dialog, and 200 calls onSuccess.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import com.raldelix.miclaro.entities.gson.body.ActivateDeactivateBodyRequest;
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
public final class WifiManagementActivateDeactivateModemTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {

    /**
     * Held weakly so that a pending request does not keep a finished Activity alive. get() returns
     * null once the Activity is collected, and that value is passed as it is to the token lookup
     * and to ApiRequest.
     */
    private final WeakReference<Activity> activity;
    private final ActivateDeactivateBodyRequest bodyRequest;
    private final String customerId;
    private final MessageResultListener callback;
    private final String subscriptionId;
    private final String serialNumber;

    public Task(
            @NonNull final Activity activity,
            @NonNull final String customerId,
            @NonNull final String subscriptionId,
            @NonNull final String serialNumber,
            @NonNull final ActivateDeactivateBodyRequest bodyRequest,
            @NonNull final MessageResultListener callback
    ) {
        this.activity = new WeakReference<>(activity);
        this.callback = callback;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.serialNumber = serialNumber;
        this.bodyRequest = bodyRequest;
    }

    @Override
    public ApiResponse doInBackground(Void... params) {

        // The path is the placeholder path filled with customerId, followed by
        // wifi-management/{subscriptionId}/{serialNumber}/turn-on-and-off-wifi. For example,
        // subscription S1 and serial SN9 give .../wifi-management/S1/SN9/turn-on-and-off-wifi.
        final String currentUrl = String.format(ApiEndpoints.getIdPlaceholderPath(), customerId)
                + "/" + String.format("wifi-management/%1$s", subscriptionId)
                + "/" + serialNumber + "/turn-on-and-off-wifi";

        final String accessToken = Tokens.getAccessToken(activity.get());
        final String bodyRequestString = new Gson().toJson(bodyRequest);
        final ApiRequest apiRequest = new ApiRequest(
                activity.get(),
                accessToken,
                currentUrl,
                "PUT",
                bodyRequestString,
                null,
                null,
                false
        );

        return ApiClient.performHttpRequest(apiRequest);

    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {

        super.onPostExecute(apiResponse);

        if (apiResponse == null) {
            // There is no server error to pass on, so a null response is reported with a newly
            // constructed MessageError.
            callback.onFailure(new MessageError());
            return;
        }

        int responseCode = apiResponse.getResponseCode();
        // 403 is tested before the general non-200 branch so that an expired session opens the
        // token dialog and never reaches onFailure. No callback method runs in this case.
        if (responseCode == 403) {
            SessionInvalidator.showInvalidTokenDialog(activity.get());
        } else if (responseCode != 200) {
            callback.onFailure(apiResponse.getMessageError());
        } else {
            callback.onSuccess();
        }
    }
}
}
