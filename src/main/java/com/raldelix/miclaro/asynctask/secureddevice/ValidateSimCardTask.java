/*
 * Posts SIM card validation data for the current user's secured device and reports the outcome to
 * a SimCardValidationCallBack. doInBackground builds the user-specific simcard-validation URL and
 * sends the first execute argument as the body. onPostExecute reports a missing response or a
 * non-200 status as an ApiResponse failure. On 200 it hands over the body parsed into a
 * SimCardValidationResponse.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.content.Context;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.domain.secureddevice.SimCardValidationCallBack;
import com.raldelix.miclaro.entities.secureddevice.SimCardValidationResponse;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import com.raldelix.miclaro.networking.ApiEndpoints;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

class ValidateSimCardTask extends AsyncTask<String, Void, ApiResponse> {

    private final Context context;
    private final SimCardValidationCallBack callback;
    final ValidateSimCardLauncher launcher;

    public ValidateSimCardTask(ValidateSimCardLauncher launcher, Context context,
                               SimCardValidationCallBack callback) {
        this.launcher = launcher;
        this.context = new WeakReference<>(context).get();
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        String id = o_2.getUserId(context);
        // The user id fills any format specifier in the placeholder path, and the SECURE_DEVICE
        // value and /simcard-validation are appended after it.
        String endpoint = String.format(ApiEndpoints.getIdPlaceholderPath() + "/" +
                NetworkConstants.UrlPlaceHolders.SECURE_DEVICE.getValue() +
                "/simcard-validation", id);
        String serviceUrl = endpoint;
        String at = Tokens.getAccessToken(context);
        ApiRequest request = new ApiRequest(context, at, serviceUrl,
                "POST", strings[0], null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        // A null response is reported with a new empty ApiResponse, so the callback receives an
        // object rather than null.
        if (response == null) {
            callback.onFailureResponse(new ApiResponse());
            return;
        }
        // Any status except 200, including other 2xx codes, forwards the whole response to
        // onFailureResponse.
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            callback.onFailureResponse(response);
            return;
        }
        // The content is cast to String and then passed with SimCardValidationResponse.class to
        // o_2.fromJson. The result is delivered through onSuccessFullResponse.
        String responseString = (String) response.getResponseContent();
        SimCardValidationResponse validationResponse =
                o_2.fromJson(SimCardValidationResponse.class, responseString);
        callback.onSuccessFullResponse(validationResponse);
    }
}
