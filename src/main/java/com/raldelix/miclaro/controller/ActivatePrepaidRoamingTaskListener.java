/*
 * Turns the result of a prepaid roaming request into feedback on the activity. On success it reads
 * the switch's current state to decide whether the request was an activation or a deactivation,
 * shows the matching message and records that operation. On 400 and 406 errors it flips the switch
 * back before showing a dialog. A 403 goes to the invalid-token dialog, and any other code goes to
 * a generic error dialog; neither of these touches the switch.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingOperation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.net.HttpURLConnection;

public final class ActivatePrepaidRoamingTaskListener implements GenericTaskCallback
{
    private final ActivatePrepaidRoamingActivity activatePrepaidRoamingActivity;

    public ActivatePrepaidRoamingTaskListener(ActivatePrepaidRoamingActivity activatePrepaidRoamingActivity)
    {
        this.activatePrepaidRoamingActivity = activatePrepaidRoamingActivity;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response)
    {
        final int messageId;
        // Deactivation is the starting value because the response is not inspected; only the
        // switch state below decides which operation is reported.
        RoamingOperation operation = RoamingOperation.DEACTIVATE_ROAMING; // default
        // A switch that is checked at this point yields ACTIVATE_ROAMING and the activated
        // message. An unchecked switch keeps DEACTIVATE_ROAMING and gets the deactivated message.
        if (ActivatePrepaidRoamingActivity.getActivateRoamingSwitchView(this.activatePrepaidRoamingActivity).isChecked())
        {
            operation = RoamingOperation.ACTIVATE_ROAMING;
            messageId = R.string.roaming_service_activated_successfully;
        }
        else
            messageId = R.string.roaming_service_deactivated_successfully;
        ActivatePrepaidRoamingActivity activatePrepaidRoamingActivity = this.activatePrepaidRoamingActivity;
        AppUtils.showResourceMessageDialog(activatePrepaidRoamingActivity, R.string.information, messageId, R.string.accept);
        // Tracking uses the operation chosen above, so the recorded operation matches the message
        // just shown.
        activatePrepaidRoamingActivity.trackOperation(operation);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        int responseCode = response.getResponseCode();
        switch (responseCode)
        {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                // Flips the switch back before either dialog, so the switch no longer shows the
                // requested state.
                ActivatePrepaidRoamingActivity.toggleRoamingSwitch(this.activatePrepaidRoamingActivity);
                // Status code 15 gets the invalid-password dialog; any other status, or no error
                // body, gets the generic error dialog.
                if (response.getMessageError() != null && response.getMessageError().getStatusCode() == 15)
                {
                    this.activatePrepaidRoamingActivity.showInvalidPasswordDialog();
                    return;
                }
                ActivatePrepaidRoamingActivity activatePrepaidRoamingActivity = this.activatePrepaidRoamingActivity;
                activatePrepaidRoamingActivity.showErrorProcessingDialog();
                return;
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                ActivatePrepaidRoamingActivity.toggleRoamingSwitch(this.activatePrepaidRoamingActivity);
                // On a 406, error code 110 maps to the invalid-password message and a null code to
                // the generic one. A non-numeric code or no error body also maps to the generic one.
                final String errorCode = response.getMessageError() != null ? response.getMessageError().getCode() : null;
                // Example: a code of "110" parses to 110 and selects invalid_password, and "0110"
                // also parses to 110. A code of "111" selects error_processing_request.
                final int messageId;
                boolean invalidPassword = false;
                if (errorCode != null)
                {
                    try
                    {
                        invalidPassword = Integer.parseInt(errorCode) == 110;
                    }
                    catch (NumberFormatException ignored)
                    {
                    }
                }
                if (invalidPassword)
                    messageId = R.string.invalid_password;
                else
                    messageId = R.string.error_processing_request;
                // Both outcomes use an empty title. The third argument is false here and true in
                // the default branch.
                this.activatePrepaidRoamingActivity.showMessageDialogWithResource(R.string.empty_title, messageId, false);
                return;
            case HttpURLConnection.HTTP_FORBIDDEN:
                // A 403 leaves the switch as the user set it and hands off to the invalid-token
                // dialog.
                SessionInvalidator.showInvalidTokenDialog(this.activatePrepaidRoamingActivity);
                return;
            default:
                // Any other code, such as 500, reaches here and leaves the switch untouched.
                this.activatePrepaidRoamingActivity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
        }
    }
}
