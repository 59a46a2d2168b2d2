/*
 * Wraps the sumOffers object of a balance response, which is mapped as the detailed balance with
 * grouped offers.
 */
package com.raldelix.miclaro.entities.summarizedpackages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SumOfferBalanceDetails implements Serializable {

    @SerializedName("sumOffers")
    private SumOffersDetails sumOffers;

    public SumOffersDetails getSumOffers() {
        return sumOffers;
    }
}
