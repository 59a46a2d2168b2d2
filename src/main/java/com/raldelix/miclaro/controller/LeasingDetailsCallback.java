/*
 * Receives a CMS text map for the leasing details screen and turns it into the taxes message. When
 * the request fails, it shows an error dialog and writes a log entry instead.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Preia din CMS mesajul despre taxele de leasing pentru {@link LeasingDetails}.
 */
public final class LeasingDetailsCallback implements MapResultCallback {
    final LeasingDetails activity;
    final String leasingTaxesMessageCmsKey;

    public LeasingDetailsCallback(LeasingDetails activity,String leasingTaxesMessageCmsKey) {
        this.activity = activity;
        this.leasingTaxesMessageCmsKey = leasingTaxesMessageCmsKey;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        // The map is cast to HashMap and read by the stored key. An absent key gives null, which
        // is what populateDetails then receives.
        LeasingDetails.populateDetails(this.activity,
                (String) ((HashMap) result).get(leasingTaxesMessageCmsKey));
        // The container becomes visible only after the details are populated, and the rebound
        // animation starts last.
        LeasingDetails.getMainContainer(this.activity).setVisibility(View.VISIBLE);
        LeasingDetails.startReboundAnimation(this.activity);
    }


    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        final LeasingDetails activity = this.activity;
        activity.showConfirmDialog(R.string.empty_title, activity.getString(R.string.error_processing_request),
                R.string.accept, true);
        String logTag = AppUtils.buildLogTag(LeasingDetails.class, "getFooterTextFromCms",
                "Error getting text from CMS");
        // Falls back to a fixed log text when the response carries no error object, so this
        // logging step does not dereference a null error.
        if (apiResponse.getMessageError() != null)
            AppUtils.logMessage(android.util.Log.ERROR, logTag, apiResponse.getMessageError().getMessage());
        else
            AppUtils.logMessage(android.util.Log.ERROR, logTag, "No error message received from WebService.");
    }

}
