/*
 * Receives the text map for the payment agreement selection screen. On success it applies the
 * messages and then displays the agreements. On error it displays them without the messages and
 * reports the API error under a title naming the selection activity.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class PaymentAgreementTaskListener2 implements MapResultCallback {
    private final PaymentAgreementSelectionActivity paymentAgreementSelectionActivity;

    public PaymentAgreementTaskListener2(PaymentAgreementSelectionActivity paymentAgreementSelectionActivity) {
        this.paymentAgreementSelectionActivity = paymentAgreementSelectionActivity;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {
        // The map must be a HashMap or this cast throws ClassCastException; the messages are
        // applied before the agreements are displayed.
        PaymentAgreementSelectionActivity.applyCmsMessages(paymentAgreementSelectionActivity, (HashMap) result);
        paymentAgreementSelectionActivity.displayPaymentAgreements();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        paymentAgreementSelectionActivity.displayPaymentAgreements();
        String errorTitle = AppUtils.buildLogMessage(PaymentAgreementSelectionActivity.class,
                "getTextFromCms.onTaskCompletedWithError", "Error");
        androidx.navigation.o_2.reportApiError(result, result.getStatus().getCode(), 6, errorTitle);
    }
}
