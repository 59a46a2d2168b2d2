/*
 * Fetches input validation rules from the server on a worker thread and reports them to an
 * InputValidatorsCallback on the UI thread. doInBackground picks one of two endpoints from the
 * identifier, sends an authenticated GET and returns the raw ApiResponse. onPostExecute then
 * handles three cases: a missing response becomes a failure with an empty error, a non-200 status
 * forwards the server's error, and a 200 body is parsed into an InputValidators object.
 */
package com.raldelix.miclaro.asynctask.registrationuser;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.entities.InputValidatorsIdentifier;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.inputvalidation.InputValidators;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.ApiEndpoints;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

class GetCredentialsValidatorTask extends AsyncTask<Void, Void, ApiResponse> {

    /**
     * Held weakly so the pending task does not keep the Activity reachable. get() may therefore
     * return null once the Activity has been collected.
     */
    private final WeakReference<Activity> activity;
    private final InputValidatorsIdentifier validatorsIdentifier;
    private final InputValidatorsCallback callback;
    final CredentialsValidatorLauncher launcher;

    public GetCredentialsValidatorTask(CredentialsValidatorLauncher launcher, Activity activity,
                                       InputValidatorsIdentifier identifier, InputValidatorsCallback callback) {
        this.launcher = launcher;
        this.activity = new WeakReference<>(activity);
        this.validatorsIdentifier = identifier;
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... voids) {
        String serviceUrl;
        // Only WIFI_VALIDATOR selects the Wi-Fi password endpoint; every other identifier falls
        // through to the SSO validators endpoint.
        if (validatorsIdentifier.equals(InputValidatorsIdentifier.WIFI_VALIDATOR))
            serviceUrl = ApiEndpoints.DOMAIN + "verify/validate-wifi-password";
        else
            serviceUrl = ApiEndpoints.DOMAIN + "verify/ssoInputValidators";
        String at = Tokens.getAccessToken(this.activity.get());
        ApiRequest request = new ApiRequest(this.activity.get(), at, serviceUrl,
                "GET", null, null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        // A null response is reported with a freshly created MessageError, so the callback gets an
        // error object rather than null in this branch.
        if (response == null) {
            callback.onFailure(new MessageError());
            return;
        }
        // Any status other than 200 counts as failure, including other 2xx codes such as 201 or
        // 204, and the server's error from the response is forwarded.
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            callback.onFailure(response.getMessageError());
            return;
        }
        // The content is cast to String, so a 200 response must carry its body as text or a
        // ClassCastException is thrown on the UI thread. The text goes to o_2.fromJson with
        // InputValidators.class, and that result is what onSuccess receives.
        String responseString = (String) response.getResponseContent();
        InputValidators inputValidators = o_2.fromJson(InputValidators.class, responseString);
        callback.onSuccess(inputValidators);
    }
}
