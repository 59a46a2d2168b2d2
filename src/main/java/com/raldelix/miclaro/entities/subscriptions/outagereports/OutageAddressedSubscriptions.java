/*
 * Top-level wrapper whose addressedSubscriptions array becomes a list of address-and-subscriptions
 * groups. The list is null if that key is missing.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutageAddressedSubscriptions {

    @SerializedName("addressedSubscriptions")
    private List<OutageAddressedSubscription> outageAddressedSubscriptions;

    public List<OutageAddressedSubscription> getOutageAddressedSubscriptions() {
        return outageAddressedSubscriptions;
    }
}
