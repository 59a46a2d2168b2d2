/*
 * Loads the balance of one subscription on a background thread and records it in the shared
 * subscription balance cache. doInBackground hands the request to SubscriptionBalanceLoader with
 * the first execute argument and turns any exception into null. onPostExecute parses a 200
 * response as AccountBalance. When the balance has a valid subscription category, it adds the
 * balance to the cache model under the constructor's subscription number, writes the whole model
 * back through CacheFacade and calls onTaskCancelled on the contract. Every other outcome goes to
 * onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.balance.AccountBalance;
import com.raldelix.miclaro.entities.subscriptions.SubscriptionBalanceCacheModel;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import cache.ServiceNumberCache;

/**
 * Holds {@link GetSubscriptionBalanceAsyncTask}.
 */
public final class GetSubscriptionBalanceTask {

static class GetSubscriptionBalanceAsyncTask extends AsyncTask<String, Void, ApiResponse> {

        /**
         * Not final because the constructor can return before assigning any field.
         */
        private WeakReference<Context> weakReferenceContext;
        private TaskCallback contract;
        /**
         * Key for the cache entry; the request itself uses the execute argument instead.
         */
        private String subscriptionNumber;

        /**
         * If any argument is null, all three fields stay null, so isValidContextAndValues later
         * fails and the task ends with onTaskCompletedWithError(null), provided contract was set.
         */
        public GetSubscriptionBalanceAsyncTask(Context context, String subscriptionNumber, TaskCallback contract) {
            //a null param should denote a error and should not be allowed
            if (context == null || subscriptionNumber == null || contract == null)
                return;
            this.weakReferenceContext = new WeakReference<>(context);
            this.subscriptionNumber = subscriptionNumber;
            this.contract = contract;
        }

        /**
         * True only when the constructor stored a context, its referent is still alive, and
         * execute received a non-null first argument; execute() with no arguments gives an empty
         * array of length 0, so false.
         */
        private boolean isValidContextAndValues(String... params) {
            return weakReferenceContext != null && weakReferenceContext.get() != null &&
                    params != null && params.length > 0 && params[0] != null;
        }

        @Override
        public ApiResponse doInBackground(String... params) {
            if (isValidContextAndValues(params)) {
                try {
                    return SubscriptionBalanceLoader.sendBalanceRequest(weakReferenceContext.get(), params[0]);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            if (apiResponse != null) {
                if (apiResponse.getResponseCode() == 200) {
                    // parsing the response to the balance info
                    AccountBalance balanceDetails = new Gson().fromJson((String) apiResponse.getResponseContent(), AccountBalance.class);
                    // A 200 response whose category check fails goes to the error callback with
                    // the response, and nothing is cached.
                    if (balanceDetails.hasValidSubscriptionCategory()) {
                        // saving the data to the cache
                        SubscriptionBalanceCacheModel mobileBalanceServices =
                                ServiceNumberCache.getBalanceCacheModel();
                        // The model comes from ServiceNumberCache and is updated before it is
                        // serialized.
                        mobileBalanceServices.addBalanceForSubscription(subscriptionNumber, balanceDetails);
                        // The whole model is written under one fixed key, using putCached rather
                        // than an expiration variant.
                        CacheFacade.putCached(CacheKeys.KEY_BALANCE_FOR_SUBSCRIPTIONS, new Gson().toJson(mobileBalanceServices));
                        // notifying the caller about the loaded balance
                        contract.onTaskCancelled();
                    } else
                        contract.onTaskCompletedWithError(apiResponse);
                } else
                    contract.onTaskCompletedWithError(apiResponse);
            } else
                contract.onTaskCompletedWithError(null);
        }
    }
}
