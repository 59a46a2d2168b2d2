/*
 * Handles the list of suspendable subscriptions for SuspendSubscriptionFragment, and the
 * refreshing indicator is hidden in every outcome. A non-null list is cached as raw JSON and
 * turned into adapter items together with the CMS texts held here. A null list or a task error
 * leads to an error dialog.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SubscriptionsToSuspendCallback implements com.raldelix.miclaro.asynctask.ValueTaskCallback {
    final Map cmsResponses;
    final com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment fragment;

    public SubscriptionsToSuspendCallback(com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment fragment, HashMap cmsResponses) {
        this.fragment = fragment;
        this.cmsResponses = cmsResponses;
    }

    @Override
    public final void onValueReceived(Object value, String json) {
        ArrayList<com.raldelix.miclaro.entities.suspendsubscription.SubscriptionsToSuspend> subscriptions = (ArrayList<com.raldelix.miclaro.entities.suspendsubscription.SubscriptionsToSuspend>) value;
        fragment.hideRefreshingLater();
        // A null value counts as a failure and is not cached, so a later load cannot reuse it.
        if (subscriptions != null) {
            com.raldelix.miclaro.cachehandling.CacheFacade.putCachedWithDefaultExpiration(SuspendSubscriptionFragment.getSubscriptionsCacheKey(fragment), json);
            fragment.buildAdapterItems(cmsResponses, subscriptions);
        } else {
            fragment.showErrorDialog(fragment.getString(R.string.error_processing_request));
        }
    }

    @Override
    public final void onTaskCompletedWithError(com.raldelix.miclaro.networking.ApiResponse error) {
        fragment.hideRefreshingLater();
        // The label passed along names the request that failed.
        SuspendSubscriptionFragment.showRequestError(fragment, error, "requestSubscriptionListFrom");
    }
}
