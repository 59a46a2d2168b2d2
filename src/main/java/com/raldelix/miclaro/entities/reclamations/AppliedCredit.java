package com.raldelix.miclaro.entities.reclamations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One title-value line of a reclamation's AppliedCreditapplied credits, read by Gson and passed to the details screen
 * inside a Serializable array extra.
 */
public class AppliedCredit implements Serializable {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
