/*
 * Immutable Gson request body for a cancellation, serialized as phoneNumber, type and name. The
 * msisdn constructor argument becomes the phoneNumber key.
 */
package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

public class CancellationRequestBody
{

    @SerializedName("phoneNumber")
    private final String msisdn;

    @SerializedName("type")
    private final String type;

    @SerializedName("name")
    private final String name;

    public CancellationRequestBody(String msisdn, String type, String name)
    {
        this.msisdn = msisdn;
        this.type = type;
        this.name = name;
    }

}
