/*
 * Holds the turbo button price, read as a float from the JSON key turboPrice.
 */
package com.raldelix.miclaro.entities.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferTurboButtonSettings implements Serializable
{
    @SerializedName("turboPrice")
    private float turboPrice;

    public float getTurboPrice() {
        return this.turboPrice;
    }
}
