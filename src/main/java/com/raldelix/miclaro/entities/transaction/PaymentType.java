/*
 * Lists what a card payment is for, sent as paymentType.
 */
package com.raldelix.miclaro.entities.transaction;

public enum PaymentType
{
    OFFER_PURCHASE,
    REFILL,
    BILL
}
