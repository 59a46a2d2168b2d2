/*
 * Fetches the no-service message from CMS for the payment extensions screen. Both outcomes go on
 * to loadPaymentExtensions, so a CMS failure does not stop the list from loading.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Preia din CMS mesajul afișat când nu există servicii disponibile pentru extensii de plată, apoi încarcă
 * extensiile.
 */
public final class PaymentExtensionsCallback implements MapResultCallback {
    final PaymentExtensionsActivity activity;
    final String noServiceAvailableForExtMessageCmsKey;


    public PaymentExtensionsCallback(PaymentExtensionsActivity activity, String noServiceAvailableForExtMessageCmsKey) {
        this.activity = activity;
        this.noServiceAvailableForExtMessageCmsKey = noServiceAvailableForExtMessageCmsKey;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        // An absent key yields null, which is stored as the message before the extensions load.
        String message = (String) ((HashMap) result).get(noServiceAvailableForExtMessageCmsKey);
        PaymentExtensionsActivity.setNoServiceAvailableForExtMessage(activity, message);
        (activity).loadPaymentExtensions();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // Extensions load before the error is reported, and the report reads the error object's
        // code from the response.
        activity.loadPaymentExtensions();
        String logTag = AppUtils.buildLogTag(PaymentExtensionDetailsActivity.class,
                "getTextFromCms.onTaskCompletedWithError", "Error");
        // The report receives the whole response, the error code, the ERROR log level and the tag
        // built above.
        androidx.navigation.o_2.reportApiError(apiResponse, apiResponse.getMessageError().getCode(), android.util.Log.ERROR,
                logTag);
    }
}
