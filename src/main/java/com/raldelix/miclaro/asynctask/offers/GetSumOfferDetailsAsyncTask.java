/*
 * Fetches the summarised offers of the signed-in customer for one subscription and hands the
 * parsed SumOfferData to a ValueTaskCallback. doInBackground builds the request only when the
 * activity, its UserData and the customer all exist, and otherwise returns null. onPostExecute
 * sends a 200 body to onValueReceived as both the parsed object and the raw text. It turns any
 * other status, or a null response, into onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.offers;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.summarizedpackages.SumOfferData;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;

class GetSumOfferDetailsAsyncTask extends AsyncTask<String, Void, ApiResponse>
{
    private final WeakReference<Activity> weakContext;
    private final ValueTaskCallback callback;

    public GetSumOfferDetailsAsyncTask(final Activity context, final ValueTaskCallback callback)
    {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    private void handleResponse(final ApiResponse apiResponse)
    {
        // Only exactly 200 is parsed; the body is cast to String both for parsing and for the
        // callback's second argument.
        if (apiResponse.getResponseCode() == 200)
        {
            final SumOfferData sumOfferData = o_2.fromJson(SumOfferData.class, (String)apiResponse.getResponseContent());

            callback.onValueReceived(sumOfferData, (String)apiResponse.getResponseContent());
        }
        else
            callback.onTaskCompletedWithError(apiResponse);
    }

    @Override
    public ApiResponse doInBackground(String... params)
    {
        final Activity context = weakContext.get();

        if (context != null)
        {
            final UserData userData = UserData.getInstance(context);

            if ((userData != null) && (userData.getCustomer() != null))
            {
                final String userId = userData.getCustomer().getUserId();
                // params[0] becomes the second format argument after the user id;
                // OffersTaskLauncher fills it with the subscription id.
                final String initialState = params[0];

                final String token = Tokens.getAccessToken(context);
                final String link = String.format(ApiEndpoints.getSubscriptionByIdFormat() + "/sumOffers", userId, initialState);

                return ApiClient.performHttpRequest2(new ApiRequest(context, token, link, "GET", null, null, null, false));
            }
            else
                return null;
        }
        else
            return null;
    }

    @Override
    public void onPostExecute(final ApiResponse apiResponse)
    {
        // A null response reaches the error callback as a new empty ApiResponse, not as null; when
        // callback is null, the result is dropped.
        if ((callback != null) && (apiResponse != null))
            handleResponse(apiResponse);
        else
            if (callback != null)
                callback.onTaskCompletedWithError(new ApiResponse());
    }
}
