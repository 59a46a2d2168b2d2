/*
 * Holds a billables response that Gson splits into two lists, the caller's own billable
 * subscriptions and those of third parties. Either list is null when its key is missing from the
 * JSON. Only the own list can be replaced afterwards, through its setter.
 */
package com.raldelix.miclaro.entities.payments.multiple;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BillableSubscriptionsHolder {

    @SerializedName("billables")
    private ArrayList<OwnBillableSubscriptions> ownBillableSubscriptions;

    @SerializedName("thirdPartyBillables")
    private ArrayList<ThirdPartyBillableSubscriptions> thirdPartyBillableSubscriptions;

    public ArrayList<OwnBillableSubscriptions> getOwnBillableSubscriptions() {
        return ownBillableSubscriptions;
    }

    public ArrayList<ThirdPartyBillableSubscriptions> getThirdPartyBillableSubscriptions() {
        return thirdPartyBillableSubscriptions;
    }

    public void setOwnBillableSubscriptions(ArrayList<OwnBillableSubscriptions> ownBillableSubscriptions) {
        this.ownBillableSubscriptions = ownBillableSubscriptions;
    }
}
