/*
 * One line item of a payment-button transaction: the number being paid, its amount and a separate
 * reconnection amount, set before serialization and readable through getters.
 */
package com.raldelix.miclaro.entities.transaction.paymentbutton;

import com.google.gson.annotations.SerializedName;

public class PaymentButtonTransactionDetail {

    /**
     * Both amounts are doubles and stay 0.0 if never set.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("reconnectionAmount")
    private double reconnectionAmount;

    public void setAmount(double amount) { this.amount = amount; }

    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }

    public void setReconnectionAmount(double reconnectionAmount) {
        this.reconnectionAmount = reconnectionAmount;
    }

    public double getAmount() {
        return amount;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public double getReconnectionAmount() {
        return reconnectionAmount;
    }
}
