/*
 * Gson model that pairs a cargoActual double with a subscriberNo string.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

public class ContentItem {

    @SerializedName("cargoActual")
    private double cargoActual;
    @SerializedName("subscriberNo")
    private String subscriberNo;
}
