/*
 * One grouped offer entry in a summarized package, mapped by Gson and Serializable so it can be
 * stored or passed as a whole. Consumed amount, duration and start date stay as the strings sent;
 * only offerId is numeric.
 */
package com.raldelix.miclaro.entities.summarizedpackages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupedSumOffer implements Serializable {

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("consumed")
    private String consumed;

    @SerializedName("duration")
    private String duration;

    @SerializedName("offerId")
    private int offerId;

    @SerializedName("startDate")
    private String startDate;

    /**
     * The JSON key here is isTurboAvailable, unlike turboAvailable in SumOffer. Both classes
     * expose the value through isTurboAvailable().
     */
    @SerializedName("isTurboAvailable")
    private boolean isTurboAvailable;

    public String getConsumed() {
        return consumed;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDuration() {
        return duration;
    }

    public int getOfferId() {
        return offerId;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isTurboAvailable() {
        return isTurboAvailable;
    }
}
