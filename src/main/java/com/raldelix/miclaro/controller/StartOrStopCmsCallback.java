/*
 * Handles text fetched from the CMS for the free-navigation start/stop confirmation. If the map
 * holds the configured key, its HTML value is converted to plain text and passed to
 * loadCostAndDisplay. A missing key or a failed request dismisses the loading dialog and shows the
 * generic processing error, and a missing key is also logged.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Map;

public final class StartOrStopCmsCallback implements MapResultCallback {
    final StartOrStopFreeNavigationConfirmationActivity activity;
    final String cmsKey;

    public StartOrStopCmsCallback(StartOrStopFreeNavigationConfirmationActivity startOrStopFreeNavigationConfirmationActivity, String key) {
        activity = startOrStopFreeNavigationConfirmationActivity;
        cmsKey = key;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map<String, String> result) {
        // This path leaves the loading dialog open; only the two failure paths dismiss it here.
        if (result.containsKey(cmsKey)){
            final String text = HtmlUtils.fromHtml(result.get(cmsKey)).toString();
            StartOrStopFreeNavigationConfirmationActivity.loadCostAndDisplay(activity, text);
        }
        else {
            StartOrStopFreeNavigationConfirmationActivity.getLoadingDialog(activity).dismissDialog();
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
            final Class<?> classToUse = ActivateFreeNavigationForPrepaidAndControlActivity.class;
            final String message = AppUtils.formatLogTag(classToUse, "getTextFromCms()", "Cms key not found");
            // The missing key is written into the log body so the failing lookup can be
            // identified.
            AppUtils.log(6, message, "Key: " + cmsKey);
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        StartOrStopFreeNavigationConfirmationActivity.getLoadingDialog(activity).dismissDialog();
        activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }
}
