package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an Amazon Prime subscription order: the link where the customer finishes activating
 * the subscription with Amazon.
 */
@SuppressWarnings("unused")
public class AmazonSubscriptionActivationInfo
{
    @SerializedName("url")
    private String url;

    public String getUrl()
    {
        return url;
    }
}
