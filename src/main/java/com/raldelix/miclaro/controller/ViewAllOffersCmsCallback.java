/*
 * Passes two CMS texts to ViewAllOffersConsumptionsActivity: the included apps message and the
 * included networks header text. A failed lookup shows a processing error message instead.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public final class ViewAllOffersCmsCallback implements MapResultCallback{

    final ViewAllOffersConsumptionsActivity consumptionsActivity;

    public ViewAllOffersCmsCallback(ViewAllOffersConsumptionsActivity consumptionsActivity) {
        this.consumptionsActivity = consumptionsActivity;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map<String, String> cmsResult) {
        // Map.get returns null for a missing key, so either setter may receive null, and each text
        // is set regardless of the other.
        String networksFooterText = cmsResult.get(CmsMessageInformation.OFFER_INCLUDED_APPS_INFO_MESSAGE.getValue());
        ViewAllOffersConsumptionsActivity.setAppsAndNetworksIncludedMessage(consumptionsActivity, networksFooterText);
        String freeNetworksFooterText = cmsResult.get(CmsMessageInformation.MOBILE_OFFER_INCLUDED_NETWORKS_INFO_HEADER_TEXT.getValue());
        ViewAllOffersConsumptionsActivity.setFreeNetworksIncludedMessage(consumptionsActivity, freeNetworksFooterText);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        consumptionsActivity.showErrorMessage(R.string.error_processing_request);
    }
}
