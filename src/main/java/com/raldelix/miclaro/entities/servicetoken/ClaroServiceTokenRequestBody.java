package com.raldelix.miclaro.entities.servicetoken;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the verify API's sendToken request: the owner's identity document, the service number
 * that gets the token, and whether the token is asked for to recover the credentials.
 */
public class ClaroServiceTokenRequestBody {

    @SerializedName("documentIdentifier")
    private final String documentIdentifier;
    @SerializedName("msisdn")
    private final String msisdn;
    @SerializedName("isRecoveringCredentials")
    private final boolean isRecoveringCredentials;

    public ClaroServiceTokenRequestBody(String documentIdentifier, String msisdn,
                                        boolean isRecoveringCredentials) {
        this.documentIdentifier = documentIdentifier;
        this.msisdn = msisdn;
        this.isRecoveringCredentials = isRecoveringCredentials;
    }
}
