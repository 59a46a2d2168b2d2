/*
 * Handles the CMS text lookup for the collect-calls screen. When the returned map holds the
 * expected key, its HTML value is converted to plain text and passed to a new app-configurations
 * load, whose CollectCallCostCallback receives the message. A failed request dismisses the loading
 * dialog and shows the generic processing error. A missing key does the same and is also logged
 * together with the key name.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public final class RequestCollectCallsCmsCallback implements MapResultCallback {

    final RequestServiceNumberCollectCalls calls;
    final String cmsKey;

    public RequestCollectCallsCmsCallback(RequestServiceNumberCollectCalls calls, String cmsKey) {

        this.calls = calls;
        this.cmsKey = cmsKey;
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {

        RequestServiceNumberCollectCalls.getLoadingDialog(this.calls).dismissDialog();
        this.calls.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {

        // The cast assumes a HashMap; any other Map implementation throws ClassCastException.
        HashMap values = (HashMap) map;
        if(values.containsKey(this.cmsKey)) {

            String message = HtmlUtils.fromHtml((String) values.get(this.cmsKey)).toString();
            // The loading dialog is not dismissed on this path, unlike both failure paths.
            new AppConfigurationsLoader(this.calls, false, new CollectCallCostCallback(this.calls, message));
        }

        else {

            RequestServiceNumberCollectCalls.getLoadingDialog(this.calls).dismissDialog();
            this.calls.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
            AppUtils.log(
                    6,
                    AppUtils.formatLogMessage(ActivateFreeNavigationForPrepaidAndControlActivity.class, "getTextFromCms()", "Cms key not found"),
                    "Key: " + cmsKey);
        }
    }
}
