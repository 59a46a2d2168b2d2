package com.raldelix.miclaro.entities.register;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the request that adds a third party's service to the account for payments
 * (customers/{id}/thirdParty/): the owner's identity document, the plain service number and the
 * code the owner received.
 */
public class ThirdPartySubscriptionToAdd {

    @SerializedName("documentIdentifier")
    private final String documentIdentifier;
    @SerializedName("msisdn")
    private final String msisdn;
    @SerializedName("token")
    private final String token;

    public ThirdPartySubscriptionToAdd(String documentIdentifier, String msisdn, String token) {
        this.documentIdentifier = documentIdentifier;
        this.msisdn = msisdn;
        this.token = token;
    }
}
