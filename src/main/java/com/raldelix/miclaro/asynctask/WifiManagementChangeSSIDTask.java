/*
 * Changes the SSID on one frequency band of a modem by sending a PUT with a
 * WifiChangeSSIDRequestBody to the change-ssid endpoint. Task.doInBackground builds the URL from
 * customerId, subscriptionId and modemSerialNumber. It then serializes the frequency, the new SSID
 * and the current SSID with Gson and performs the request off the main thread. onPostExecute
 * routes the result to a ConnectionResultListener. Besides success and failure, it gives the
 * connection-abort code its own callback.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.wifimanagement.WifiChangeSSIDRequestBody;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.RequestKeys;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;

/**
 * Holds {@link Task}.
 */
public final class WifiManagementChangeSSIDTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {

    private final WeakReference<Activity> activity;
    private final String newSSID;
    private final String currentSSID;
    private final ConnectionResultListener callback;
    private final String customerId;
    private final String subscriptionId;
    private final String frequency;
    private final String modemSerialNumber;
    final ChangeSsidLauncher launcher;

    public Task(ChangeSsidLauncher launcher,
         @NonNull final Activity activity,
         @NonNull final String customerId,
         @NonNull final String subscriptionId,
         @NonNull final String newSSID,
         @NonNull final String currentSSID,
         @NonNull final String modemSerialNumber,
         @NonNull final String frequency,
         @NonNull final ConnectionResultListener callback
    ) {
        this.launcher = launcher;
        this.activity = new WeakReference<>(activity);
        this.newSSID = newSSID;
        this.currentSSID = currentSSID;
        this.callback = callback;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.frequency = frequency;
        this.modemSerialNumber = modemSerialNumber;
    }

    @Override
    public ApiResponse doInBackground(Void... voids) {

        // The URL ends in wifi-management/{subscriptionId}/{modemSerialNumber}/change-ssid. For
        // example, S1 and SN9 give .../wifi-management/S1/SN9/change-ssid.
        final String currentUrl = String.format(ApiEndpoints.getIdPlaceholderPath(), customerId)
                + "/" + String.format("wifi-management/%1$s", subscriptionId)
                + "/" + modemSerialNumber + "/change-ssid";

        final String accessToken = Tokens.getAccessToken(activity.get());

        // Arguments go to the WifiChangeSSIDRequestBody constructor in this order: frequency,
        // newSSID, currentSSID. All three strings share one type, so swapping two of them still
        // compiles.
        final WifiChangeSSIDRequestBody body = new WifiChangeSSIDRequestBody(frequency, newSSID, currentSSID);
        final String bodyString = new Gson().toJson(body);

        final ApiRequest apiRequest = new ApiRequest(activity.get(), accessToken, currentUrl, "PUT", bodyString, null, null, false);

        return ApiClient.performHttpRequest(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {

        super.onPostExecute(apiResponse);

        // A null response becomes a failure carrying a newly constructed MessageError.
        if (apiResponse == null) {
            callback.onFailure(new MessageError());
            return;
        }

        int responseCode = apiResponse.getResponseCode();
        // The order of the tests matters. 403 opens the invalid-token dialog without a callback.
        // RequestKeys.CONNECTION_ABORT_CODE calls onConnectionAbort. Only the remaining non-200
        // codes reach onFailure. If the abort test came after the non-200 test, the abort code
        // would be reported as an ordinary failure.
        if (responseCode == 403) {
            SessionInvalidator.showInvalidTokenDialog(activity.get());
        } else if (responseCode == RequestKeys.CONNECTION_ABORT_CODE) {
            callback.onConnectionAbort();
        } else if (responseCode != 200) {
            callback.onFailure(apiResponse.getMessageError());
        } else {
            callback.onSuccess();
        }
    }
}
}
