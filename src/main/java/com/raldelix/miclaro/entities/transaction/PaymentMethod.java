/*
 * Lists the ways a payment can be made. Each constant can also carry a card or a payment button.
 */
package com.raldelix.miclaro.entities.transaction;

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;

public enum PaymentMethod
{
    CREDIT_OR_DEBIT_CARD,
    BILL_CHARGE,
    AVAILABLE_BALANCE,
    PAYMENT_BUTTON;

    /**
     * Enum constants exist once per class loader, so these fields are shared. A value set through
     * any reference to a constant is seen by every other user of that constant until it is
     * replaced.
     */
    private CreditCard creditCard;
    private PaymentButton paymentButton;

    public CreditCard getCreditCard()
    {
        return this.creditCard;
    }

    public PaymentButton getPaymentButton()
    {
        return this.paymentButton;
    }

    public void setCreditCard(CreditCard value)
    {
        this.creditCard = value;
    }

    public void setPaymentButton(PaymentButton value)
    {
        this.paymentButton = value;
    }
}
