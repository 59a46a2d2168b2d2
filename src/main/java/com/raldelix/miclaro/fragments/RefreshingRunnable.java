/*
 * When run, turns on the refresh spinner of the subscriptions container; ListLoadCallback posts it
 * when loading starts.
 */
package com.raldelix.miclaro.fragments;

public final class RefreshingRunnable implements Runnable {
    public final ListLoadCallback owner;
    public RefreshingRunnable(ListLoadCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        SubscriptionSelectionFragment.getSubscriptionsListContainer(owner.fragment).setRefreshing(true);
    }
}
