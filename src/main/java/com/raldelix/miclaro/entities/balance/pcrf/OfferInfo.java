/*
 * Describes one offer as Gson maps it from JSON. It holds the id, descriptions, price, type
 * strings, turbo availability and price, category, roaming zone, unlimited flags, the offer's
 * balances and its AGP configuration. Price, description and type can be changed after parsing;
 * the other fields are read-only. Fields whose keys are missing stay null, 0 or false.
 */
package com.raldelix.miclaro.entities.balance.pcrf;

import com.raldelix.miclaro.entities.offers.OfferAgpConfiguration;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfferInfo {
    @SerializedName("offerId")
    private int offerId;
    @SerializedName("description")
    private String description;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("price")
    private double price;
    /**
     * "type" and "offerType" are separate JSON keys with separate fields, and setType changes only
     * this one.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("offerTypeLegend")
    private String offerTypeLegend;
    @SerializedName("unlimitedText")
    private String unlimitedText;
    @SerializedName("internalExplanation")
    private String internalExplanation;
    /**
     * The Java names differ from the JSON keys "turboAvailable" and "turboPrice", so the
     * annotations alone control the mapping. Renaming the fields is harmless, but changing the
     * annotation strings breaks parsing.
     */
    @SerializedName("turboAvailable")
    private boolean turboChargerAvailable;
    @SerializedName("turboPrice")
    private double turboChargerPrice;
    @SerializedName("category")
    private String category;
    @SerializedName("roamingZoneId")
    private int roamingZoneId;
    @SerializedName("offerType")
    private String offerType;
    /**
     * prepaidUnlimited and unlimited come from different keys and are read independently; neither
     * is derived from the other.
     */
    @SerializedName("prepaidUnlimited")
    private boolean prepaidUnlimited;

    /**
     * getBalances returns this same list object, so any change a caller makes to it changes this
     * offer's balances. It is null when the key is absent.
     */
    @SerializedName("balances")
    private ArrayList<OfferBalance> balances;
    @SerializedName("unlimited")
    private boolean unlimited;
    @SerializedName("agpConfiguration")
    private OfferAgpConfiguration agpConfiguration;

    public OfferAgpConfiguration getAgpConfiguration() {
        return agpConfiguration;
    }

    public ArrayList<OfferBalance> getBalances() {
        return balances;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getInternalExplanation() {
        return internalExplanation;
    }

    public int getOfferId() {
        return offerId;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOfferTypeLegend() {
        return offerTypeLegend;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Price, description and type are the only fields with setters, letting callers replace parsed
     * values before display.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getRoamingZoneId() {
        return roamingZoneId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public boolean isTurboChargerAvailable() {
        return turboChargerAvailable;
    }

    public double getTurboChargerPrice() {
        return turboChargerPrice;
    }

    public String getType() {
        return type;
    }

    public String getUnlimitedText() {
        return unlimitedText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public boolean isPrepaidUnlimited() {
        return prepaidUnlimited;
    }
}
