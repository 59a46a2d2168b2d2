/*
 * Fetches the user's reclamations on a background thread and hands the unwrapped list, together
 * with the raw JSON, to a ValueTaskCallback. doInBackground reads the access token and user id
 * from the activity and fills the id placeholder URL ending in "/reclamation" with the user id. It
 * then sends the request with logoutOnDenied off. onPostExecute parses a 200 response into
 * SubscriptionReclamationWrapper and passes on its list. Any other code goes to the error callback
 * with the response.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.entities.reclamations.SubscriptionReclamationList;
import com.raldelix.miclaro.entities.reclamations.SubscriptionReclamationWrapper;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Holds {@link GetSubscriptionReclamationsAsyncTask}.
 */
public final class GetSubscriptionReclamationsTask {

static class GetSubscriptionReclamationsAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

        private final WeakReference<Activity> weakContext;
        private final ValueTaskCallback callback;

        public GetSubscriptionReclamationsAsyncTask(Activity context, ValueTaskCallback callback) {
            this.weakContext = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public ApiResponse doInBackground(Void... params) {
            String accessToken = Tokens.getAccessToken(weakContext.get()), 
                    userId = o_2.getUserId(weakContext.get());

            // The built URL serves as a format string whose only argument is the user id.
            String targetUrl = String.format(o_2.buildIdPlaceholderUrl(new StringBuilder(), "/reclamation"), userId);
            // The context goes first in this constructor form, followed by the token and URL; no
            // method, body or header fields are set.
            ApiRequest apiRequest = new ApiRequest(/*context*/weakContext.get(), accessToken, targetUrl, /*httpMethod*/null,
                    /*requestBody*/null, /*headerFields*/null, null, /*logoutOnDenied*/false);
            return ApiClient.performHttpRequest2(apiRequest);
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            super.onPostExecute(apiResponse);

            if (apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String responseContent = (String) apiResponse.getResponseContent();
                // The response is parsed into the wrapper first, and only its list is handed on.
                SubscriptionReclamationWrapper wrapper = o_2.fromJson(SubscriptionReclamationWrapper.class, responseContent);
                List<SubscriptionReclamationList> subscriptionReclamationLists = wrapper.getSubscriptionReclamationLists();
                // The raw text travels with the list so the caller receives both.
                callback.onValueReceived(subscriptionReclamationLists, responseContent);
            } else
                callback.onTaskCompletedWithError(apiResponse);
        }
    }
}
