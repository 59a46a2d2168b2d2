/*
 * Records which reclamation detail the user selected. It POSTs a JSON body with the reclamation
 * number and phone number to a user-scoped reclamation log URL, using the stored access token.
 * execute needs two strings: the reclamation number first, then the msisdn. The callback hears of
 * the result only when both it and the response are non-null, with HTTP 200 as the success case.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class LogReclamationDetailSelectedAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final GenericTaskCallback callback;
    private final WeakReference<Activity> weakContext;

    public LogReclamationDetailSelectedAsyncTask(Activity context, GenericTaskCallback callback) {

        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }



    @Override
    public ApiResponse doInBackground(String... params) {

        Activity context = this.weakContext.get();

        String userId = androidx.navigation.o_2.getActivityUserId(context);
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String requestUrl = this.getUrl(userId);
        String accessToken = Tokens.getAccessToken(context);

        HashMap<String, String> map = new HashMap<>();
        // params must hold at least two entries; fewer throws ArrayIndexOutOfBoundsException in
        // the background thread.
        map.put("reclaimNumber",params[0]);
        map.put("msisdn", params[1]);

        // For example, "123" and "5550000" serialize to
        // {"reclaimNumber":"123","msisdn":"5550000"}, with key order following HashMap iteration.
        String body = new Gson().toJson(map);

        ApiRequest logReclamationDetailSelectedApiRequest = new ApiRequest(context, accessToken, requestUrl,
                                                       "POST", body, null, null, false);

        return ApiClient.performHttpRequest(logReclamationDetailSelectedApiRequest);
    }


    @Override
    public void onPostExecute(ApiResponse response) {

        // A null callback or a null response means no notification at all.
        if(this.callback != null && response != null) {

            if(response.getResponseCode() == HttpURLConnection.HTTP_OK)
                this.callback.onTaskCompletedSuccessfully(response);
            else
                this.callback.onTaskCompletedWithError(response);
        }
    }



    /**
     * The built template's format specifier is filled with the userId, giving the per-user
     * "/reclamation/log" URL.
     */
    private String getUrl(String userId) {

        return String.format(androidx.navigation.o_2.buildIdPlaceholderUrl(new StringBuilder(), "/reclamation/log"),
                             userId);
    }
}
