/*
 * Gson model holding a single msisdn value, read from the JSON key of the same name.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

public class ButtonDetailOperationContent {

    @SerializedName("msisdn")
    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }
}
