/*
 * Fetches the expected payment amount for the signed-in user's own services off the main thread
 * and hands it to a ForbiddenAwareFloatCallback. doInBackground builds an authenticated GET from
 * the billables path and the stored user id. onPostExecute sorts the response into failure,
 * forbidden or success, and on success parses the JSON body with Gson.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.entities.HomeGetOwnServicesTotalAmountDueResponse;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link Task}.
 */
public final class HomeGetOwnServicesTotalAmountDueTask {

static class Task extends AsyncTask<Void, Void, ApiResponse> {

    /**
     * Held weakly so a pending request does not keep the context alive; each get() here may return
     * null once the context has been collected.
     */
    private final WeakReference<Context> contextWeakReference;
    private final ForbiddenAwareFloatCallback callback;

    public Task(Context context, ForbiddenAwareFloatCallback callback) {
        this.contextWeakReference = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... params) {

        String userId = o_2.getUserId(contextWeakReference.get());
        // The user id fills the format placeholder of the billables path first; the fixed suffix
        // is appended after formatting.
        String targetUrl = String.format(ApiEndpoints.getBillablesPath(), userId) +
                "/own-services-expected-payment-amount";
        String accessToken = Tokens.getAccessToken(contextWeakReference.get());
        ApiRequest apiRequest = new ApiRequest(contextWeakReference.get(), accessToken, targetUrl, "GET",
                null, null, null, false);
        return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        // A missing response is reported through onFailure with null, before any status code is
        // read, so the callback must accept null.
        if (apiResponse == null) {
            callback.onFailure(apiResponse);
            return;
        }

        // 403 is tested before the general non-200 check, so a forbidden answer reaches
        // onForbidden (without the response) and never onFailure.
        if (apiResponse.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
            callback.onForbidden();
            return;
        }

        if (apiResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            callback.onFailure(apiResponse);
        } else {
            // The content is turned into text with toString and parsed by Gson; only the total
            // amount of the parsed object reaches the callback.
            String jsonMessageResponse = apiResponse.getResponseContent().toString();
            HomeGetOwnServicesTotalAmountDueResponse object = new Gson().fromJson(jsonMessageResponse, HomeGetOwnServicesTotalAmountDueResponse.class);

            callback.onSuccess(object.getTotalAmount());
        }
    }
}
}
