/*
 * Takes the result of a message lookup for one offer and shows the matching bottom sheet in the
 * menu fragment. A free-networks offer gets the whole message map. Any other offer gets only the
 * navigate-in-apps message. On error the same sheet is shown with null, so the offer is still
 * displayed without the extra text.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.offers.Offer;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class OfferDetailsCallback implements MapResultCallback {
    final OffersMenuFragment2 owner;
    final Offer offer;

    public OfferDetailsCallback(OffersMenuFragment2 owner, Offer offer) {
        this.owner = owner;
        this.offer = offer;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map map) {
        // The type match ignores case. An offer with a null type goes to the apps-and-networks
        // sheet.
        if (offer.getType() != null && offer.getType().equalsIgnoreCase(OfferType.FREE_NETWORKS.getValue()))
            OffersMenuFragment2.showOfferSheetWithMessages(owner, offer, (HashMap<String, String>) map);
        else
            OffersMenuFragment2.showAppsAndNetworksSheet(owner, offer,
                    (String) ((HashMap) map).get(CmsMessageInformation.OFFER_NAVIGATE_IN_APPS_MESSAGE.getValue()));
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        if (offer.getType() != null && offer.getType().equalsIgnoreCase(OfferType.FREE_NETWORKS.getValue()))
            OffersMenuFragment2.showOfferSheetWithMessages(owner, offer, null);
        else
            OffersMenuFragment2.showAppsAndNetworksSheet(owner, offer, null);
    }
}
