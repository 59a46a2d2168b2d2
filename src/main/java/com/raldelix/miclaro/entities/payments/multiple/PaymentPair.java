/*
 * One line item in a bulk card payment, carrying the amount, the reconnection amount and a
 * third-party flag for a single msisdn. It has setters only and is serialized by Gson.
 */
package com.raldelix.miclaro.entities.payments.multiple;

import com.google.gson.annotations.SerializedName;

public class PaymentPair {

    @SerializedName("amount")
    private double amount;

    /**
     * A long here, while other classes carry msisdns as strings, so callers must convert the value
     * before setting it.
     */
    @SerializedName("msisdn")
    private long msisdn;

    @SerializedName("reconnectionAmount")
    private double reconnectionAmount;

    @SerializedName("thirdParty")
    private boolean thirdParty;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMsisdn(long msisdn) {
        this.msisdn = msisdn;
    }

    public void setReconnectionAmount(double reconnectionAmount) {
        this.reconnectionAmount = reconnectionAmount;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }
}
