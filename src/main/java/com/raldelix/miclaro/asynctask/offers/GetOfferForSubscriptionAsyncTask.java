/*
 * Loads the offers menu for a subscription. doInBackground sends a GET with the token in params[0]
 * and the URL in params[1]. onPostExecute parses a 200 body into OffersMenuOptions for the
 * ValueTaskCallback and reports everything else as an error.
 */
package com.raldelix.miclaro.asynctask.offers;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.offers.OffersMenuOptions;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;

class GetOfferForSubscriptionAsyncTask extends AsyncTask<String, Void, ApiResponse>
{
    private final WeakReference<Context> context;
    private final ValueTaskCallback callback;

    public GetOfferForSubscriptionAsyncTask(final Context context, final ValueTaskCallback callback)
    {
        this.context = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... params)
    {
        // If the context was collected, no request is made, and onPostExecute reports the null
        // result as an error with a null response.
        if (context.get() != null)
            return ApiClient.performHttpRequest2(new ApiRequest(params[0], params[1], "GET", context.get()));
        else
            return null;
    }

    @Override
    public void onPostExecute(final ApiResponse response)
    {
        super.onPostExecute(response);

        if ((response != null) && (response.getResponseCode() == 200))
        {
            // The body is treated as a String, and both the parsed menu and the raw text go to the
            // callback.
            final String string_response = (String)response.getResponseContent();
            callback.onValueReceived(OffersMenuOptions.getInstance(string_response), string_response);
        }
        else
            callback.onTaskCompletedWithError(response);
    }
}
