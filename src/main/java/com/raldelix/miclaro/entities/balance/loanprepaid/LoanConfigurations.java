/*
 * Holds one loan option mapped by Gson: an integer id, a description, the amount and the payment
 * amount.
 */
package com.raldelix.miclaro.entities.balance.loanprepaid;

import com.google.gson.annotations.SerializedName;

public class LoanConfigurations {
    @SerializedName("loanConfigurationId")
    private int loanConfigurationId;
    @SerializedName("paymentAmount")
    private double paymentAmount;
    @SerializedName("configurationDescription")
    private String configurationDescription;
    @SerializedName("amount")
    private double amount;

    public double getAmount() {
        return amount;
    }

    public String getConfigurationDescription() {
        return configurationDescription;
    }

    public int getLoanConfigurationId() {
        return loanConfigurationId;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * This is the only setter, so the amount is the one field callers can replace after parsing;
     * the id, description and payment amount keep their parsed values.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }
}
