/*
 * Fetches the configuration of one subscription category on a background thread and hands the
 * parsed CategoryConfiguration to the contract. The request itself is made by
 * TaskLauncher.getCategoryConfiguration with the category given to the constructor, and arguments
 * passed to execute are ignored. On a 200 response the raw JSON is also cached, using the category
 * string as the key and an expiration read from a resource integer.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetSubscriptionCategoryConfigurationAsyncTask}.
 */
public final class GetSubscriptionCategoryConfigurationTask {

static class GetSubscriptionCategoryConfigurationAsyncTask extends AsyncTask<String, Void, ApiResponse> {

        private final WeakReference<Context> weakReferenceContext;
        /**
         * Used both as the category in the request and as the cache key.
         */
        private final String subscriptionCategory;
        private final CategoryConfigurationCallback contract;

        public GetSubscriptionCategoryConfigurationAsyncTask(Context context, String subscriptionCategory, CategoryConfigurationCallback contract) {
            this.weakReferenceContext = new WeakReference<>(context);
            this.subscriptionCategory = subscriptionCategory;
            this.contract = contract;
        }

        @Override
        public ApiResponse doInBackground(String... params) {
            // The context may already be null here; it is passed through unchanged.
            return TaskLauncher.getCategoryConfiguration(weakReferenceContext.get(), subscriptionCategory);
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            // A null response reaches the error callback as null; a non-200 response goes there
            // with the response itself.
            if (apiResponse != null) {
                if (apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The expiration is read from the context's resources, so with the context
                    // gone the text is not cached. The raw text is cached before it is parsed.
                    Context context = weakReferenceContext.get();
                    if (context != null)
                        CacheFacade.putCachedWithExpiration(subscriptionCategory,
                                (String) apiResponse.getResponseContent(),
                                context.getResources().getInteger(R.integer.sv_cache_one_day));

                    // The text is parsed even when caching was skipped, so the contract gets the
                    // result whether or not the context survived.
                    CategoryConfiguration categoryConfiguration = new Gson().fromJson((String) apiResponse.getResponseContent(), CategoryConfiguration.class);
                    contract.onCategoryConfigurationLoaded(categoryConfiguration);
                } else
                    contract.onTaskCompletedWithError(apiResponse);
            } else
                contract.onTaskCompletedWithError(null);
        }
    }
}
