package com.raldelix.miclaro.asynctask;

import android.os.AsyncTask;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.net.HttpURLConnection;

/**
 * Sends a caller-built ApiRequest that removes a subscription, then reports to
 * SubscriptionsCallback along with the subscription it concerned. Only HTTP 204 No Content counts
 * as success.
 */
class RemoveServiceAsyncTask extends AsyncTask<ApiRequest, Void, ApiResponse> {

    private final SubscriptionsCallback contract;
    private final Subscriptions subscription;

    public RemoveServiceAsyncTask(Subscriptions subscription, SubscriptionsCallback contract) {

        this.subscription = subscription;
        this.contract = contract;
    }

    @Override
    public com.raldelix.miclaro.networking.ApiResponse doInBackground(ApiRequest... params) {

        // Only the first request is sent; any further requests given to execute are ignored.
        ApiRequest request = params[0];

        return ApiClient.performHttpRequest(request);
    }


    @Override
    public void onPostExecute(com.raldelix.miclaro.networking.ApiResponse apiResponse) {

        // Any status other than 204, including 200, goes to onSubscriptionsError.
        if(apiResponse.getResponseCode() ==  HttpURLConnection.HTTP_NO_CONTENT)  {

            this.contract.onSubscriptionsSuccess(apiResponse, this.subscription);
        } else {

            this.contract.onSubscriptionsError(apiResponse, this.subscription);
        }
    }
}
