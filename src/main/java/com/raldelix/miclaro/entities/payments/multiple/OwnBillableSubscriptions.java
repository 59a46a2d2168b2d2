/*
 * A serializable record of one account's billing state: balance, past-due and expected amounts,
 * status, dates, and the msisdn lines it covers. It is filled from JSON by Gson. It is also stored
 * per account in BillableInfoForBanCollection, which means it goes through a cached JSON round
 * trip. Implementing Serializable also lets it pass through Java serialization. Missing numeric
 * keys default to zero, and missing strings and lists stay null. Only balance, msisdns and status
 * have setters, so everything else comes from the parsed data.
 */
package com.raldelix.miclaro.entities.payments.multiple;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OwnBillableSubscriptions implements Serializable {

    @SerializedName("balance")
    private double balance;

    @SerializedName("msisdns")
    private List<String> msisdns;

    /**
     * Kept as the raw string from the JSON and never parsed here. preferredPaymentDate is handled
     * the same way.
     */
    @SerializedName("billDate")
    private String billDate;

    @SerializedName("pastDueAmount")
    private double pastDueAmount;

    @SerializedName("status")
    private String status;

    @SerializedName("paymentInTransit")
    private boolean paymentInTransit;

    @SerializedName("preferredPaymentDate")
    private String preferredPaymentDate;

    @SerializedName("currentQuoteNumber")
    private long currentQuoteNumber;

    @SerializedName("initialQuote")
    private boolean initialQuote;

    @SerializedName("reconnectionAmount")
    private double reconnectionAmount;

    /**
     * The JSON key is subscriptionCategories, but the field and its getter call these service
     * categories.
     */
    @SerializedName("subscriptionCategories")
    private ArrayList<String> serviceCategories;

    @SerializedName("expectedPaymentAmount")
    private double expectedPaymentAmount;

    public double getBalance() {
        return balance;
    }

    public String getBillDate() {
        return billDate;
    }

    public long getCurrentQuoteNumber() {
        return currentQuoteNumber;
    }

    public double getExpectedPaymentAmount() {
        return expectedPaymentAmount;
    }

    public List<String> getMsisdns() {
        return msisdns;
    }

    public double getPastDueAmount() {
        return pastDueAmount;
    }

    public String getPreferredPaymentDate() {
        return preferredPaymentDate;
    }

    public double getReconnectionAmount() {
        return reconnectionAmount;
    }

    public ArrayList<String> getServiceCategories() {
        return serviceCategories;
    }

    public String getStatus() {
        return status;
    }

    public boolean isInitialQuote() {
        return initialQuote;
    }

    public boolean isPaymentInTransit() {
        return paymentInTransit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setMsisdns(List<String> msisdns) {
        this.msisdns = msisdns;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
