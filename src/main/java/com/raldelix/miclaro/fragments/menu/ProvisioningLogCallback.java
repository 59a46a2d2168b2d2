/*
 * Logs the outcome of a provisioning orders request under a tag naming
 * getRequestForProvisioningOrders(). Success logs the JSON given at construction, and failure
 * passes the response and its error code to o_2.reportApiError at INFO level.
 */
package com.raldelix.miclaro.fragments.menu;

import android.util.Log;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import androidx.navigation.o_2;

import org.json.JSONObject;

public final class ProvisioningLogCallback implements GenericTaskCallback {

    final ProvisioningOrdersFragment fragment;
    /**
     * Captured when the callback is built; the success path logs this object, not the response
     * body.
     */
    final JSONObject json;

    public ProvisioningLogCallback(ProvisioningOrdersFragment fragment, JSONObject json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result) {
        AppUtils.log(Log.INFO, AppUtils.getLogTag(ProvisioningOrdersFragment.class,
                "getRequestForProvisioningOrders()", "Result"), json.toString());
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        String tag = AppUtils.getLogTag(ProvisioningOrdersFragment.class, "getRequestForProvisioningOrders()",
                "Result");
        o_2.reportApiError(result, result.getMessageError().getCode(), Log.INFO, tag);
    }
}
