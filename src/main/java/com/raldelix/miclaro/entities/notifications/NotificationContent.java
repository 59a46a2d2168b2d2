/*
 * Serializable Gson model of one item in a notification body's content list, pairing a cargoActual
 * amount with a subscriber number. cargoActual is 0.0 when the key is absent.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationContent implements Serializable {

    @SerializedName("cargoActual")
    private double cargoActual;
    @SerializedName("subscriberNo")
    private String subscriberNo;

    public double getCargoActual() {
        return cargoActual;
    }

    public String getSubscriberNo() {
        return subscriberNo;
    }
}
