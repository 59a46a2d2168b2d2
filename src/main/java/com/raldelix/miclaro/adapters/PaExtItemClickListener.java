/*
 * Forwards a tap on a subscription header row to CreatePaExtActivity.handleItemClick, along with
 * the item captured at construction.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import com.raldelix.miclaro.adapters.adapteritem.SubscriptionHeaderAdapterItem;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.CreatePaExtActivity;

public final class PaExtItemClickListener implements View.OnClickListener {
    final ServiceSelectionAdapter adapter;
    final SubscriptionHeaderAdapterItem item;

    public PaExtItemClickListener(ServiceSelectionAdapter serviceSelectionAdapter, SubscriptionHeaderAdapterItem item) {
        super();
        this.adapter = serviceSelectionAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's callback must be an ActionListener whose host is a CreatePaExtActivity;
        // each cast is checked at tap time and throws ClassCastException otherwise.
        SelectableAdapterItem listener = ServiceSelectionAdapter.getOnItemClickListenerCallback(this.adapter);
        SubscriptionHeaderAdapterItem item = this.item;
        CreatePaExtActivity.handleItemClick((CreatePaExtActivity) ((ActionListener) listener).host, item);
    }
}
