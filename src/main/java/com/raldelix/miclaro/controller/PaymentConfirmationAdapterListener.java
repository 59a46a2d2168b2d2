/*
 * Forwards item clicks from the payment confirmation list to the activity. A position click opens
 * the payment methods for that row, and a subscription click opens another-amount entry for that
 * subscription and row.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.adapters.SelectableAdapterItem2;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

public final class PaymentConfirmationAdapterListener implements SelectableAdapterItem2 {

    final PaymentConfirmationActivity activity;

    public PaymentConfirmationAdapterListener(PaymentConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClicked(int position) {
        PaymentConfirmationActivity.openPaymentMethods(activity, position);
    }

    @Override
    public void onSubscriptionClicked(Subscriptions entity, int position) {
        PaymentConfirmationActivity.openPaymentAnotherAmount(activity, entity, position);
    }
}
