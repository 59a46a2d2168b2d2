/*
 * Drives the subscription list load for SubscriptionSelectionFragment. It starts and stops the
 * pull-to-refresh spinner, caches the raw result under the fragment's key and passes the resulting
 * list to the fragment. A 403 failure shows the invalid-token dialog, and any other failure shows
 * the generic error dialog.
 */
package com.raldelix.miclaro.fragments;

import android.app.Activity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.ArrayList;

public final class ListLoadCallback implements ListTaskCallback {
    final SubscriptionSelectionFragment fragment;
    public ListLoadCallback(SubscriptionSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartLoadingAnimation() {
        // Posting queues setRefreshing on the container's message queue instead of calling it from
        // here; RefreshingRunnable does the actual call.
        SubscriptionSelectionFragment.getSubscriptionsListContainer(fragment)
                .post(new RefreshingRunnable(this));
    }

    @Override
    public void storeValueInCache(String result) {
        // Cached with the default expiration, so later loads can reuse the result until it
        // expires.
        CacheFacade.putCachedWithDefaultExpiration(SubscriptionSelectionFragment
                .getCacheKey(fragment), result);
    }

    @Override
    public void onDismissLoadingAnimation() {
        fragment.hideRefreshing();
    }

    @Override
    public void onTaskCompletedSuccessfully(ArrayList data) {
        fragment.showSubscriptions(data);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse responseWithError) {
        if (403 == responseWithError.getResponseCode()) {
            SessionInvalidator.showInvalidTokenDialog(SubscriptionSelectionFragment
                    .getHostActivity(fragment));
        } else {
            // This branch takes the activity from the fragment's context cast to Activity, while
            // the 403 branch uses getHostActivity.
            Activity mActivity = (Activity) fragment.getContext();
            AppUtils.showInfoDialog(mActivity, R.string.empty_title,
                    R.string.error_processing_request, R.string.close_capitalized);
        }
    }
}
