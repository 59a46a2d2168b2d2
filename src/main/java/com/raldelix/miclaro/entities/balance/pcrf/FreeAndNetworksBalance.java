/*
 * Models a free-and-networks balance as an OfferBalance subtype whose data lives in the
 * superclass. Every overriding getter and setter here delegates to super, so reading or writing
 * through this type uses the same state as through an OfferBalance reference.
 */
package com.raldelix.miclaro.entities.balance.pcrf;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The overridden getters and setters use the OfferBalance fields; the transient fields declared here
 * hide the same-named fields there. formattedConsumed and balanceCategory are not declared again, so they
 * still come from the superclass.
 */
public class FreeAndNetworksBalance extends OfferBalance implements Serializable {

    /**
     * These copies are transient, and Gson skips transient fields by default, so the JSON values
     * go into the superclass fields. Skipping them also keeps these serialized names from clashing
     * with the matching names in OfferBalance; Java serialization ignores them as well.
     */
    @SerializedName("total")
    private transient double total;
    @SerializedName("available")
    private transient double available;
    @SerializedName("consumed")
    private transient double consumed;
    @SerializedName("limit")
    private transient double limit;
    @SerializedName("rollover")
    private transient double rollover;
    @SerializedName("size")
    private transient double size;
    @SerializedName("balanceDefinition")
    private transient String balanceDefinition;
    @SerializedName("endDate")
    private transient String endDate;
    @SerializedName("startDate")
    private transient String startDate;
    @SerializedName("formattedTotal")
    private transient String formattedTotal;

    @SerializedName("tags")
    private transient ArrayList<String> tags;

    /**
     * Delegation is required: nothing in this class assigns the hidden private fields, so
     * returning them would give only 0 or null.
     */
    @Override
    public double getAvailable() {
        return super.getAvailable();
    }

    @Override
    public String getBalanceDefinition() {
        return super.getBalanceDefinition();
    }

    @Override
    public double getConsumed() {
        return super.getConsumed();
    }

    @Override
    public String getEndDate() {
        return super.getEndDate();
    }

    @Override
    public String getFormattedTotal() {
        return super.getFormattedTotal();
    }

    @Override
    public double getLimit() {
        return super.getLimit();
    }

    @Override
    public double getRollover() {
        return super.getRollover();
    }

    @Override
    public double getSize() {
        return super.getSize();
    }

    @Override
    public String getStartDate() {
        return super.getStartDate();
    }

    @Override
    public ArrayList<String> getTags() {
        return super.getTags();
    }

    @Override
    public double getTotal() {
        return super.getTotal();
    }

    /**
     * Setters also write the superclass fields, so a value set here shows through both the
     * inherited and the overriding getters.
     */
    @Override
    public void setAvailable(double available) {
        super.setAvailable(available);
    }

    @Override
    public void setLimit(double limit) {
        super.setLimit(limit);
    }

    @Override
    public void setRollover(double rollover) {
        super.setRollover(rollover);
    }

    @Override
    public void setSize(double size) {
        super.setSize(size);
    }
}
