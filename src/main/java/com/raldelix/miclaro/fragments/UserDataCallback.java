/*
 * Handles the CMS messages requested by SubscriptionSelectionFragment. It applies them to the
 * fragment and then starts the subscription load. Any error shows the generic processing-error
 * dialog, which closes with the plain close label, and no subscription load starts.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class UserDataCallback implements MapResultCallback {

    final SubscriptionSelectionFragment fragment;

    public UserDataCallback(SubscriptionSelectionFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTaskCompletedSuccessfully(Map cmsMessages) {
        // The messages are applied first, and the subscription load starts only after a successful
        // CMS response.
        SubscriptionSelectionFragment.applyMessages(fragment, (HashMap<String, String>) cmsMessages);
        SubscriptionSelectionFragment.loadSubscriptionsOrFetch(fragment);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse responseWithError) {
        AppUtils.showInfoDialog(SubscriptionSelectionFragment.getHostActivity(fragment),
                R.string.empty_title,
                R.string.error_processing_request,
                R.string.close);
    }
}
