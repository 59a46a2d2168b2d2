/*
 * Retrieves a modem's device information with a GET to the device-info endpoint and delivers the
 * parsed WifiModemInfo to a ModemInfoCallback. Task keeps the launcher, a weak Activity reference
 * and the three identifiers used to build the URL. doInBackground sends the request, and
 * onPostExecute interprets it on the main thread. Null responses and non-200 codes go to
 * onFailure, and 403 opens the invalid-token dialog. On a 200 the body is parsed with Gson, and a
 * syntax error is logged and reported as a failure that carries null.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.wifimanagement.WifiModemInfo;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.lang.ref.WeakReference;

/**
 * Holds {@link Task}.
 */
public final class WifiManagementGetModemInfoTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {

    private final String subscriptionId;
    private final String customerId;
    private final ModemInfoCallback callback;
    final WifiModemInfoLauncher launcher;
    private final WeakReference<Activity> activity;
    private final String wifiModemSerialNumber;

    public Task(@NonNull final WifiModemInfoLauncher launcher,
         @NonNull final Activity activity,
         @NonNull final String customerId,
         @NonNull final String subscriptionId,
         @NonNull final String wifiModemSerialNumber,
         @NonNull final ModemInfoCallback callback
    ) {
        this.launcher = launcher;
        this.activity = new WeakReference<>(activity);
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.wifiModemSerialNumber = wifiModemSerialNumber;
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... voids) {

        // The URL ends in wifi-management/{subscriptionId}/{wifiModemSerialNumber}/device-info.
        // For example, S1 and SN9 give .../wifi-management/S1/SN9/device-info.
        final String currentUrl = String.format(ApiEndpoints.getIdPlaceholderPath(), customerId)
                + "/" + String.format("wifi-management/%1$s", subscriptionId)
                + "/" + wifiModemSerialNumber + "/device-info";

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
            try {
                // The content is converted with toString() rather than cast, so content of any
                // type is accepted. The parsed WifiModemInfo is passed directly to onSuccess.
                final WifiModemInfo response = new Gson().fromJson(apiResponse.getResponseContent().toString(),
                        WifiModemInfo.class);
                callback.onSuccess(response);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // An IllegalStateException from the logger lookup is caught and ignored, so the
                // failure callback below still runs.
                try {
                    LoggerProvider.getInstance().getLogger().e(e, "Error in WifiManagementGetModemInfoTask");
                } catch (IllegalStateException ex) { /* Nothing to do */ }
                // This failure path passes null, unlike the null and non-200 paths, which pass a
                // MessageError object. onFailure must therefore accept null here.
                callback.onFailure(null);
            }
        }
    }
}
}
