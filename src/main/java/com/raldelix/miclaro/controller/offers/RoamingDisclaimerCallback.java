/*
 * Picks the roaming disclaimer text from the fetched CMS messages and builds the tabs of the
 * roaming activity with it. The zone-specific key wins, and the default key is the fallback. On
 * error the tabs are built with a null disclaimer, so setupTabs runs on both success and failure.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public final class RoamingDisclaimerCallback implements MapResultCallback {
    final BuyRoamingOfferActivity activity;
    final String roamingZoneSpecificDisclaimerCmsKey, defaultRoamingOffersDisclaimerCmsKey;

    public RoamingDisclaimerCallback(BuyRoamingOfferActivity activity, String roamingZoneSpecificDisclaimerCmsKey, String defaultRoamingOffersDisclaimerCmsKey) {
        this.activity = activity;
        this.roamingZoneSpecificDisclaimerCmsKey = roamingZoneSpecificDisclaimerCmsKey;
        this.defaultRoamingOffersDisclaimerCmsKey = defaultRoamingOffersDisclaimerCmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {
        String roamingOffersDisclaimer = null;
        // Prefer the zone specific disclaimer, fall back to the default one
        if (result.containsKey(roamingZoneSpecificDisclaimerCmsKey))
            roamingOffersDisclaimer = (String) result.get(roamingZoneSpecificDisclaimerCmsKey);
        else roamingOffersDisclaimer = (String) result.get(defaultRoamingOffersDisclaimerCmsKey);

        BuyRoamingOfferActivity.setupTabs(activity, roamingOffersDisclaimer);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        BuyRoamingOfferActivity.setupTabs(activity, null);
    }
}
