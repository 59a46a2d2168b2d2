/*
 * Click listener that reports an add-service tap to the callback held by the given
 * MultiplePaymentsAdapter.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import com.raldelix.miclaro.controller.MultiplePaymentsAdapterListener;

public final class ActionClickListener implements View.OnClickListener {

    final MultiplePaymentsAdapter multiplePaymentsAdapter;

    public ActionClickListener(MultiplePaymentsAdapter multiplePaymentsAdapter) {
        this.multiplePaymentsAdapter = multiplePaymentsAdapter;
    }

    /**
     * The callback must implement MultiplePaymentsAdapterListener, or this cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((MultiplePaymentsAdapterListener) MultiplePaymentsAdapter.getOnItemClickListenerCallback(multiplePaymentsAdapter)).onAddServiceClicked();
    }

}
