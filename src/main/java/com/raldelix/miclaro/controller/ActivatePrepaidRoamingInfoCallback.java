/*
 * Handles the result of loading optional-services information for the prepaid roaming activation
 * screen. On success it stores the loaded information and its roaming entry on the activity. If a
 * roaming entry exists, it goes on to load roaming data. If none exists, it logs the gap and shows
 * a generic error. On failure, a 403 response opens the invalid-token dialog, and any other error
 * is logged and shown as the same generic error. On every path that ends the flow here, the
 * loading dialog is dismissed before the next dialog appears.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.OptionalServicesInfoCallback;
import com.raldelix.miclaro.entities.OptionalServiceType;
import com.raldelix.miclaro.entities.OptionalServicesInfo;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ActivatePrepaidRoamingInfoCallback implements OptionalServicesInfoCallback {

    final ActivatePrepaidRoamingActivity activity;

    public ActivatePrepaidRoamingInfoCallback(ActivatePrepaidRoamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionalServicesInfoLoaded(
            OptionalServicesInfo loadedOptionalServicesInformation) {
        ActivatePrepaidRoamingActivity.setOptionalServicesInfo(this.activity,
                loadedOptionalServicesInformation);
        // The roaming entry is looked up in the newly loaded information and stored on the
        // activity. The null check below reads it back from the activity, not from this lookup.
        ActivatePrepaidRoamingActivity.setRoamingOptionalService(this.activity,
                loadedOptionalServicesInformation.getOptionalServiceOfType(OptionalServiceType.ROAMING));
        // The loading dialog is not dismissed on this path, because loadRoamingData continues the
        // flow.
        if (ActivatePrepaidRoamingActivity.getRoamingOptionalService(this.activity) != null)
            ActivatePrepaidRoamingActivity.loadRoamingData(this.activity);
        else {
            String loggingMessage = AppUtils.buildLogMessage(
                    ActivatePrepaidRoamingActivity.class,
                    "getOptionalServicesInformation()", "Optional service not found");
            String message = "Optional service of type " + OptionalServiceType.ROAMING.name() +
                    " not found.";
            AppUtils.logMessage(4, loggingMessage, message);
            // The dialog is dismissed before the error dialog is shown, so the spinner does not
            // stay under it.
            ActivatePrepaidRoamingActivity.getCustomLoadingDialog(this.activity).dismissDialog();
            this.activity.showMessageDialogWithResource(R.string.empty_title,
                    R.string.error_processing_request, true);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse httpResponse) {
        String loggingMessage, message;
        // A 403 is treated as an invalid session token. Nothing is logged, and the token dialog
        // replaces the generic error.
        if (httpResponse.getResponseCode() == 403){
            ActivatePrepaidRoamingActivity.getCustomLoadingDialog(this.activity).dismissDialog();
            SessionInvalidator.showInvalidTokenDialog(this.activity);
        }
        else {
            ActivatePrepaidRoamingActivity.getCustomLoadingDialog(this.activity).dismissDialog();
            loggingMessage = AppUtils.buildLogMessage(
                    ActivatePrepaidRoamingActivity.class,
                    "getOptionalServicesInformation()", "Unknown error");
            // The message error's text, when there is one, is logged, while the user sees only
            // the generic message.
            message = httpResponse.getMessageError() != null ? httpResponse.getMessageError().getErrorMessage() : null;
            AppUtils.logMessage(4, loggingMessage, message);
            this.activity.showMessageDialogWithResource(R.string.empty_title,
                    R.string.error_processing_request, true);
        }
    }
}
