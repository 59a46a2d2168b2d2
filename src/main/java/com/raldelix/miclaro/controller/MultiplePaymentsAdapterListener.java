/*
 * Adapter callbacks for the multiple payments list that only delegate to static helpers of
 * MultiplePaymentsActivity: tapping add starts third-party service registration, and toggling a
 * service row passes the subscription and its holder to toggleSubscriptionSelection.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.adapters.AdapterSelectionCallback;
import com.raldelix.miclaro.adapters.ServiceRowHolder;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

/**
 * Callback for the service items in the payment list screen.
 */
public final class MultiplePaymentsAdapterListener implements AdapterSelectionCallback {

    final MultiplePaymentsActivity activity;

    public MultiplePaymentsAdapterListener(MultiplePaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddServiceClicked() {
        MultiplePaymentsActivity.startRegisterThirdPartyService(activity);
    }

    @Override
    public void onServiceSelectionToggled(Subscriptions subscriptions, ServiceRowHolder holder) {
        MultiplePaymentsActivity.toggleSubscriptionSelection(activity, subscriptions, holder);
    }

}
