/*
 * Summarized balance across sum offers. It holds accumulated days, end date and degradation speed
 * as strings, raw consumed, available and total volumes as doubles, and the list of member offers.
 * SumOffersDetails extends it to add grouped offers, so this mapping is also used for that nested
 * object.
 */
package com.raldelix.miclaro.entities.summarizedpackages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SumOfferBalance implements Serializable {

    @SerializedName("accumulatedDays")
    private String accumulatedDays;

    @SerializedName("endDate")
    private String endDate;

    /**
     * The JSON key spells speed with a lower-case s. getSumDegradationSpeed is the accessor under
     * a regular name.
     */
    @SerializedName("sumDegradationspeed")
    private String sumDegradationspeed;

    @SerializedName("unformattedAccumulatedConsumed")
    private double unformattedAccumulatedConsumed;

    /**
     * These two keys write accumulated in lower case, unlike the consumed key above. The names
     * must match the JSON exactly, or the value stays 0.0.
     */
    @SerializedName("unformattedaccumulatedAvailable")
    private double unformattedaccumulatedAvailable;

    @SerializedName("unformattedaccumulatedVolume")
    private double unformattedaccumulatedVolume;

    @SerializedName("sumOffers")
    private List<SumOffer> sumOffers;

    public String getAccumulatedDays() {
        return accumulatedDays;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSumDegradationSpeed() {
        return sumDegradationspeed;
    }

    public List<SumOffer> getSumOffers() {
        return sumOffers;
    }

    public double getUnformattedAccumulatedConsumed() {
        return unformattedAccumulatedConsumed;
    }

    public double getUnformattedaccumulatedAvailable() {
        return unformattedaccumulatedAvailable;
    }

    public double getUnformattedaccumulatedVolume() {
        return unformattedaccumulatedVolume;
    }
}
