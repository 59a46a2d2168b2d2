/*
 * Posts a secured-device log request to the current user's mark-as-secure endpoint and tells a
 * SecuredDeviceTokenCallback whether the call returned 200. Unlike the SMS token generation task,
 * it receives the request object through its constructor instead of as an execute argument. It
 * serialises that object with Gson inside doInBackground.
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
import com.google.gson.Gson;

import requests.SecuredDeviceLogRequest;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

class MarkDeviceAsSecuredTask extends AsyncTask<Void, Void, ApiResponse> {

    private final Context context;
    private final SecuredDeviceTokenCallback callback;
    /**
     * Kept as an object and turned into JSON only inside doInBackground, on the worker thread.
     */
    private final SecuredDeviceLogRequest requestBody;
    final MarkDeviceAsSecuredLauncher launcher;

    public MarkDeviceAsSecuredTask(MarkDeviceAsSecuredLauncher launcher,
                                   Context context, SecuredDeviceLogRequest requestBody,
                                   SecuredDeviceTokenCallback callback) {
        this.launcher = launcher;
        this.context = new WeakReference<>(context).get();
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    public ApiResponse doInBackground(Void... voids) {
        String id = o_2.getUserId(context);
        // The path ends in /mark-as-secure/ followed by the NEW placeholder value. The user id is
        // the only format argument, so it fills any specifier in the placeholder path.
        String endpoint = String.format(ApiEndpoints.getIdPlaceholderPath() + "/" +
                NetworkConstants.UrlPlaceHolders.SECURE_DEVICE.getValue() +
                "/mark-as-secure/" +
                NetworkConstants.UrlPlaceHolders.NEW.getValue(), id);
        String serviceUrl = endpoint;
        String at = Tokens.getAccessToken(context);
        ApiRequest request = new ApiRequest(context, at, serviceUrl,
                "POST", new Gson().toJson(requestBody), null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        // A null response maps to an empty MessageError, giving the same failure shape as the SMS
        // token generation task.
        if (response == null) {
            callback.onFailureResponse(new MessageError());
            return;
        }
        // Any non-200 status forwards the error taken from the response; other 2xx codes also
        // count as failure.
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            callback.onFailureResponse(response.getMessageError());
            return;
        }
        // The response body is ignored, and success is signalled by the status alone.
        callback.onSuccessFullResponse();
    }
}
