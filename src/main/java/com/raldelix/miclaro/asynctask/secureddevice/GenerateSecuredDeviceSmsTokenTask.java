/*
 * Posts a prepared JSON body to the current user's secured-device SMS token generation endpoint on
 * a worker thread. It reports only success or failure to a SecuredDeviceTokenCallback and passes
 * on no response data when the call succeeds.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.content.Context;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.domain.secureddevice.SecuredDeviceTokenCallback;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import com.raldelix.miclaro.networking.ApiEndpoints;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

class GenerateSecuredDeviceSmsTokenTask extends AsyncTask<String, Void, ApiResponse> {

    private final Context context;
    private final SecuredDeviceTokenCallback callback;
    final GenerateSecuredDeviceSmsTokenLauncher launcher;

    public GenerateSecuredDeviceSmsTokenTask(GenerateSecuredDeviceSmsTokenLauncher launcher,
                                             Context context, SecuredDeviceTokenCallback callback) {
        this.launcher = launcher;
        this.context = new WeakReference<>(context).get();
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        // The user id is the only format argument, so it fills any format specifier in the path
        // from ApiEndpoints.getIdPlaceholderPath(). The resulting URL has the shape of that path
        // with the id filled in, then the SECURE_DEVICE value, then /sms-token-generation.
        String id = o_2.getUserId(context);
        String endpoint = String.format(ApiEndpoints.getIdPlaceholderPath() + "/" +
                NetworkConstants.UrlPlaceHolders.SECURE_DEVICE.getValue() +
                "/sms-token-generation", id);
        String serviceUrl = endpoint;
        String at = Tokens.getAccessToken(context);
        ApiRequest request = new ApiRequest(context, at, serviceUrl,
                "POST", strings[0], null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        // A null response becomes an empty MessageError, so onFailureResponse receives an error
        // object in this branch too.
        if (response == null) {
            callback.onFailureResponse(new MessageError());
            return;
        }
        // Only status 200 reaches onSuccessFullResponse, and the body of a successful response is
        // never read.
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            callback.onFailureResponse(response.getMessageError());
            return;
        }
        callback.onSuccessFullResponse();
    }
}
