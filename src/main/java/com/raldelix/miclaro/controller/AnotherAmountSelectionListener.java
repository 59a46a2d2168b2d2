/*
 * Relays callbacks into PaymentAnotherAmountActivity. updateAmount stores the chosen partial
 * amount on the activity's subscriptions and renders the footer message as HTML.
 * setProgressVisible shows or hides the reconnection amount text view.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.adapters.AdapterMarkerInterfaceOne;
import com.raldelix.miclaro.utilities.HtmlUtils;

public final class AnotherAmountSelectionListener implements AdapterMarkerInterfaceOne {
    final PaymentAnotherAmountActivity activity;

    public AnotherAmountSelectionListener(PaymentAnotherAmountActivity paymentAnotherAmountActivity) {
        this.activity = paymentAnotherAmountActivity;
    }

    public final void updateAmount(String amount, String message) {
        PaymentAnotherAmountActivity.getSubscriptions(this.activity).setServicePartialPaymentAmount(amount);
        PaymentAnotherAmountActivity.getInformationFooterMessage(this.activity).setText(HtmlUtils.fromHtml(message));
    }

    public final void setProgressVisible(boolean visible) {
        // true maps to View.VISIBLE (0) and false to View.GONE (8), so a hidden view also gives up
        // its layout space.
        PaymentAnotherAmountActivity.getReconnectionAmountTextView(this.activity).setVisibility(visible ? 0 : 8);
    }
}
