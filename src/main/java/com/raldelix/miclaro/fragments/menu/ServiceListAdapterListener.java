package com.raldelix.miclaro.fragments.menu;

/**
 * Callbacks that let a service list toggle its empty state and find or open subscriptions.
 */
public interface ServiceListAdapterListener {
    void showEmptyState();
    void hideEmptyState();
    void openSubscriptionAt(int position);
    int getPositionByName(String subscriptionName);
}
