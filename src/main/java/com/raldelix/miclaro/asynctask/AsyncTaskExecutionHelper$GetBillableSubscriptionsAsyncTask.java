package com.raldelix.miclaro.asynctask;

import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_SEE_OTHER;

import android.os.AsyncTask;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.PlanBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Fetches the current user's billable subscriptions, caches the raw JSON and hands the parsed
 * holder back through the helper. The first execute argument decides whether own subscriptions are
 * filtered.
 */
public class AsyncTaskExecutionHelper$GetBillableSubscriptionsAsyncTask extends AsyncTask<Boolean, Void, ApiResponse> {

    private boolean filterOwnBillableSubscriptions;
    final AsyncTaskExecutionHelper helper;

    public AsyncTaskExecutionHelper$GetBillableSubscriptionsAsyncTask(AsyncTaskExecutionHelper helper){
        this.helper = helper;
    }

    @Override
    public ApiResponse doInBackground(Boolean... params) {

        // Only the first argument is read, so execute needs at least one Boolean. A null Boolean
        // would throw here on unboxing.
        filterOwnBillableSubscriptions = params[0];

        String currentUserId = UserData.getInstance(AsyncTaskExecutionHelper.getContext(helper)).getCustomer().getUserId();
        String billablesAPIPath = String.format(ApiEndpoints.getBillablesPath(), currentUserId);
        String accessToken = Tokens.getAccessToken(AsyncTaskExecutionHelper.getContext(helper));

        ApiRequest apiRequest = new ApiRequest(accessToken,
                billablesAPIPath, null, AsyncTaskExecutionHelper.getContext(helper));

        return ApiClient.performHttpRequest(apiRequest);

    }

    @Override
    public void onCancelled(ApiResponse result) {
        super.onCancelled(result);
    }

    @Override
    public void onPostExecute(ApiResponse result) {
        try{
            switch (result.getResponseCode()){
                case HTTP_OK:
                    // The raw JSON string is cached before parsing, so the cache holds the server
                    // payload even if parsing below fails. Its lifetime comes from the
                    // sv_cache_twelve_hours integer resource.
                    CacheFacade.putCachedWithExpiration(CacheKeys.KEY_BILLABLE_SUBSCRIPTIONS,(String)result.getResponseContent(),AsyncTaskExecutionHelper.getContext(helper).getResources().getInteger(R.integer.sv_cache_twelve_hours));
                    Gson gson = new GsonBuilder().create();
                    BillableSubscriptionsHolder subscriptionsHolder = gson.fromJson((String)result.getResponseContent(),BillableSubscriptionsHolder.class);
                    if(filterOwnBillableSubscriptions)
                        subscriptionsHolder.setOwnBillableSubscriptions(PlanBuilder.filterBillableSubscriptions(subscriptionsHolder.getOwnBillableSubscriptions()));
                    // The String content is replaced with the parsed holder, so success listeners
                    // receive a BillableSubscriptionsHolder.
                    result.setResponseContent(subscriptionsHolder);
                    AsyncTaskExecutionHelper.dispatchResult(helper,result);
                    break;

                // On 403 nothing is dispatched; only the invalid-token dialog is shown.
                case HTTP_FORBIDDEN:
                    SessionInvalidator.showInvalidTokenDialog(AsyncTaskExecutionHelper.getContext(helper));
                    break;

                default:
                    AsyncTaskExecutionHelper.dispatchResult(helper,result);
                    break;
            }
        }
        catch (Exception ex) {
            if (result.getMessageError() != null) {
                AppUtils.log(Log.ERROR,
                        "AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask.onPostExecute() - result",
                        result.getMessageError().getErrorMessage());
            }
            AppUtils.log(Log.ERROR,
                    "AsyncTaskExecutionHelper.GetBillableSubscriptionsAsyncTask.onPostExecute() - ex.getMessage()",
                    ex.getMessage());
            // Any failure in the block above, including cast or parse errors, reaches listeners as
            // HTTP_SEE_OTHER instead of the original code.
            result.setResponseCode(HTTP_SEE_OTHER);
            AsyncTaskExecutionHelper.dispatchResult(helper,result);
        }
    }
}
