/*
 * Click handler for the screen's action button. It holds the adapter callback and the chosen
 * payment button, and on tap passes the callback's activity and that button to
 * PaymentButtonSelectionActivity.onPaymentButtonSelected.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import android.view.View;

import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;

public final class ButtonClickListener implements View.OnClickListener {
    public final PaymentButtonAdapterCallback owner;
    public final PaymentButton button;

    public ButtonClickListener(final PaymentButtonAdapterCallback owner, final PaymentButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        PaymentButtonSelectionActivity.onPaymentButtonSelected(this.owner.activity, this.button);
    }
}
