/*
 * Completes the app-configuration load for the free-navigation start or stop confirmation screen.
 * Success dismisses the activity's loading dialog, then shows the confirmation with the
 * constructor's description and the service cost read from the configurations. Error dismisses the
 * dialog, shows a generic error and logs the server message when one exists.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class StartOrStopNavigationConfigCallback implements AppConfigurationsCallback {
    final StartOrStopFreeNavigationConfirmationActivity activity;
    final String descriptionMessage;

    public StartOrStopNavigationConfigCallback(StartOrStopFreeNavigationConfirmationActivity startOrStopFreeNavigationConfirmationActivity, String descriptionMessage) {
        this.activity = startOrStopFreeNavigationConfirmationActivity;
        this.descriptionMessage = descriptionMessage;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations appConfigurations) {
        StartOrStopFreeNavigationConfirmationActivity.getLoadingDialog(this.activity).dismissDialog();
        StartOrStopFreeNavigationConfirmationActivity startOrStopFreeNavigationConfirmationActivity = this.activity;
        // The cost passes through Double.toString, so a cost of 5 is shown as "5.0".
        startOrStopFreeNavigationConfirmationActivity.displayConfirmation(this.descriptionMessage, Double.toString(startOrStopFreeNavigationConfirmationActivity.getServiceCost(appConfigurations)));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        StartOrStopFreeNavigationConfirmationActivity.getLoadingDialog(this.activity).dismissDialog();
        this.activity.showErrorMessage(R.string.error_processing_request);
        // The message error and its text are both null-checked, so a response without them only
        // gets the generic error, with nothing logged.
        if (!(apiResponse.getMessageError() == null || apiResponse.getMessageError().getMessage() == null)) {
            AppUtils.logMessage(4, "GeConfigurationsTask - Error", apiResponse.getMessageError().getMessage());
        }
    }
}
