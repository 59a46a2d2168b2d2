/*
 * Sends invoice validation data for the current user's secured device in a POST on a worker thread
 * and hands the result to a SecuredDeviceInvoiceValidationCallback. Both the failure and the
 * success callback receive an ApiResponse. On 200 the whole response is passed on unparsed,
 * leaving the body to the callback.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.content.Context;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.domain.secureddevice.SecuredDeviceInvoiceValidationCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import com.raldelix.miclaro.networking.ApiEndpoints;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

class SecuredDeviceInvoiceValidationTask extends AsyncTask<String, Void, ApiResponse> {

    private final Context context;
    private final SecuredDeviceInvoiceValidationCallback callback;
    final SecuredDeviceInvoiceValidationLauncher launcher;

    public SecuredDeviceInvoiceValidationTask(SecuredDeviceInvoiceValidationLauncher launcher,
                                              Context context, SecuredDeviceInvoiceValidationCallback callback) {
        this.launcher = launcher;
        this.context = new WeakReference<>(context).get();
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        String id = o_2.getUserId(context);
        // The URL is the placeholder path with the user id filled in, followed by the
        // SECURE_DEVICE value and /invoice-validation.
        String endpoint = String.format(ApiEndpoints.getIdPlaceholderPath() + "/" +
                NetworkConstants.UrlPlaceHolders.SECURE_DEVICE.getValue() +
                "/invoice-validation", id);
        String serviceUrl = endpoint;
        String at = Tokens.getAccessToken(context);
        ApiRequest request = new ApiRequest(context, at, serviceUrl,
                "POST", strings[0], null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        // A null response is replaced by a new empty ApiResponse, so the callback never gets null
        // in this branch.
        if (response == null) {
            callback.onFailureResponse(new ApiResponse());
            return;
        }
        // Any non-200 status, including other 2xx codes, goes to onFailureResponse with the full
        // response, so the callback can read the code and the error.
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            callback.onFailureResponse(response);
            return;
        }
        // The response is handed over as it is, and its content is neither cast nor parsed here.
        callback.onSuccessfulResponse(response);
    }
}
