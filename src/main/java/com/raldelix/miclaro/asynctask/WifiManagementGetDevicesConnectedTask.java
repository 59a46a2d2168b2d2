/*
 * Fetches the devices connected to a modem with a GET to the devices-connected endpoint and hands
 * the parsed list to a ListResultCallback. doInBackground builds the URL and sends the request
 * with no body. onPostExecute treats null, 403 and non-200 responses the same way as the other
 * wifi-management tasks. On a 200 it parses the content with Gson into a
 * WifiDevicesConnectedResponse. A parse error or a null parse result becomes a failure. A missing
 * device list becomes an empty list, so a successful call always passes a non-null list.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.wifimanagement.WifiDevicesConnectedResponse;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds {@link Task}.
 */
public final class WifiManagementGetDevicesConnectedTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {

    private final WeakReference<Activity> activity;
    private final ListResultCallback callback;
    private final String customerId;
    private final String subscriptionId;
    private final String modemSerialNumber;

    public Task(
            @NonNull final Activity activity,
            @NonNull final String customerId,
            @NonNull final String subscriptionId,
            @NonNull final String modemSerialNumber,
            @NonNull final ListResultCallback callback
    ) {
        this.activity = new WeakReference<>(activity);
        this.callback = callback;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.modemSerialNumber = modemSerialNumber;
    }

    @Override
    public ApiResponse doInBackground(Void... params) {

        // The URL ends in wifi-management/{subscriptionId}/{modemSerialNumber}/devices-connected.
        // A GET is sent with a null body.
        final String currentUrl = String.format(ApiEndpoints.getIdPlaceholderPath(), customerId)
                + "/" + String.format("wifi-management/%1$s", subscriptionId)
                + "/" + modemSerialNumber + "/devices-connected";

        final String accessToken = Tokens.getAccessToken(activity.get());
        final ApiRequest apiRequest = new ApiRequest(
                activity.get(),
                accessToken,
                currentUrl,
                "GET",
                null,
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
            callback.onFailure(new MessageError());
            return;
        }

        int responseCode = apiResponse.getResponseCode();
        if (responseCode == 403) {
            SessionInvalidator.showInvalidTokenDialog(activity.get());
        } else if (responseCode != 200) {
            callback.onFailure(apiResponse.getMessageError());
        } else {
            // On a 200, the response content is taken as the raw JSON string.
            final String content = (String) apiResponse.getResponseContent();
            WifiDevicesConnectedResponse response;
            try {
                response = new Gson().fromJson(content, WifiDevicesConnectedResponse.class);
            } catch (JsonParseException e) {
                response = null;
            }
            // Gson returns null for null or empty input, so an empty 200 body also ends here as a
            // failure with a new MessageError.
            if (response == null) {
                callback.onFailure(new MessageError());
                return;
            }
            // If the devices field is absent, the callback receives a new empty ArrayList instead
            // of null.
            callback.onSuccess(response.getDevices() == null ? new ArrayList<>() : response.getDevices());
        }
    }
}
}
