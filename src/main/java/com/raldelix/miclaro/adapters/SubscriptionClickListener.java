/*
 * Click listener for one service row. It forwards that row's subscription and holder to the
 * MultiplePaymentsAdapter's callback as a selection toggle.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.controller.MultiplePaymentsAdapterListener;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

public final class SubscriptionClickListener implements View.OnClickListener {

    final MultiplePaymentsAdapter adapter;
    final GenericAdapterItem2 item;
    final ServiceRowHolder subscriptionViewHolder;

    /**
     * The item and holder are fixed here, so this listener keeps reporting them until it is
     * replaced.
     */
    public SubscriptionClickListener(MultiplePaymentsAdapter adapter, GenericAdapterItem2 item, ServiceRowHolder subscriptionViewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.subscriptionViewHolder = subscriptionViewHolder;
    }

    /**
     * The callback must be a MultiplePaymentsAdapterListener and the item value a Subscriptions,
     * or the casts throw.
     */
    @Override
    public void onClick(View v) {

        ((MultiplePaymentsAdapterListener) MultiplePaymentsAdapter.getOnItemClickListenerCallback(adapter)).onServiceSelectionToggled(((Subscriptions) item.getItemValue()), subscriptionViewHolder);
    }


}
