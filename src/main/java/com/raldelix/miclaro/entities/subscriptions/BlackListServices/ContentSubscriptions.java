/*
 * Gson-mapped pairing of a subscription id and an msisdn string with the content service it refers
 * to. The service is read from the nested JSON object under the key "service".
 */
package com.raldelix.miclaro.entities.subscriptions.BlackListServices;

import com.google.gson.annotations.SerializedName;

public class ContentSubscriptions {

    /**
     * Held as a long rather than an int, unlike the service id, so ids above 2147483647 still
     * parse.
     */
    @SerializedName("subscriptionId")
    private long subscriptionId;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("service")
    private ContentSubscription contentSubscription;

    public ContentSubscription getContentSubscription() {
        return contentSubscription;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setContentSubscription(ContentSubscription contentSubscription) {
        this.contentSubscription = contentSubscription;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
