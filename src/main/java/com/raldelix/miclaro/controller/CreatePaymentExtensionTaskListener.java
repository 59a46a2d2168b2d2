/*
 * Receives a keyed map of texts for the payment extension confirmation screen and loads the
 * confirmation details with it. On success it reads two strings using the keys given at
 * construction. On error it loads the details with nulls and reports the API error under a log
 * title naming the confirmation activity.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class CreatePaymentExtensionTaskListener implements MapResultCallback {
    private final CreatePaymentExtensionConfirmationActivity createPaymentExtensionConfirmationActivity;
    private final String includesAllServicesOfSameBillCmsKey;
    private final String infoMessageCmsKey;

    public CreatePaymentExtensionTaskListener(CreatePaymentExtensionConfirmationActivity createPaymentExtensionConfirmationActivity,
                                              String infoMessageCmsKey, String includesAllServicesOfSameBillCmsKey) {
        this.createPaymentExtensionConfirmationActivity = createPaymentExtensionConfirmationActivity;
        this.infoMessageCmsKey = infoMessageCmsKey;
        this.includesAllServicesOfSameBillCmsKey = includesAllServicesOfSameBillCmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map map) {
        // The cast needs the task to deliver a HashMap, otherwise it throws ClassCastException.
        // Both values are cast to String and are null when their key is absent.
        HashMap result = (HashMap) map;
        CreatePaymentExtensionConfirmationActivity.loadConfirmationDetails(createPaymentExtensionConfirmationActivity,
                (String) result.get(infoMessageCmsKey),
                (String) result.get(includesAllServicesOfSameBillCmsKey));
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // The details are still loaded on failure, just without either text.
        CreatePaymentExtensionConfirmationActivity.loadConfirmationDetails(createPaymentExtensionConfirmationActivity, null,
                null);
        String errorTitle = AppUtils.buildLogMessage(CreatePaymentExtensionConfirmationActivity.class,
                "getTextFromCms.onTaskCompletedWithError", "Error");
        androidx.navigation.o_2.reportApiError(result, result.getStatus().getCode(), 6, errorTitle);
    }
}
