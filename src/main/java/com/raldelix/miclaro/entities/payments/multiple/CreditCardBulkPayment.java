/*
 * Extends the single-card payment body with a "payments" list of PaymentPair entries, so one
 * request carries the card data plus an amount for each line.
 */
package com.raldelix.miclaro.entities.payments.multiple;

import com.raldelix.miclaro.entities.payments.creditcard.CreditCardPayments;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreditCardBulkPayment extends CreditCardPayments {

    @SerializedName("payments")
    private List<PaymentPair> payments;

    /**
     * Starts with an empty list, so callers can add pairs straight through getPayments without a
     * null check.
     */
    public CreditCardBulkPayment() {
        payments = new ArrayList<>();
    }

    public List<PaymentPair> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentPair> payments) {
        this.payments = payments;
    }
}
