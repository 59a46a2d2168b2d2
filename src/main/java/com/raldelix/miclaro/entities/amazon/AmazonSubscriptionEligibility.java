/*
 * Serializable Gson model saying whether a subscription is active and whether it qualifies for a
 * promotion, plus a numeric resultCode and a description.
 */
package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class AmazonSubscriptionEligibility implements Serializable
{
    /**
     * The JSON keys carry an "is" prefix that the field names drop, giving the accessors
     * isPromotion and isActive.
     */
    @SerializedName("isPromotion")
    private boolean promotion;

    @SerializedName("isActive")
    private boolean active;

    /**
     * Stored as an int here, unlike the string resultCode in AmazonProductOrderDetail.
     */
    @SerializedName("resultCode")
    private int resultCode;

    @SerializedName("description")
    private String description;

    public void setPromotion(boolean promotion)
    {
        this.promotion = promotion;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean isPromotion()
    {
        return promotion;
    }

    public boolean isActive()
    {
        return active;
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public String getDescription()
    {
        return description;
    }
}
