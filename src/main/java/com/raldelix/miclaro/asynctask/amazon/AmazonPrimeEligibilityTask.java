/*
 * Checks Amazon Prime eligibility with an authorized GET and delivers the converted
 * AmazonSubscriptions to an EligibilityCallback on the main thread. Unlike the other Amazon tasks,
 * it takes no user id from the caller and obtains one from the activity inside doInBackground. A
 * 403 shows the invalid-token dialog and returns without calling the callback, so callers cannot
 * count on either callback method running. Null and other non-200 replies call onFailure, which
 * carries no detail.
 */
package com.raldelix.miclaro.asynctask.amazon;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.entities.amazon.AmazonSubscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class AmazonPrimeEligibilityTask extends AsyncTask<Void, Void, ApiResponse>
{
    private final Activity activity;
    private final EligibilityCallback callback;

    public AmazonPrimeEligibilityTask(Activity activity, EligibilityCallback callback)
    {
        WeakReference<Activity> weakContext = new WeakReference<>(activity);
        this.activity = weakContext.get();
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... voids)
    {
        // The user id is obtained here on the worker thread, when the request runs, not when the
        // task is constructed.
        String userId = o_2.getActivityUserId(activity);
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String url = String.format(ApiEndpoints.getAmazonUrl() + "%1$s/userEligibility", userId);
        String authorization = Tokens.getAccessToken(activity);
        ApiRequest apiRequest = new ApiRequest(activity, authorization, url, "GET", null, null, null, false);
        return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse response)
    {
        super.onPostExecute(response);
        if (response == null)
        {
            callback.onFailure();
            return;
        }
        // The 403 check must come before the generic non-200 branch, or a 403 would reach
        // onFailure instead of the token dialog.
        if (HttpURLConnection.HTTP_FORBIDDEN == response.getResponseCode())
        {
            SessionInvalidator.showInvalidTokenDialog(activity);
            return;
        }
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK)
        {
            callback.onFailure();
            return;
        }
        String responseContent = (String) response.getResponseContent();
        AmazonSubscriptions subscriptions = o_2.fromJson(AmazonSubscriptions.class, responseContent);
        callback.onSuccess(subscriptions);
    }
}
