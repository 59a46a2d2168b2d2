/*
 * Sends a data-packet purchase as a POST on a background thread and reports the HTTP outcome to a
 * GenericTaskCallback on the main thread. execute takes the request URL first and the body second.
 * The access token is read from the held activity inside doInBackground.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link BuyDataPacketsAsyncTask}.
 */
public final class BuyDataPacketsTask {

static class BuyDataPacketsAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    /**
     * The activity is held weakly, so get() can return null once it is collected, and that null is
     * passed on to Tokens and ApiRequest.
     */
    private final WeakReference<Activity> context;
    private final GenericTaskCallback callback;

    public BuyDataPacketsAsyncTask(Activity context, GenericTaskCallback callback) {
        this.context = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        String accessToken = Tokens.getAccessToken(context.get());
        String apiUrl = strings[0];
        String body = strings[1];

        ApiRequest apiRequest = new ApiRequest(context.get(), accessToken, apiUrl, "POST", body, null, null, false);

        return ApiClient.performHttpRequest(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);

        // Both 200 and 204 count as success, but the success callback runs only when content is
        // present. With null content on either code, no callback runs at all.
        if (response.getResponseCode() == HttpURLConnection.HTTP_OK || response.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
            if (response.getResponseContent() != null) {
                callback.onTaskCompletedSuccessfully(response);
            }
        } else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
