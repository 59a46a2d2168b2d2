/*
 * Registers a subscription by POSTing a request body to the subscriptions path while a loading
 * dialog is shown. The dialog is built in the constructor, shown in onPreExecute and dismissed
 * first thing in onPostExecute, so it closes whatever the response. Only 201 Created counts as
 * success and goes to onValueReceived; other codes go to onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.subscriptions;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link RegisterSubscriptionAsyncTask}.
 */
public final class RegisterSubscriptionTask {

static class RegisterSubscriptionAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakReferenceContext;
    private final ValueTaskCallback callback;
    private final LoadingDialog loadingScreen;

    // Accessor constructor used by the launcher; the int argument is ignored.
    public RegisterSubscriptionAsyncTask(Activity context, ValueTaskCallback callback,
                                                                  int ignored) {
        this(context, callback);
    }

    private RegisterSubscriptionAsyncTask(Activity context, ValueTaskCallback callback) {
        this.weakReferenceContext = new WeakReference<>(context);
        this.callback = callback;
        loadingScreen = new LoadingDialog(context, R.string.please_wait, R.string.validating_entered_data);
    }

    @Override
    public void onPreExecute() {
        loadingScreen.showDialog();
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        if (weakReferenceContext.get() != null) {
            final Activity activity = weakReferenceContext.get();
            final String userId = o_2.getActivityUserId(activity);
            // The subscriptions path is a format template filled with the value from
            // o_2.getActivityUserId.
            final String url = String.format(ApiEndpoints.getSubscriptionsPath(), userId);
            final String token = Tokens.getAccessToken(activity);
            // The first execute argument becomes the POST body; executing with no argument throws
            // ArrayIndexOutOfBoundsException here.
            final ApiRequest request = new ApiRequest(activity, token, url, "POST", params[0], null, null, false);
            return ApiClient.performHttpRequest2(request);
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        loadingScreen.dismissDialog();
        // When the response is null or the activity has been collected, the dialog still closes
        // but neither callback method is called.
        if (apiResponse != null && weakReferenceContext.get() != null) {
            if (apiResponse.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                // Success passes the whole ApiResponse as the value and null as the second
                // argument.
                callback.onValueReceived(apiResponse, null);
            } else {
                callback.onTaskCompletedWithError(apiResponse);
            }
        }
    }
}
}
