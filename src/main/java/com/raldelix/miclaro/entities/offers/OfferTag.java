/*
 * Pairs a tag name with a free-text description. The name can be null, and OfferAgpConfiguration
 * skips such tags when building its map.
 */
package com.raldelix.miclaro.entities.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferTag implements Serializable
{
    @SerializedName("tagName")
    private OfferTagName name;

    @SerializedName("tagDescription")
    private String description;

    public OfferTagName getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }
}
