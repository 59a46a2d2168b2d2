/*
 * Serializable Gson model for a product order result: a string resultCode plus the subscription
 * detail under the subscription key. AmazonProductOrder reaches product and catalog data through
 * this class.
 */
package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class AmazonProductOrderDetail implements Serializable
{

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("subscription")
    private AmazonSubscriptionDetail subscription;

    public void setResultCode(String resultCode)
    {
        this.resultCode = resultCode;
    }

    public String getResultCode()
    {
        return resultCode;
    }

    public void setSubscription(AmazonSubscriptionDetail subscription)
    {
        this.subscription = subscription;
    }

    public AmazonSubscriptionDetail getSubscription()
    {
        return subscription;
    }

}
