/*
 * Fetches the suspension reasons for one category and msisdn and delivers them, parsed as
 * SuspendSubscriptionReason, through a ValueTaskCallback. The URL is ApiEndpoints.DOMAIN plus a
 * query holding two placeholders, which are then replaced by the first two execute arguments. A
 * 403 gets no special handling here; any code other than 200 goes to onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.suspendsubscription;

import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.suspendsubscription.SuspendSubscriptionReason;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Holds {@link GetSuspensionReasonsForCategoryAsyncTask}.
 */
public final class GetSuspensionReasonsForCategoryTask {

static class GetSuspensionReasonsForCategoryAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakContext;
    private final ValueTaskCallback callback;

    public GetSuspensionReasonsForCategoryAsyncTask(Activity context,
                                                                                        ValueTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        final Activity activity = weakContext.get();
        final String token = Tokens.getAccessToken(weakContext.get());
        final HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // Example: with the arguments "A" and "B", the query becomes
        // suspensions?category=A&msisdn=B, since each replace call swaps every occurrence of its
        // placeholder.
        final String url = ApiEndpoints.DOMAIN
                + "suspensions?category=" + NetworkConstants.UrlPlaceHolders.CATEGORY.toString()
                + "&msisdn=" + NetworkConstants.UrlPlaceHolders.MSISDN.toString();
        String finalUrl = url;
        // Needs two execute arguments in order, category then msisdn; fewer throws
        // ArrayIndexOutOfBoundsException on the worker thread.
        finalUrl = finalUrl.replace(NetworkConstants.UrlPlaceHolders.CATEGORY.toString(), params[0]);
        finalUrl = finalUrl.replace(NetworkConstants.UrlPlaceHolders.MSISDN.toString(), params[1]);
        // The URL is built even when the activity is gone; only the request itself is skipped, and
        // the method returns null.
        if (activity != null) {
            return ApiClient.performHttpRequest2(new ApiRequest(token, finalUrl, null, activity));
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        // Only the response is checked here, not the activity, so the callback fires even after
        // the activity is collected. A null response reaches onTaskCompletedWithError as null.
        if (response != null && response.getResponseCode() == HttpURLConnection.HTTP_OK) {
            final String jsonResponse = (String) response.getResponseContent();
            callback.onValueReceived(new SuspendSubscriptionReason().fromJson(jsonResponse), jsonResponse);
        } else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
