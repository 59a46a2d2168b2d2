/*
 * Shows the CMS message stored under one key as a confirm dialog once the message map arrives, or
 * a generic processing-error dialog when the lookup fails.
 */
package com.raldelix.miclaro.controller.outagereports;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class CmsKeyTaskCallback
        implements MapResultCallback  {
    final CreateOutageReportOutageSelectionActivity activity;
    final String cmsKey;

    public CmsKeyTaskCallback(CreateOutageReportOutageSelectionActivity activity, String cmsKey)
    {
        this.activity = activity;
        this.cmsKey = cmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {
        // The result is cast to HashMap, so another Map implementation fails here. A map without
        // cmsKey shows no dialog at all.
        Map<String,String> messages = (HashMap<String,String>) result;

        if (messages.containsKey(cmsKey)) {
            activity.showConfirmDialog(
                    R.string.empty_title,
                    messages.get(cmsKey),
                    R.string.accept,
                    true
            );
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // The error response is not inspected, so every failure gets the same localized error
        // text.
        activity.showConfirmDialog(
                R.string.empty_title,
                activity.getString(R.string.error_processing_request),
                R.string.accept,
                true
        );
    }
}
