/*
 * Queries the Amazon Prime product order for a user and line with an authorized GET and passes the
 * converted AmazonProductOrder to an InquiryCallback on the main thread. The activity is kept in a
 * WeakReference and read with get() each time doInBackground needs it. Only a 200 reply is
 * converted. A null response yields a new empty MessageError, and other codes, 403 included,
 * forward the server's MessageError.
 */
package com.raldelix.miclaro.asynctask.amazon;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class AmazonPrimeInquiryTask extends AsyncTask<Void, Void, ApiResponse>
{
    private final WeakReference<Activity> activity;
    private final String userId;
    private final String msisdn;
    private final InquiryCallback callback;

    public AmazonPrimeInquiryTask(Activity activity, String userId, String msisdn, InquiryCallback callback)
    {
        this.activity = new WeakReference<>(activity);
        this.userId = userId;
        this.msisdn = msisdn;
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... voids)
    {
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // String.format inserts both values as given, so user id 42 and msisdn 5551234 give a path
        // ending in 42/productOrder?msisdn=5551234.
        String url = String.format(ApiEndpoints.getAmazonUrl() + "%1$s/productOrder?msisdn=%2$s", userId, msisdn);
        String authorization = Tokens.getAccessToken(activity.get());
        ApiRequest apiRequest = new ApiRequest(activity.get(), authorization, url, "GET", null, null, null, false);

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
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK)
        {
            callback.onFailure(response.getMessageError());
            return;
        }
        // A 200 reply must carry its body as a String, or this cast throws.
        String responseContent = (String) response.getResponseContent();
        AmazonProductOrder productOrder = o_2.fromJson(AmazonProductOrder.class, responseContent);
        callback.onSuccess(productOrder);
    }
}
