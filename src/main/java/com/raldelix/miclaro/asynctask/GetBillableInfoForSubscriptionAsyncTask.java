/*
 * Loads billable subscription data for a single phone number, with the callback showing and hiding
 * its own loading animation around the request. The request uses the stored access token and the
 * current user. On a 200 response that parses to OwnBillableSubscriptions, the callback first gets
 * the raw JSON to cache and then the parsed object; every other outcome goes to
 * onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

class GetBillableInfoForSubscriptionAsyncTask extends AsyncTask<String, Void, ApiResponse>
{
    private final WeakReference<Context> weakReferenceContext;
    private final OwnBillableSubscriptionsCallback contract;

    public GetBillableInfoForSubscriptionAsyncTask(Context context, OwnBillableSubscriptionsCallback contract)
    {
        super();
        this.weakReferenceContext = new WeakReference<>(context);
        this.contract = contract;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        this.contract.onStartLoadingAnimation();
    }

    @Override
    public ApiResponse doInBackground(String... params)
    {
        if(this.weakReferenceContext.get() != null){
            Context context = this.weakReferenceContext.get();
            // Token and user are read on the background thread. Without a user or a customer, no
            // request is made and null is returned, which ends in the error callback.
            String token = Tokens.getAccessToken(context);
            UserData currentUser = UserData.getInstance(context);

            if(currentUser != null && currentUser.getCustomer() != null){
                // %2$s selects the second format argument, params[0], as the msisdn, so the caller
                // must pass at least one string.
                String requestUrl = String.format(ApiEndpoints.getBillablesPath() + "/single?msisdn=%2$s",
                        currentUser.getCustomer().getUserId(), params[0]);

                return ApiClient.performHttpRequest2(new ApiRequest(token, requestUrl, null, context));
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse result)
    {
        super.onPostExecute(result);
        // Dismissed before checking the outcome, so the animation ends on both success and error.
        contract.onDismissLoadingAnimation();
        if(result != null && result.getResponseCode() == 200){
            // the billable subscriptions list was loaded successfully
            OwnBillableSubscriptions myBillableSubscriptionsForm = null;
            myBillableSubscriptionsForm = new Gson().fromJson((String) result.getResponseContent(), OwnBillableSubscriptions.class);
            if(myBillableSubscriptionsForm != null){
                // The raw body is stored before the success callback, so the cache holds the same
                // JSON that produced the object.
                contract.storeValueInCache((String) result.getResponseContent());
                contract.onOwnBillableSubscriptionsLoaded(myBillableSubscriptionsForm);
                return;
            }
            else{
                // A 200 response whose body parses to null is reported as an error that carries
                // that response.
                contract.onTaskCompletedWithError(result);
            }
        }
        else{
            contract.onTaskCompletedWithError(result);
        }
    }
}
