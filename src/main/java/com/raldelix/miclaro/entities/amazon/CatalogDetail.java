package com.raldelix.miclaro.entities.amazon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Catalog entry of the Amazon Prime product: its price and its duration in days, both kept as
 * the strings received (e.g. "99.5" and "30"); callers parse them.
 */
@SuppressWarnings("unused")
public class CatalogDetail implements Serializable
{
    @SerializedName("price")
    private String price;

    @SerializedName("duration")
    private String duration;

    public String getPrice()
    {
        return price;
    }

    public String getDuration()
    {
        return duration;
    }
}
