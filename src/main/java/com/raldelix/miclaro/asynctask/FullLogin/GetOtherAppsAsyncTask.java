/*
 * Fetches a list of other apps from the customers/app-sso endpoint on a background thread and
 * hands the result to a ValueTaskCallback on the main thread. The context is held weakly. If it
 * has been collected before the work starts, no request is made, and the callback's error method
 * is called with null. A 200 reply passes both the converted OtherApps array and the raw body text
 * to onValueReceived. Any other code passes the whole response to onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.FullLogin;

import android.content.Context;
import android.os.AsyncTask;

import androidx.compose.material3.b_2;
import androidx.navigation.o_2;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.OtherApps;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.ApiEndpoints;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class GetOtherAppsAsyncTask extends AsyncTask<Void, Void, ApiResponse>
{
    private final WeakReference<Context> weakContext;
    private final ValueTaskCallback callback;

    public GetOtherAppsAsyncTask(Context context, ValueTaskCallback callback)
    {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... voids)
    {
        Context context = weakContext.get();
        if (context != null)
        {
            HashMap<String, String> domains = ApiEndpoints.DOMAINS;
            // The request URL is whatever b_2.H returns when given a fresh StringBuilder,
            // ApiEndpoints.DOMAIN and the app-sso path.
            String url = b_2.H(new StringBuilder(), ApiEndpoints.DOMAIN, "customers/app-sso");
            ApiRequest apiRequest = new ApiRequest(null, url, null, context);

            return ApiClient.performHttpRequest2(apiRequest);
        }

        return null;
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse)
    {
        if (apiResponse != null)
        {
            if (apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                // The cast requires a 200 reply to carry its body as a String; any other type
                // throws ClassCastException here on the main thread.
                String responseContent = (String) apiResponse.getResponseContent();
                OtherApps[] otherApps = o_2.fromJson(OtherApps[].class, responseContent);
                callback.onValueReceived(otherApps, responseContent);
            }
            else
            {
                callback.onTaskCompletedWithError(apiResponse);
            }
        }
        else
        {
            callback.onTaskCompletedWithError(null);
        }
    }
}
