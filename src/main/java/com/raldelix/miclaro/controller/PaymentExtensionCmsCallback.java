/*
 * Feeds a CMS text lookup into PaymentExtensionDetailsActivity. On success, the text stored under
 * the given key is bound to the service details. On error, null is bound and the failure is
 * reported through o_2.reportApiError.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class PaymentExtensionCmsCallback implements MapResultCallback {

    final PaymentExtensionDetailsActivity activity;
    final String includesAllServicesOfSameBillCmsKey;

    public PaymentExtensionCmsCallback(@NonNull PaymentExtensionDetailsActivity activity,
                                       @NonNull String includesAllServicesOfSameBillCmsKey) {
        this.activity = activity;
        this.includesAllServicesOfSameBillCmsKey = includesAllServicesOfSameBillCmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(@NonNull Map text) {
        // The map is cast to HashMap, so any other Map implementation throws ClassCastException.
        // An absent key yields null, the same value that is bound on error.
        PaymentExtensionDetailsActivity.bindServiceDetails(activity,
                (String) ((HashMap) text).get(includesAllServicesOfSameBillCmsKey));
    }

    @Override
    public void onTaskCompletedWithError(@NonNull ApiResponse apiResponse) {
        PaymentExtensionDetailsActivity.bindServiceDetails(activity, null);
        String logMessage = AppUtils.formatLogMessage(PaymentExtensionDetailsActivity.class,
                "getTextFromCms.onTaskCompletedWithError", "Error");
        // The report uses Log.ERROR level, the code from the response's message error and the
        // formatted method tag.
        o_2.reportApiError(apiResponse, apiResponse.getMessageError().getCode(), Log.ERROR, logMessage);
    }
}
