/*
 * Requests the facilities of one subscription from the outage service and passes the parsed
 * SubscriptionFacilities, together with the raw JSON, to a ValueTaskCallback. The activity is held
 * weakly, so a task whose activity has been collected sends nothing and returns null.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.outage.SubscriptionFacilities;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link GetSubscriptionFacilitiesAsyncTask}.
 */
public final class GetSubscriptionFacilitiesTask {

static class GetSubscriptionFacilitiesAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    WeakReference<Activity> weakContext;
    ValueTaskCallback callback;

    public GetSubscriptionFacilitiesAsyncTask(Activity outageFrequentQuestionsFragment, ValueTaskCallback taskCallback)
    {
        // Only a weak reference is kept, so a running task does not keep the activity in memory.
        weakContext = new WeakReference<>(outageFrequentQuestionsFragment);
        this.callback = taskCallback;
    }

    @Override
    public ApiResponse doInBackground(
            String... params) {

        Activity activity = weakContext.get();
        if (activity != null)
        {
            // Same object as activity, which is held strongly at this point, so it is not null.
            Context context = weakContext.get();
            String token = Tokens.getAccessToken(activity);
            HashMap<String, String> domains = ApiEndpoints.DOMAINS;
            // The format names only its second argument, so the msisdn query value comes from
            // params[1]; with params {"a", "555"} the path ends in "/facilities?msisdn=555", and
            // callers must pass at least two strings.
            String prefixWithMsisdn = ApiEndpoints.getOutagePath() + "/facilities?msisdn=%2$s";
            String operation = String.format(prefixWithMsisdn, params[0], params[1]);
            final ApiRequest apiRequest = new ApiRequest(token, operation, null, context);
            return ApiClient.performHttpRequest2(apiRequest);
        }

        return null;
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);


        // A null response reaches neither callback method; any non-200 code goes to
        // onTaskCompletedWithError with the full response.
        if (apiResponse != null) {
            if (apiResponse.getResponseCode() == 200) {
                String json = (String) apiResponse.getResponseContent();
                SubscriptionFacilities response = new SubscriptionFacilities().fromJson(json);
                callback.onValueReceived(response, json);

            } else {
                callback.onTaskCompletedWithError(apiResponse);
            }
        }
    }
}
}
