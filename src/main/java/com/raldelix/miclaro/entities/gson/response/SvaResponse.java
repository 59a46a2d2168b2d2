/*
 * Inner result block of an SVA reply, decoded by Gson.
 */
package com.raldelix.miclaro.entities.gson.response;

import com.google.gson.annotations.SerializedName;

public class SvaResponse {


    /**
     * Bound to the JSON key isError but typed as String, so the raw flag text is kept instead of a
     * boolean.
     */
    @SerializedName("isError")
    private String error;
    @SerializedName("svaResponseCode")
    private int svaResponseCode;
    @SerializedName("svaResponseMessage")
    private String svaResponseMessage;

    public String getError() {
        return error;
    }

    public int getSvaResponseCode() {
        return svaResponseCode;
    }

    /**
     * Returns an empty string instead of null, so callers get no null.
     */
    public String getSvaResponseMessage() {

        return svaResponseMessage != null ? svaResponseMessage : "";
    }


}
