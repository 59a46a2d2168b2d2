package com.raldelix.miclaro.controller.offers;

/**
 * Offer type codes as the backend sends them: in an offer's type, and in the PPG_TYPE tag of an
 * AGP offer configuration. The free networks code is the same text that OfferTypes matches for
 * PACKAGES_FREE_NETWORKS.
 */
public enum OfferType {

    FREE_NETWORKS("Paquetes Libres Redes");

    private final String value;

    OfferType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
