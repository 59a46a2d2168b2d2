/*
 * Gson-parsed outage subscriptions, split into the user's own list and a third-party list.
 */
package com.raldelix.miclaro.entities.outage;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutageSubscriptionsResponse
{
    /**
     * Package-private, so same-package code can read it directly; null when the key is absent.
     */
    @SerializedName( "subscriptions" )
    List<Subscriptions> ownedList;

    @SerializedName( "thirdPartySubscriptions" )
    List<Subscriptions> thirdPartyList;

    public List<Subscriptions> getOwnedList() {
        return ownedList;
    }

    public List<Subscriptions> getThirdPartyList() {
        return thirdPartyList;
    }

    public void setOwnedList(List<Subscriptions> ownedList) {
        this.ownedList = ownedList;
    }

    public void setThirdPartyList(List<Subscriptions> thirdPartyList) {
        this.thirdPartyList = thirdPartyList;
    }
}
