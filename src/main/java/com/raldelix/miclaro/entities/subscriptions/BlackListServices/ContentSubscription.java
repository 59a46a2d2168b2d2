/*
 * Gson-mapped record of one content service a subscriber is signed up to: its numeric id, several
 * text fields, two prices and a premium flag. Each field is filled from the JSON key named in its
 * @SerializedName, so renaming a Java field is harmless but changing an annotation value stops
 * that field from parsing. The getters and setters only read and write the fields, with no checks.
 */
package com.raldelix.miclaro.entities.subscriptions.BlackListServices;

import com.google.gson.annotations.SerializedName;

public class ContentSubscription {
    @SerializedName("serviceId")
    private int serviceId;

    @SerializedName("description")
    private String description;

    /**
     * The JSON key is the all-lowercase "shortcode"; only the Java field name is camel-cased.
     */
    @SerializedName("shortcode")
    private String shortCode;

    @SerializedName("subscribePhrase")
    private String subscribePhrase;

    /**
     * Both prices are doubles, so values such as 0.1 may not be exact, and a missing key leaves
     * 0.0.
     */
    @SerializedName("priceWithoutTax")
    private double priceWithoutTax;

    @SerializedName("priceWithTax")
    private double priceWithTax;

    @SerializedName("billingFrequency")
    private String billingFrequency;

    @SerializedName("premium")
    private boolean premium;

    public String getBillingFrequency() {
        return billingFrequency;
    }

    public String getDescription() {
        return description;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getSubscribePhrase() {
        return subscribePhrase;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setBillingFrequency(String billingFrequency) {
        this.billingFrequency = billingFrequency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPriceWithTax(double priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    public void setPriceWithoutTax(double priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public void setSubscribePhrase(String subscribePhrase) {
        this.subscribePhrase = subscribePhrase;
    }
}
