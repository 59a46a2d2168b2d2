/*
 * The two tabs of the roaming purchase screen. They are stored as tab tags to decide which
 * fragment is shown.
 */
package com.raldelix.miclaro.controller.offers;

public enum RoamingTab {

    OFFERS, COUNTRIES;

    private RoamingTab() {
    }
}
