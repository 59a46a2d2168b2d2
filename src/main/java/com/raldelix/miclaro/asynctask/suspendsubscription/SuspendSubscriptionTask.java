/*
 * Submits a suspension by POSTing the first execute argument to the suspensions path, formatted
 * with the value from o_2.getActivityUserId. On 200 the callback gets onValueReceived with both
 * arguments null, since no body is parsed. A 403 shows the invalid token dialog without calling
 * back. Any other result, including a null response or a collected activity, goes to
 * onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.suspendsubscription;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link SuspendSubscriptionAsyncTask}.
 */
public final class SuspendSubscriptionTask {

static class SuspendSubscriptionAsyncTask extends AsyncTask<String, String, ApiResponse> {
    private final WeakReference<Activity> weakContext;
    private final ValueTaskCallback callback;

    public SuspendSubscriptionAsyncTask(Activity context, ValueTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        // A collected activity makes doInBackground return null, which onPostExecute reports as an
        // error with a null response.
        final Activity activity = weakContext.get();
        if (activity != null) {
            final String userId = o_2.getActivityUserId(activity);
            final String token = Tokens.getAccessToken(activity);
            final String url = String.format(ApiEndpoints.getSuspensionsPath(), userId);
            // Executing with no argument throws ArrayIndexOutOfBoundsException here, on the worker
            // thread.
            final ApiRequest apiRequest = new ApiRequest(activity, token, url, "POST", params[0], null, null, false);
            return ApiClient.performHttpRequest2(apiRequest);
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        final Activity activity = weakContext.get();
        if (response != null && activity != null) {
            if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Success carries no value; callers learn only that the suspension request
                // returned 200.
                callback.onValueReceived(null, null);
            } else if (response.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                SessionInvalidator.showInvalidTokenDialog(activity);
            } else {
                callback.onTaskCompletedWithError(response);
            }
        } else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
