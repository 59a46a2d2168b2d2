/*
 * Holds one app network's icon URL, read from the JSON key iconURL.
 */
package com.raldelix.miclaro.entities.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferAppNetwork implements Serializable
{
    @SerializedName("iconURL")
    private String iconURL;

    public String getIconURL() {
        return this.iconURL;
    }
}
