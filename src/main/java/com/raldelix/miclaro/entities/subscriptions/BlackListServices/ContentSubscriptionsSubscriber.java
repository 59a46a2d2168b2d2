/*
 * Gson-mapped pair of consent flags for a subscriber: whether they accept promotions and whether
 * they accept subscriptions.
 */
package com.raldelix.miclaro.entities.subscriptions.BlackListServices;

import com.google.gson.annotations.SerializedName;

public class ContentSubscriptionsSubscriber {

    /**
     * Both flags are primitive booleans, so a key absent from the JSON reads back as false rather
     * than null.
     */
    @SerializedName("acceptsPromotions")
    private boolean acceptsPromotions;

    @SerializedName("acceptsSubscriptions")
    private boolean acceptsSubscriptions;

    public boolean isAcceptsPromotions() {
        return acceptsPromotions;
    }

    public boolean isAcceptsSubscriptions() {
        return acceptsSubscriptions;
    }

    public void setAcceptsPromotions(boolean acceptsPromotions) {
        this.acceptsPromotions = acceptsPromotions;
    }

    public void setAcceptsSubscriptions(boolean acceptsSubscriptions) {
        this.acceptsSubscriptions = acceptsSubscriptions;
    }
}
