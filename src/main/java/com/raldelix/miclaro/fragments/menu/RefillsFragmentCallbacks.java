/*
 * Reports the progress and result of a refill subscription-list task to a RefillsFragment. Loading
 * start and end drive the list's refresh indicator, a successful list is shown, and errors become
 * dialogs. The JSON handed to storeValueInCache is cached under the fragment's key.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.ArrayList;

public final class RefillsFragmentCallbacks implements ListTaskCallback {
    final RefillsFragment fragment;

    public RefillsFragmentCallbacks(RefillsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissLoadingAnimation() {
        fragment.stopRefreshing();
    }

    @Override
    public void onStartLoadingAnimation() {
        // Posted to the list container, so the mode-0 runnable runs on that view's message queue.
        RefillsFragment.getSubscriptionsListContainer(fragment).post(new FragmentActionRunnable(this, 0));
    }

    @Override
    public void onTaskCompletedSuccessfully(ArrayList subscriptions) {
        fragment.showSubscriptions(subscriptions);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // Returns early once the fragment is detached, before getString or a dialog needs its
        // activity.
        if (!fragment.isAdded()) return;
        String message;
        // A 403 shows only the invalid-token dialog. Any other code shows a close-only alert: the
        // generic text when isErrorMessageEmpty is true, otherwise the code and message of the
        // response's error.
        if (response.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(RefillsFragment.getActivityContext(fragment));
        } else {
            message = androidx.navigation.o_2.isErrorMessageEmpty(response) ?
                    fragment.getString(R.string.error_processing_request) :
                    AppUtils.buildErrorMessage(response.getMessageError().getCode(), response.getMessageError().getMessage());
            AppUtils.showAlertDialog(RefillsFragment.getActivityContext(fragment), R.string.empty_title, message,
                    R.string.close_capitalized);
        }
    }

    @Override
    public void storeValueInCache(String fromJson) {
        // Uses the default cache expiration.
        CacheFacade.putCachedWithDefaultExpiration(RefillsFragment.getCacheKey(fragment), fromJson);
    }
}
