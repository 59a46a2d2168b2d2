/*
 * Request body for a payment-button payment, filled through setters and serialized by Gson under
 * the annotated keys. It carries the chosen button id, the payment type, a list of per-number
 * detail entries and a password.
 */
package com.raldelix.miclaro.entities.transaction.paymentbutton;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentButtonTransaction {

    /**
     * Has a setter but no getter, so this value leaves the object only through serialization.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("paymentButtonId")
    private int paymentButtonId;
    @SerializedName("paymentDetails")
    private List<PaymentButtonTransactionDetail> paymentDetails;
    @SerializedName("paymentType")
    private PaymentButtonTransactionType paymentType;

    public void setPassword(String password) { this.password = password; }

    public void setPaymentButtonId(int paymentButtonId) { this.paymentButtonId = paymentButtonId; }

    public void setPaymentDetails(List<PaymentButtonTransactionDetail> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPaymentType(PaymentButtonTransactionType paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentButtonId() {
        return paymentButtonId;
    }

    public List<PaymentButtonTransactionDetail> getPaymentDetails() {
        return paymentDetails;
    }

    public PaymentButtonTransactionType getPaymentType() {
        return paymentType;
    }
}
