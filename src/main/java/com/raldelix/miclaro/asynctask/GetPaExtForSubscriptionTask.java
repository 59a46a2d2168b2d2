/*
 * Loads PaExtInfo for the id given as the first execute argument, wrapped in the contract's
 * loading-animation calls. onPreExecute starts the animation. doInBackground builds the agreements
 * URL from the stored customer's user id and that id and sends it with the access token.
 * onPostExecute stops the animation before it parses a 200 response with Gson and passes it to
 * onPaExtInfoLoaded. Every other outcome reaches onTaskCompletedWithError with a non-null
 * response.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetPaExtForSubscriptionAsyncTask}.
 */
public final class GetPaExtForSubscriptionTask {

static class GetPaExtForSubscriptionAsyncTask extends AsyncTask<String, Void, ApiResponse> {

        private final WeakReference<Context> weakReferenceContext;
        private final PaExtInfoCallback contract;

        public GetPaExtForSubscriptionAsyncTask(Context context, PaExtInfoCallback contract) {
            this.weakReferenceContext = new WeakReference<>(context);
            this.contract = contract;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Paired with onDismissLoadingAnimation in onPostExecute, which always runs before
            // either result callback.
            contract.onStartLoadingAnimation();
        }

        @Override
        public ApiResponse doInBackground(String... params) {
            ApiResponse apiResponse = null;

            if (weakReferenceContext.get() != null) {
                Context context = weakReferenceContext.get();
                String accessToken = Tokens.getAccessToken(context);
                UserData userData = UserData.getInstance(context);

                // With no stored customer no request is sent and null is returned, which
                // onPostExecute turns into an empty ApiResponse for the error callback.
                if (userData != null && userData.getCustomer() != null) {
                    // "%2$s" picks the second format argument, params[0], and appends it as a path
                    // segment, while the user id is the first argument for the agreements path;
                    // with params[0] = "123" the URL ends in "/123".
                    String targetUrl = String.format(ApiEndpoints.getAgreementsPath() + "/%2$s",
                            userData.getCustomer().getUserId(), params[0]);

                    ApiRequest apiRequest = new ApiRequest(accessToken, targetUrl, null, context);
                    apiResponse = ApiClient.performHttpRequest2(apiRequest);
                }
            }
            return apiResponse;
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            super.onPostExecute(apiResponse);
            contract.onDismissLoadingAnimation();

            if (apiResponse != null && apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String responseContent = (String) apiResponse.getResponseContent();
                // Parsed straight from the response text; nothing is cached.
                PaExtInfo paExtInfo = new Gson().fromJson(responseContent, PaExtInfo.class);
                contract.onPaExtInfoLoaded(paExtInfo);
            } else
                contract.onTaskCompletedWithError(apiResponse != null ? apiResponse : new ApiResponse());
        }
    }
}
