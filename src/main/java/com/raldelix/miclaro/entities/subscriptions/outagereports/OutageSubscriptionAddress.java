/*
 * Holds a street address from an outage response. The text getters never return null; they return
 * trimmed text in the formatter's camel case, or an empty string.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports;

import android.text.TextUtils;

import com.raldelix.miclaro.formatters.StringFormatter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutageSubscriptionAddress implements Serializable {

    @SerializedName("street")
    private String streetName;

    @SerializedName("number")
    private int streetNumber;

    @SerializedName("streetType")
    private String streetType;

    /**
     * A null or empty name gives "". Otherwise the text is trimmed before formatting, so "  MAIN
     * ST " is formatted from "MAIN ST".
     */
    public String getStreetName() {

        if (!TextUtils.isEmpty(this.streetName)) {
            return StringFormatter.formatAsCamelCase(this.streetName.trim());
        } else {
            return "";
        }
    }

    /**
     * Returns 0 when the JSON has no number, since the field is a primitive int.
     */
    public int getStreetNumber() {
        return streetNumber;
    }

    /**
     * Follows the same rule as getStreetName: "" for null or empty, otherwise the trimmed text is
     * formatted.
     */
    public String getStreetType() {

        if (!TextUtils.isEmpty(this.streetType)) {
            return StringFormatter.formatAsCamelCase(this.streetType.trim());
        } else {
            return "";
        }
    }
}
