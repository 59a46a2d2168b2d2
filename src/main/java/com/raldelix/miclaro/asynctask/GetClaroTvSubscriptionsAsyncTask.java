/*
 * Fetches the current user's TV subscriptions with a GET request that carries the stored access
 * token. The raw response goes to a GenericTaskCallback: code 200 as success, any other code as
 * error. No loading dialog is shown.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import androidx.navigation.o_2;

import java.lang.ref.WeakReference;

class GetClaroTvSubscriptionsAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final GenericTaskCallback callback;
    private final WeakReference<Context> weakContext;


    /**
     * The public constructor delegates here with its two parameters in the opposite order.
     */
    private GetClaroTvSubscriptionsAsyncTask(GenericTaskCallback callback, Context context) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    public GetClaroTvSubscriptionsAsyncTask(Context context, GenericTaskCallback callback) {
        this(callback, context);
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        Context context = weakContext.get();
        String token = Tokens.getAccessToken(context);

        String url = o_2.buildCustomersUrl(new StringBuilder(), "/getCurrentUserTvSubscriptions");
        // Uses the longer ApiRequest constructor, which takes the Context first; no request body
        // is given.
        ApiRequest apiRequest = new ApiRequest(context, token, url, "GET", null, null, null, false);

        return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        // With a null callback the response is dropped and nothing is notified.
        if (callback != null) {
            if (apiResponse.getResponseCode() == 200) {
                callback.onTaskCompletedSuccessfully(apiResponse);
            } else {
                callback.onTaskCompletedWithError(apiResponse);
            }
        }

    }
}
