/*
 * Gson-mapped list of msisdn strings, read from the JSON key "affecteds", tagged with a list-type
 * string; both fields are read-only.
 */
package com.raldelix.miclaro.entities.subscriptions.CollectCallServices;

import com.google.gson.annotations.SerializedName;

public class CollectCallsSubscriptions {

    @SerializedName("listType")
    private String SubscriptionsType;

    @SerializedName("affecteds")
    private String msisdns[];


    public String[] getMsisdns() {
        return msisdns;
    }

    public String getSubscriptionsType() {
        return SubscriptionsType;
    }
}
