/*
 * Finishes the collect call cost load for RequestServiceNumberCollectCalls. Both outcomes first
 * dismiss the loading dialog, then either show the description message together with the collect
 * call cost taken from the configurations' validations, or show the generic processing error.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * AppConfigurationsCallback implementation that shows the collect call cost, or an error message when it could not be loaded.
 */
public final class CollectCallCostCallback implements AppConfigurationsCallback {

    final RequestServiceNumberCollectCalls activity;

    final String descriptionMessage;

    public CollectCallCostCallback(RequestServiceNumberCollectCalls activity, String descriptionMessage) {
        this.activity = activity;
        this.descriptionMessage = descriptionMessage;
    }

    @Override
    public void onAppConfigurationsLoaded(AppConfigurations appConfigurations) {
        RequestServiceNumberCollectCalls.getLoadingDialog(activity).dismissDialog();
        // If getValidations() returned null this call would throw NullPointerException, after the
        // dialog has already been dismissed.
        RequestServiceNumberCollectCalls.showInformation(activity, descriptionMessage, appConfigurations.getValidations().getCollectCallCost());
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        RequestServiceNumberCollectCalls.getLoadingDialog(activity).dismissDialog();
        activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }

}
