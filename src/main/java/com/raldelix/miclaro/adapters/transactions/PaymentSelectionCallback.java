package com.raldelix.miclaro.adapters.transactions;

import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;

/**
 * What PaymentButtonAdapter asks of the screen when a payment button is picked. PaymentButtonAdapter
 * stores its callback as this type and casts it back to PaymentButtonAdapterCallback.
 */
public interface PaymentSelectionCallback
{
    /** Whether the button accepts the number of payments chosen (false: the screen explains why). */
    boolean validateMaximumPayments(PaymentButton button);

    /** Makes the button the one the screen's action button pays with. */
    void bindButton(PaymentButton button);
}
