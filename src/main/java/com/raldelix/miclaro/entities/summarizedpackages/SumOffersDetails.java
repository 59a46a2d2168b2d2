/*
 * Extends the summarized balance with grouped offers: a list of maps, each mapping a string key to
 * that key's offers.
 */
package com.raldelix.miclaro.entities.summarizedpackages;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SumOffersDetails extends SumOfferBalance {

    @SerializedName("groupedSumOffersArray")
    private List<Map<String, List<GroupedSumOffer>>> groupedSumOffers;

    public List<Map<String, List<GroupedSumOffer>>> getGroupedSumOffers() {
        return groupedSumOffers;
    }
}
