/*
 * Per-offer flags listed inside a sum-offer balance: the offer id, whether it is a sum offer, and
 * whether turbo is available.
 */
package com.raldelix.miclaro.entities.summarizedpackages;

import com.google.gson.annotations.SerializedName;

public class SumOffer  {

    @SerializedName("offerId")
    private int offerId;

    /**
     * Missing flags read as false and a missing id reads as 0, since the fields are primitives.
     */
    @SerializedName("isSumOffer")
    private boolean isSumOffer;

    @SerializedName("turboAvailable")
    private boolean turboAvailable;

    public int getOfferId() {
        return offerId;
    }

    public boolean isSumOffer() {
        return isSumOffer;
    }

    public boolean isTurboAvailable() {
        return turboAvailable;
    }
}
