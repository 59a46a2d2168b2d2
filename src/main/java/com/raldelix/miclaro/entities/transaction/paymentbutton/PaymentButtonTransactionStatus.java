/*
 * Result of a payment-button transaction as parsed by Gson, giving the payment date as raw text
 * and whether the transaction succeeded.
 */
package com.raldelix.miclaro.entities.transaction.paymentbutton;

import com.google.gson.annotations.SerializedName;

public class PaymentButtonTransactionStatus {

    @SerializedName("paymentDate")
    private String paymentDate;
    /**
     * Maps the JSON key transactionResult, and stays false when that key is absent.
     */
    @SerializedName("transactionResult")
    private boolean transactionSuccessful;

    public String getPaymentDate() { return paymentDate; }

    public boolean isTransactionSuccessful() { return transactionSuccessful; }
}
