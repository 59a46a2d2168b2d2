/*
 * Fetches the list of account deletion reasons with a GET to the customers /feedbackDeleteAccount
 * endpoint and returns them as a DeleteAccountReason array through a ValueTaskCallback. The task
 * stops early and yields null when it has been cancelled or the activity is gone. On the main
 * thread, a null response or a missing activity is reported as an error, passing the response even
 * when it is null. A 200 response is parsed and delivered together with its raw JSON text.
 */
package com.raldelix.miclaro.asynctask.faq;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.faq.DeleteAccountReason;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link DeleteAccountReasonsAsyncTask}.
 */
public final class DeleteAccountReasonsTask {

static class DeleteAccountReasonsAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

    private final WeakReference<Activity> weakContext;
    private final ValueTaskCallback callback;

    DeleteAccountReasonsAsyncTask(Activity activity, ValueTaskCallback callback) {
        this.weakContext = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        Activity activity = weakContext.get();
        // Returning null here makes onPostExecute take the error path.
        if (isCancelled() || null == activity)
            return null;

        ApiRequest request = new ApiRequest(activity,
                Tokens.getAccessToken(activity), o_2.buildCustomersUrl(new StringBuilder(), "/feedbackDeleteAccount"),
                "GET", null, null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        Activity activity = weakContext.get();
        // The callback is not null-checked here, so it must be supplied. onTaskCompletedWithError
        // may receive a null response.
        if (null == response || null == activity){
            callback.onTaskCompletedWithError(response);
            return;
        }

        if (response.getResponseCode() == HttpURLConnection.HTTP_OK){
            String content = (String)response.getResponseContent();
            DeleteAccountReason[] reasons = o_2.fromJson(DeleteAccountReason[].class, content);
            // Both the parsed array and the original content string are passed, so the caller also
            // gets the raw JSON.
            callback.onValueReceived(reasons, content);
        } else
            callback.onTaskCompletedWithError(response);
    }
}
}
