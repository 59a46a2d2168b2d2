/*
 * Gson-mapped favorite-number entry for prepaid lines that extends the shared Subscriptions type.
 * It carries the favorite msisdn, two date strings, an adjustment amount and a favorite type. Only
 * the msisdn and the type have setters; the other fields come from JSON alone.
 */
package com.raldelix.miclaro.entities.subscriptions.Favorites;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.annotations.SerializedName;

public class PrepaidFavoriteSubscription extends Subscriptions {



    @SerializedName("msisdnFavorite")
    private String msisdnFavorite;

    @SerializedName("lastUpdate")
    private String lastUpdate;

    /**
     * Dates are kept as the raw strings received and are not parsed here.
     */
    @SerializedName("expirationDate")
    private String expirationDate;

    /**
     * A boxed Double, so a missing amount reads back as null, and unboxing it unchecked throws a
     * NullPointerException.
     */
    @SerializedName("adjustmentAmount")
    private Double adjustmentAmount;

    @SerializedName("prepaidFavoriteSubscriptionsType")
    private PrepaidFavoriteSubscriptionsType prepaidFavoriteSubscriptionsType;

    public Double getAdjustmentAmount() {
        return adjustmentAmount;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getMsisdnFavorite() {
        return msisdnFavorite;
    }

    public PrepaidFavoriteSubscriptionsType getPrepaidFavoriteSubscriptionsType() {
        return prepaidFavoriteSubscriptionsType;
    }

    public void setMsisdnFavorite(String msisdnFavorite) {
        this.msisdnFavorite = msisdnFavorite;
    }

    public void setPrepaidFavoriteSubscriptionsType(PrepaidFavoriteSubscriptionsType prepaidFavoriteSubscriptionsType) {
        this.prepaidFavoriteSubscriptionsType = prepaidFavoriteSubscriptionsType;
    }

}
