/*
 * Handles the CMS text lookup for free navigation. When the response map holds the configured key,
 * its HTML value is turned into plain text and passed to an ActivateFreeNavigationCallback, and an
 * AppConfigurationsLoader is created with that callback. A missing key or a failed request
 * dismisses the loading dialog and shows the generic processing error, and a missing key is also
 * logged.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Map;

/**
 * Callback that executes when the cmsKey request finishes.
 */
public final class CmsKeyFreeNavigationCallback implements MapResultCallback {

    final ActivateFreeNavigationForPrepaidAndControlActivity activity;

    final String cmsCodeFreeNavigation;

    public CmsKeyFreeNavigationCallback(ActivateFreeNavigationForPrepaidAndControlActivity activity, String cmsCodeFreeNavigation){
        this.activity = activity;
        this.cmsCodeFreeNavigation = cmsCodeFreeNavigation;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map response) {
        if(response.containsKey(cmsCodeFreeNavigation)){
            // Unlike the other branches, this one leaves the loading dialog showing; the value is
            // cast to String, so a non-String entry under the key throws ClassCastException.
            String message = HtmlUtils.fromHtml((String) response.get(cmsCodeFreeNavigation)).toString();
            ActivateFreeNavigationCallback appConfigurationsCallback = new ActivateFreeNavigationCallback(activity,message);
            new AppConfigurationsLoader(activity,false,appConfigurationsCallback);
        }else{
            ActivateFreeNavigationForPrepaidAndControlActivity.getCustomLoadingDialog(activity).dismissDialog();
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
            // The log tag names getTextFromCms() on the activity class, and the message carries
            // the missing key so the failed lookup can be traced.
            AppUtils.logMessage(
                    Log.ERROR,
                    AppUtils.buildLogTag(ActivateFreeNavigationForPrepaidAndControlActivity.class, "getTextFromCms()", "Cms key not found"),
                    "Key: ".concat(cmsCodeFreeNavigation)
            );
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        ActivateFreeNavigationForPrepaidAndControlActivity.getCustomLoadingDialog(activity).dismissDialog();
        activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }

}
