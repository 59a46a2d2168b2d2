package com.raldelix.miclaro.entities.balance.pcrf;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The overridden getters and setters use the fields declared here, which hide the same-named
 * fields in OfferBalance. formattedConsumed and balanceCategory are not declared again, so they
 * still come from the superclass.
 */
public class FreeAndNetworksBalance extends OfferBalance implements Serializable {

    @SerializedName("total")
    private double total;
    @SerializedName("available")
    private double available;
    @SerializedName("consumed")
    private double consumed;
    @SerializedName("limit")
    private double limit;
    @SerializedName("rollover")
    private double rollover;
    @SerializedName("size")
    private double size;
    @SerializedName("balanceDefinition")
    private String balanceDefinition;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("formattedTotal")
    private String formattedTotal;

    @SerializedName("tags")
    private ArrayList<String> tags;

    @Override
    public double getAvailable() {
        return available;
    }

    @Override
    public String getBalanceDefinition() {
        return balanceDefinition;
    }

    @Override
    public double getConsumed() {
        return consumed;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public String getFormattedTotal() {
        return formattedTotal;
    }

    @Override
    public double getLimit() {
        return limit;
    }

    @Override
    public double getRollover() {
        return rollover;
    }

    @Override
    public double getSize() {
        return size;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public ArrayList<String> getTags() {
        return tags;
    }

    @Override
    public double getTotal() {
        return total;
    }

    @Override
    public void setAvailable(double available) {
        this.available = available;
    }

    @Override
    public void setLimit(double limit) {
        this.limit = limit;
    }

    @Override
    public void setRollover(double rollover) {
        this.rollover = rollover;
    }

    @Override
    public void setSize(double size) {
        this.size = size;
    }
}
