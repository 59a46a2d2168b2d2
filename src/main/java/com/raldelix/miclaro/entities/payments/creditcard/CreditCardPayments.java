/*
 * The request body for a credit card payment, built through setters and then serialized by Gson.
 * Several field names differ from their JSON keys: amount, cvv2, msisdn and password. Unset
 * doubles are sent as 0.0, and Gson leaves null strings out by default. CreditCardBulkPayment
 * extends this class, so these keys also appear in bulk requests.
 */
package com.raldelix.miclaro.entities.payments.creditcard;

import com.google.gson.annotations.SerializedName;

public class CreditCardPayments {

    @SerializedName("amount")
    private double transactionAmount;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("cvv2")
    private String creditCardCvv2;

    @SerializedName("msisdn")
    private String subscriptionMsisdn;

    @SerializedName("password")
    private String userPassword;

    @SerializedName("reconnectionAmount")
    private double reconnectionAmount;

    @SerializedName("token")
    private String token;

    /**
     * The only getter, so the other values are meant to be written and serialized rather than read
     * back.
     */
    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCreditCardCvv2(String creditCardCvv2) {
        this.creditCardCvv2 = creditCardCvv2;
    }

    public void setReconnectionAmount(double reconnectionAmount) {
        this.reconnectionAmount = reconnectionAmount;
    }

    public void setSubscriptionMsisdn(String subscriptionMsisdn) {
        this.subscriptionMsisdn = subscriptionMsisdn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
