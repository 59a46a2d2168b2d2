/*
 * Shows the CMS text for the wireless service validation screen: on success the value stored under
 * the given key is shown, on error a null message is passed, and in both cases the content is
 * shown afterwards.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

/**
 * Callback that is executed when the cms key response is received.
 */
public final class WirelessServiceCmsCallback implements MapResultCallback {

    final WirelessServiceRegistrationValidationActivity activity;

    final String cmsKey;

    public WirelessServiceCmsCallback(WirelessServiceRegistrationValidationActivity activity, String key) {
        this.activity = activity;
        cmsKey = key;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map response) {
        // A missing key also yields null from Map.get, so to showMessage it looks the same as a
        // failed request.
        WirelessServiceRegistrationValidationActivity.showMessage(activity, (String) response.get(cmsKey));
        WirelessServiceRegistrationValidationActivity.showContent(activity);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        WirelessServiceRegistrationValidationActivity.showMessage(activity, null);
        WirelessServiceRegistrationValidationActivity.showContent(activity);
    }

}
