/*
 * Fetches Amazon catalog data for a user with an authorized GET and hands the converted
 * ProductPromotion to a PromotionInfoCallback on the main thread. The response is checked in a
 * fixed order: null, then 403, then any other non-200 code, then conversion. A 403 shows the
 * invalid-token dialog and returns without notifying the callback. Null and other failures call
 * onFailure with an empty or server-supplied MessageError.
 */
package com.raldelix.miclaro.asynctask.amazon;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.entities.amazon.ProductPromotion;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class AmazonSubscriptionPromotionInfoTask extends AsyncTask<Void, Void, ApiResponse>
{
    private final Activity context;
    private final String userId;
    private final boolean isPromotion;
    private final PromotionInfoCallback callback;

    public AmazonSubscriptionPromotionInfoTask(Activity context, String userId, boolean isPromotion, PromotionInfoCallback callback)
    {
        WeakReference<Activity> weakContext = new WeakReference<>(context);
        this.context = weakContext.get();
        this.userId = userId;
        this.isPromotion = isPromotion;
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... voids)
    {
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // A boolean formats through %s as true or false, so user id 42 with isPromotion true gives
        // 42/catalog?isOffer=true after the Amazon base URL.
        String url = String.format(ApiEndpoints.getAmazonUrl() + "%1$s/catalog?isOffer=%2$s", userId, isPromotion);
        String authorization = Tokens.getAccessToken(context);
        ApiRequest apiRequest = new ApiRequest(context, authorization, url, "GET", null, null, null, false);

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
        // This check must stay ahead of the generic non-200 branch, or a 403 would go to onFailure
        // instead of the token dialog.
        if (HttpURLConnection.HTTP_FORBIDDEN == response.getResponseCode())
        {
            SessionInvalidator.showInvalidTokenDialog(context);
            return;
        }
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK)
        {
            callback.onFailure(response.getMessageError());
            return;
        }

        String responseContent = (String) response.getResponseContent();
        ProductPromotion promotion = o_2.fromJson(ProductPromotion.class, responseContent);
        callback.onSuccess(promotion);
    }
}
