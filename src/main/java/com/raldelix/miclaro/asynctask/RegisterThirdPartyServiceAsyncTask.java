/*
 * Registers a third-party service subscription for the current user. It POSTs params[0] as the
 * body, with the stored access token, to a URL built from the id-placeholder path, "/thirdParty/"
 * and the NEW placeholder value, formatted with the msisdn. No dialog is shown. HTTP 200 goes to
 * onTaskCompletedSuccessfully and any other status to onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.controller.register.ThirdPartySubscriptionCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants.UrlPlaceHolders;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class RegisterThirdPartyServiceAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Activity> weakReference;
    private final GenericTaskCallback callback;

    private RegisterThirdPartyServiceAsyncTask(Activity context, GenericTaskCallback callback) {

        this.weakReference = new WeakReference<>(context);
        this.callback = callback;
    }


    public RegisterThirdPartyServiceAsyncTask(Activity context, ThirdPartySubscriptionCallback callback) {

        // The cast throws ClassCastException if the subscription callback is not also a
        // GenericTaskCallback.
        this(context, (GenericTaskCallback) callback);
    }


    @Override
    public ApiResponse doInBackground(String... params) {

        Activity context = this.weakReference.get();

        String accessToken = Tokens.getAccessToken(context);

        String msisdn = androidx.navigation.o_2.getActivityUserId(context);
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // The pieces are joined first and String.format then fills the combined template's
        // specifiers with the msisdn.
        String requestUrl =
                String.format(ApiEndpoints.getIdPlaceholderPath() +
                                "/thirdParty/".concat(UrlPlaceHolders.NEW.getValue()), msisdn);

        ApiRequest request =
                new ApiRequest(context, accessToken, requestUrl, "POST", params[0], null, null, false);

        return ApiClient.performHttpRequest(request);
    }


    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);

        Activity context = this.weakReference.get();

        if(response.getResponseCode() == HttpURLConnection.HTTP_OK) {

            this.callback.onTaskCompletedSuccessfully(response);

        } else {

            this.callback.onTaskCompletedWithError(response);
        }
    }
}
