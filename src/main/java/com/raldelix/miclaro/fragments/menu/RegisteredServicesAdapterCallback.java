/*
 * Connects a service list adapter to RegisteredServicesFragment for one Subscriptions object. It
 * looks up positions in the fragment's adapter and toggles the fragment's loading view. It
 * forwards an opened position, together with the stored subscription, to updateSubscriptionAt.
 */
package com.raldelix.miclaro.fragments.menu;

import android.view.View;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

public final class RegisteredServicesAdapterCallback implements ServiceListAdapterListener {

    final RegisteredServicesFragment fragment;
    final Subscriptions subscription;

    public RegisteredServicesAdapterCallback(RegisteredServicesFragment fragment, Subscriptions subscription) {
        this.fragment = fragment;
        this.subscription = subscription;
    }

    @Override
    public int getPositionByName(String modifyingValue) {
        return RegisteredServicesFragment.getAdapter(fragment).getPositionOf(modifyingValue);
    }

    @Override
    public void showEmptyState() {
       // showEmptyState shows the fragment's loading view. hideEmptyState sets it to GONE, so the
       // view also stops taking layout space.
       RegisteredServicesFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void openSubscriptionAt(int position) {
        fragment.updateSubscriptionAt(subscription, position);
    }

    @Override
    public void hideEmptyState() {
        RegisteredServicesFragment.getLoadingView(fragment).setVisibility(View.GONE);
    }
}
