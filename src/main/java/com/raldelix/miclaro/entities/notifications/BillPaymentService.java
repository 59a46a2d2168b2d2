/*
 * Serializable Gson model of a button's content that reads the JSON key msidn into the msisdn
 * field.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillPaymentService implements Serializable {

    @SerializedName("msidn")
    private String msisdn;


    public String getMsisdn() {
        return msisdn;
    }
}
