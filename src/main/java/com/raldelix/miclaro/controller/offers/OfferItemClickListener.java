/*
 * Passes a tapped list item to the offers fragment. Mode 0 selects the offer at once, and any
 * other mode first fetches its CMS messages. The bound item must be an Offer or the cast fails.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.entities.offers.Offer;

public final class OfferItemClickListener implements ItemBinder {
    public final int mode;
    public final OffersMenuFragment2 owner;

    public OfferItemClickListener(OffersMenuFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void bind(Object it) {
        switch (mode) {
            case 0:
                owner.onOfferSelected((Offer) it);
                return;
            default:
                OffersMenuFragment2.fetchCmsMessages(owner, (Offer) it);
                return;
        }
    }
}
