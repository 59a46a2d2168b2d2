/*
 * Sends an Amazon Prime cancellation as an authorized POST on a background thread and reports the
 * result to a CancellationCallback on the main thread. The user id goes in the URL path. The
 * Gson-encoded body carries the msisdn with a fixed product type and channel name. Only a 200
 * counts as success. A null response gets a new empty MessageError, and other codes forward the
 * server's MessageError.
 */
package com.raldelix.miclaro.asynctask.amazon;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.entities.amazon.CancellationRequestBody;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.HashMap;

class AmazonPrimeCancellationTask extends AsyncTask<Void, Void, ApiResponse>
{
    private final Activity activity;
    private final String userId;
    private final String msisdn;
    private final CancellationCallback callback;

    public AmazonPrimeCancellationTask(Activity activity, String userId, String msisdn, CancellationCallback callback)
    {
        this.activity = activity;
        this.userId = userId;
        this.msisdn = msisdn;
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... voids)
    {
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // The user id fills the %1$s slot, so for user id 42 the path after the Amazon base URL is
        // 42/cancelProductOrder.
        String url = String.format(ApiEndpoints.getAmazonUrl() + "%1$s/cancelProductOrder", userId);
        String authorization = Tokens.getAccessToken(activity);
        CancellationRequestBody body = new CancellationRequestBody(msisdn, "AMAZON_PRIME", "Customer Portal");
        String requestContent = new Gson().toJson(body);
        ApiRequest apiRequest = new ApiRequest(activity, authorization, url, "POST", requestContent, null, null, false);

        return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse response)
    {
        super.onPostExecute(response);
        if (response == null)
        {
            callback.onFailure(new MessageError());
            return;
        }
        // Unlike the eligibility and promotion tasks, a 403 gets no special handling here and goes
        // to onFailure like any other non-200 code.
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK)
        {
            callback.onFailure(response.getMessageError());
            return;
        }

        callback.onSuccess();
    }
}
