/*
 * Carries the mobile data quota for one subscription as Gson reads it: plan, used and remaining
 * amounts as doubles next to preformatted text versions, plus offer id, subscription code and an
 * expiry date kept as a string. It has only getters, so values are fixed once parsed.
 */
package com.raldelix.miclaro.entities.balance;

import com.google.gson.annotations.SerializedName;

public class DataRating {

    @SerializedName("expirationDate")
    private String expirationDate;

    @SerializedName("formattedPlanData")
    private String formattedPlanData;

    @SerializedName("formattedUsedData")
    private String formattedUsedData;

    @SerializedName("offerId")
    private int offerId;

    @SerializedName("planData")
    private double planData;

    @SerializedName("remainingData")
    private double remainingData;

    @SerializedName("subscriptionCode")
    private String subscriptionCode;

    @SerializedName("usedData")
    private double usedData;

    /**
     * Gson can use this no-argument constructor; keys absent from the JSON leave numbers at 0 and
     * strings null.
     */
    public DataRating() {
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFormattedPlanData() {
        return formattedPlanData;
    }

    public String getFormattedUsedData() {
        return formattedUsedData;
    }

    public int getOfferId() {
        return offerId;
    }

    public double getPlanData() {
        return planData;
    }

    public double getRemainingData() {
        return remainingData;
    }

    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    public double getUsedData() {
        return usedData;
    }
}
