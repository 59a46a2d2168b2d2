/*
 * Forwards a click on an options row to the options screen: each listener holds the adapter and
 * its row's item, and onClick passes the screen and the item to
 * RegisteredServiceSummaryOptions.onOptionSelected.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.view.View;

import com.raldelix.miclaro.adapters.adapteritem.TransactionTypeItem;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.RegisteredServiceSummaryOptions;

public final class OptionClickListener implements View.OnClickListener {

    final TransactionTypeItem adapterItem;
    final ServiceSummaryOptionsAdapter adapter;

    public OptionClickListener( ServiceSummaryOptionsAdapter adapter, TransactionTypeItem adapterItem ) {
        this.adapter = adapter;
        this.adapterItem = adapterItem;
    }

    @Override
    public final void onClick(View v) {

        // The adapter's constructor only accepts an ActionListener, so the cast holds; host must
        // be a RegisteredServiceSummaryOptions or the cast throws ClassCastException.
        OptionSelectionCallback callback = adapter.mOnOptionItemSelectedCallback;
        // the callback wraps the options screen that handles the selection
        RegisteredServiceSummaryOptions.onOptionSelected(
                (RegisteredServiceSummaryOptions) ((ActionListener) callback).host, adapterItem);

    }
}
