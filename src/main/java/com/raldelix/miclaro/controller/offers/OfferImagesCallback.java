/*
 * When triggered, fills an image container with the offer's app and network icon URLs.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.customviews.CustomImagesContainer;
import com.raldelix.miclaro.customviews.SimpleCallback;
import com.raldelix.miclaro.entities.offers.Offer;

import java.util.List;

public final class OfferImagesCallback implements SimpleCallback {
    public final int mode;
    public final CustomImagesContainer images;
    public final Offer offer;

    public OfferImagesCallback(CustomImagesContainer images, Offer offer, int mode) {
        this.mode = mode;
        this.images = images;
        this.offer = offer;
    }

    @Override
    public void onAction() {
        // Both branches load the same getAppNetworksIconUrls list, so mode 0 and any other mode
        // give the same images. Only the local variable names differ.
        switch (mode) {
            case 0:
                List<String> roamingPackages = offer.getAppNetworksIconUrls();
                images.setImagesUrls(roamingPackages);
                return;
            default:
                List<String> freeNetworks = (offer.getAppNetworksIconUrls());
                images.setImagesUrls(freeNetworks);
                return;
        }
    }
}
