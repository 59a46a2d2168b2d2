/*
 * Delivers CMS text to the service-selection screen. On success, the string stored under cmsKey
 * goes to loadSubscriptions. On error, null is passed. Subscriptions load in either case, so
 * loadSubscriptions must accept a null text, which also arrives when the key is missing.
 */
package com.raldelix.miclaro.controller;

import java.util.HashMap;
import java.util.Map;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class SelectServiceCmsCallback implements MapResultCallback {

    final SelectServiceActivity activity;
    final String cmsKey;

    public SelectServiceCmsCallback(SelectServiceActivity activity, String cmsKey) {
        this.activity = activity;
        this.cmsKey = cmsKey;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map taskResult) {
        this.activity.loadSubscriptions(
                (String) ((HashMap) taskResult).get(this.cmsKey));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse httpResponse) {
        this.activity.loadSubscriptions(null);
    }
}
