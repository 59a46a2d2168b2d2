/*
 * Implements the service list callbacks for RegisteredServicesFragment by delegating to the
 * fragment's adapter and loading view.
 */
package com.raldelix.miclaro.fragments.menu;

import android.view.View;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

public final class SubscriptionPositionCallback implements ServiceListAdapterListener {
    final com.raldelix.miclaro.fragments.menu.RegisteredServicesFragment fragment;

    public SubscriptionPositionCallback(com.raldelix.miclaro.fragments.menu.RegisteredServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void openSubscriptionAt(int position) {
        // The item at this position must hold a Subscriptions as its data, or the cast throws.
        fragment.navigateToSubscriptionDetail((Subscriptions) RegisteredServicesFragment.getAdapter(fragment).getItem(position).getData());
    }

    @Override
    public final int getPositionByName(String name) {
        return RegisteredServicesFragment.getAdapter(fragment).getItemPosition(name);
    }

    /**
     * The empty state is shown by making the fragment's loading view visible, and hidden by
     * setting it to GONE, which also removes it from the layout.
     */
    @Override
    public final void showEmptyState() {
        RegisteredServicesFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideEmptyState() {
        RegisteredServicesFragment.getLoadingView(fragment).setVisibility(View.GONE);
    }
}
