/*
 * Receives the CMS strings for SuspendSubscriptionFragment. It loads the subscription data only
 * when all three required keys are present: the header, active-subscriptions and
 * suspended-subscription texts. A map missing any of them is handled like a failed request: the
 * refresh indicator is hidden later and the generic processing error is shown.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class SuspendSubscriptionTaskListener implements MapResultCallback {
    final SuspendSubscriptionFragment fragment;

    public SuspendSubscriptionTaskListener(SuspendSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map<String, String> map) {
        // The cast requires the task to supply a HashMap. Presence is tested with containsKey
        // alone, so a key mapped to null or empty text still passes the check.
        HashMap<String, String> resourceStrings = (HashMap<String, String>) map;
        if (resourceStrings.containsKey(SuspendSubscriptionFragment.getCmsKeyHeader(fragment)) &&
                resourceStrings.containsKey(SuspendSubscriptionFragment.getCmsKeyActiveSubscriptions(fragment)) &&
                    resourceStrings.containsKey(SuspendSubscriptionFragment.getCmsKeySuspendedSubscription(fragment)))
            SuspendSubscriptionFragment.loadSubscriptionsData(fragment, resourceStrings);
        else {
            fragment.hideRefreshingLater();
            fragment.showRequestError(fragment.getString(R.string.error_processing_request));
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse e) {
        fragment.hideRefreshingLater();
        fragment.showRequestError(fragment.getString(R.string.error_processing_request));
    }
}
