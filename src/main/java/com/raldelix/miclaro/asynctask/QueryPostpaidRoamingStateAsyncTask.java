/*
 * Queries the postpaid roaming state from a caller-supplied URL with a caller-supplied access
 * token. On HTTP 200 the raw JSON is cached under the given key with the default expiration and
 * then parsed into PostpaidRoamingInfo for the callback. Every other outcome, including a null
 * response, goes to onTaskCompletedWithError. The loading dialog is optional and may be null.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.subscriptions.PostpaidRoaming.PostpaidRoamingInfo;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

class QueryPostpaidRoamingStateAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

    private final String cacheKey;
    private final String accessToken;
    private final String url;
    private final LoadingDialog loadingDialog;
    private final PostpaidRoamingCallback contract;
    private final WeakReference<Activity> weakReferenceContext;

    /**
     * The URL, token, cache key and dialog all come from the caller; this task neither builds URLs
     * nor reads stored tokens.
     */
    public QueryPostpaidRoamingStateAsyncTask(Activity context, String accessToken, String cacheKey, String url, LoadingDialog loadingDialog, PostpaidRoamingCallback callback) {

        this.weakReferenceContext = new WeakReference<>(context);

        this.accessToken = accessToken;
        this.url = url;

        this.loadingDialog = loadingDialog;
        this.contract = callback;

        this.cacheKey  = cacheKey;
    }

    @Override
    public void onPreExecute() {

        if(this.loadingDialog != null)
            this.loadingDialog.showDialog();
    }



    @Override
    public ApiResponse doInBackground(Void... params) {

        // Null is returned when the Activity has been collected, and that null takes the error
        // path.
        if(this.weakReferenceContext.get() != null) {

            final Context context = this.weakReferenceContext.get();
            return  ApiClient.performHttpRequest(new ApiRequest(this.accessToken, this.url, null, context));

        } else {

           return null;
        }
    }


    @Override
    public void onPostExecute(ApiResponse apiResponse) {

        if(this.loadingDialog != null)
            this.loadingDialog.dismissDialog();

        if(apiResponse != null && apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {

            String jsonResponse = (String)apiResponse.getResponseContent();
            // The raw string is cached before parsing, so the cache holds the body exactly as
            // received.
            CacheFacade.putCachedWithDefaultExpiration(this.cacheKey, jsonResponse);
            // Gson parsing runs on the main thread; a malformed body throws JsonSyntaxException
            // here, after the cache has already been written.
            PostpaidRoamingInfo roamingInfo = new Gson().fromJson(jsonResponse, PostpaidRoamingInfo.class);
            this.contract.onPostpaidRoamingInfoLoaded(roamingInfo);

        } else {

            this.contract.onTaskCompletedWithError(apiResponse);
        }

    }
}
