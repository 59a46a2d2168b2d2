/*
 * Pairs one service address with the subscriptions at that address, as mapped from an outage
 * response. Either one is null when its JSON key is absent.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutageAddressedSubscription {

    @SerializedName("address")
    private OutageSubscriptionAddress address;

    @SerializedName("subscriptions")
    private List<OutageSubscription> subscriptions;

    public OutageSubscriptionAddress getAddress() {
        return address;
    }

    public List<OutageSubscription> getSubscriptions() {
        return subscriptions;
    }
}
