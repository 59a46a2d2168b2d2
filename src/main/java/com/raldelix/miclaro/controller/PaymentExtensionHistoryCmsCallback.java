/*
 * Receives the CMS text lookup for the payment-extension history screen. In both outcomes the
 * activity shows the closed payment extensions. On success it uses the text stored under the given
 * key. On error it passes null, then logs the failure and passes the response and its error code
 * to o_2.reportApiError.
 */
package com.raldelix.miclaro.controller;

import java.util.HashMap;
import java.util.Map;

import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class PaymentExtensionHistoryCmsCallback implements MapResultCallback {

    final PaymentExtensionHistoryActivity activity;
    final String includesAllServicesOfSameBillCmsKey;

    public PaymentExtensionHistoryCmsCallback(PaymentExtensionHistoryActivity activity,
                                              String includesAllServicesOfSameBillCmsKey) {
        this.activity = activity;
        this.includesAllServicesOfSameBillCmsKey = includesAllServicesOfSameBillCmsKey;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map taskResult) {
        // The result map must be a HashMap. A missing key yields null, which gives the same
        // display as the error path.
        PaymentExtensionHistoryActivity.showClosedPaymentExtensions(this.activity,
                (String) ((HashMap) taskResult).get(includesAllServicesOfSameBillCmsKey));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse httpResponse) {
        // The list is shown before the error is reported, so the screen still fills even when
        // logging fails.
        PaymentExtensionHistoryActivity.showClosedPaymentExtensions(this.activity, null);
        String loggingMessage = AppUtils.buildLogMessage(
                PaymentExtensionHistoryActivity.class,
                "getTextFromCms.onTaskCompletedWithError", "Error");
        // getMessageError() must be non-null here, because its code is read without a check.
        o_2.reportApiError(httpResponse,
                httpResponse.getMessageError().getCode(),
                6, loggingMessage);
    }
}
