/*
 * A third-party billable entry. It adds an id and a single msisdn string to all the inherited
 * own-subscription fields.
 */
package com.raldelix.miclaro.entities.payments.multiple;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyBillableSubscriptions extends OwnBillableSubscriptions {

    @SerializedName("id")
    private String id;

    @SerializedName("msisdn")
    private String msisdn;

    public String getId() {
        return id;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
