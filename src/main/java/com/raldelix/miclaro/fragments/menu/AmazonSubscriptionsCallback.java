/*
 * Receives the outcome of the Amazon subscriptions use case for the subscription fragment, showing
 * either the fetched AmazonSubscriptions or the fragment's error state.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.amazon.AmazonSubscriptions;

public final class AmazonSubscriptionsCallback implements UseCaseExecuteCallback {

    final AmazonPrimeSubscriptionFragment fragment;

    public AmazonSubscriptionsCallback(AmazonPrimeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        AmazonSubscriptions response = (AmazonSubscriptions) result;
        // The refresh indicator is stopped before the attach check, so it is hidden in both
        // callbacks even when the fragment is no longer added and nothing else is shown.
        fragment.hideRefreshing();
        if (!fragment.isAdded()) return;
        AmazonPrimeSubscriptionFragment.showSubscriptions(fragment, response);
    }

    @Override
    public void onFailure(UseCaseErrorTypes error) {
        fragment.hideRefreshing();
        if (!fragment.isAdded()) return;
        fragment.showErrorState();
    }
}
