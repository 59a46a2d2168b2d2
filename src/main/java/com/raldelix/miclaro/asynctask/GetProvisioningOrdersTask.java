/*
 * Fetches the stored customer's provisioning orders on a background thread and forwards the
 * unparsed response through a GenericTaskCallback. doInBackground needs both a live context and a
 * customer in UserData. It appends the orders path and the version query to the id placeholder
 * path, fills the result with the user id, and sends it with the access token.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetProvisioningOrdersAsyncTask}.
 */
public final class GetProvisioningOrdersTask {

static class GetProvisioningOrdersAsyncTask extends AsyncTask<String, Void, ApiResponse> {

        private final WeakReference<Context> weakReferenceContext;
        /**
         * Receives exactly one of the two callbacks per completed run.
         */
        private final GenericTaskCallback contract;

        public GetProvisioningOrdersAsyncTask(Context context, GenericTaskCallback contract) {
            this.weakReferenceContext = new WeakReference<>(context);
            this.contract = contract;
        }

        @Override
        public ApiResponse doInBackground(String... params) {
            ApiResponse apiResponse = null;

            // A cleared context skips the request entirely, as does a missing customer below.
            if (weakReferenceContext.get() != null) {
                Context context = weakReferenceContext.get();
                String accessToken = Tokens.getAccessToken(context);
                UserData userData = UserData.getInstance(context);

                if (userData != null && userData.getCustomer() != null) {
                    // "/orders?version=" and the V2 value are appended before formatting, so the
                    // finished string has one argument, the user id, which fills the id
                    // placeholder.
                    String targetUrl = String.format(
                            ApiEndpoints.getIdPlaceholderPath() + "/orders?version=" + NetworkConstants.UrlPlaceHolders.V2.getValue(),userData.getCustomer().getUserId());

                    // No request body is given.
                    ApiRequest apiRequest = new ApiRequest(accessToken, targetUrl, null, context);
                    apiResponse = ApiClient.performHttpRequest2(apiRequest);
                }
            }
            return apiResponse;
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            super.onPostExecute(apiResponse);

            // Only 200 counts as success. Every other code goes to the error callback together
            // with the response; a missing response goes there as an empty ApiResponse.
            if (apiResponse != null && apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                contract.onTaskCompletedSuccessfully(apiResponse);
            }
            else
                contract.onTaskCompletedWithError(apiResponse != null ? apiResponse : new ApiResponse());
        }
    }
}
