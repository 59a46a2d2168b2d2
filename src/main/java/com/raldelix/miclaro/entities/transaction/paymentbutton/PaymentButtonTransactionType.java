/*
 * Kinds of payment-button transaction: bill payment, refill or offer purchase.
 */
package com.raldelix.miclaro.entities.transaction.paymentbutton;

public enum PaymentButtonTransactionType {

    BILL, REFILL,
    OFFER_PURCHASE
}
