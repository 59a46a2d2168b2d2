/*
 * Loads a SubscriptionsToSuspend list and returns it through a ValueTaskCallback. doInBackground
 * formats ApiEndpoints.getSuspensionsPath() with the value from o_2.getActivityUserId and sends it
 * with the access token. onPostExecute maps 200 to the parsed object plus the raw JSON, 403 to the
 * invalid token dialog, and everything else to onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.suspendsubscription;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.suspendsubscription.SubscriptionsToSuspend;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetSubscriptionsToSuspendAsyncTask}.
 */
public final class GetSubscriptionsToSuspendTask {

public static class GetSubscriptionsToSuspendAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

    private final WeakReference<Activity> weakContext;
    private final ValueTaskCallback callback;

    public GetSubscriptionsToSuspendAsyncTask(Activity context,
                                                                            ValueTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... params) {
        final Activity activity = weakContext.get();
        // A collected activity skips the request and returns null, which onPostExecute passes on
        // as a null error response. A cancelled task skips it too, and AsyncTask then calls
        // onCancelled instead of onPostExecute.
        if (!isCancelled() && activity != null) {
            final String userId = o_2.getActivityUserId(activity);
            final String path = ApiEndpoints.getSuspensionsPath();
            final String url = String.format(path, userId);
            final String token = Tokens.getAccessToken(activity);
            final ApiRequest request = new ApiRequest(token, url, null, activity);
            return ApiClient.performHttpRequest2(request);
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        final Activity activity = weakContext.get();
        if (response != null && activity != null) {
            switch (response.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    final String responseStr = (String) response.getResponseContent();
                    // The callback receives both the parsed object and the raw JSON string it came
                    // from.
                    callback.onValueReceived(new SubscriptionsToSuspend().fromJson(responseStr), responseStr);
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    // A 403 only shows the invalid token dialog; the callback gets no call on that
                    // path.
                    SessionInvalidator.showInvalidTokenDialog(activity);
                    break;
                default:
                    callback.onTaskCompletedWithError(response);
            }
        } else {
            // Reached when the response is null or the activity is gone, so the error callback may
            // receive null.
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
