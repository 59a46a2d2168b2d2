/*
 * Receives the result of loading optional-service information for the voicemail configuration
 * screen. On success it stores the whole info plus the VOICEM and RVMPSW entries on the activity,
 * then drives the switch, the reset-password visibility and an animation from the VOICEM entry. A
 * missing VOICEM entry or a failed request is logged and shows the generic processing error,
 * except that a 403 response shows the invalid-token dialog instead.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.OptionalServiceType;
import com.raldelix.miclaro.entities.OptionalServicesInfo;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class OptionalServicesLoadCallback implements com.raldelix.miclaro.asynctask.OptionalServicesInfoCallback {
    final VoiceMailConfigurationActivity activity;

    public OptionalServicesLoadCallback(VoiceMailConfigurationActivity voiceMailConfigurationActivity) {
        activity = voiceMailConfigurationActivity;
    }

    @Override
    public void onOptionalServicesInfoLoaded(OptionalServicesInfo optionalServicesInfo) {

        VoiceMailConfigurationActivity.setOptionalServicesInfo(activity, optionalServicesInfo);

        // The null check below treats a missing VOICEM entry as an error, while the RVMPSW entry
        // is stored whether or not it was found.
        VoiceMailConfigurationActivity.setActivateVoiceMailOptionalService(activity, optionalServicesInfo.getOptionalServiceOfType(OptionalServiceType.VOICEM));

        VoiceMailConfigurationActivity.setResetPasswordOptionalService(activity, optionalServicesInfo.getOptionalServiceOfType(OptionalServiceType.RVMPSW));

        if (VoiceMailConfigurationActivity.getActivateVoiceMailOptionalService(activity) != null)
        {
            // The switch takes the entry's enabled flag before the reset-password visibility is
            // updated and the animation to its container runs.
            activity.updateActivateVoiceMailSwitch(VoiceMailConfigurationActivity.getActivateVoiceMailOptionalService(activity).isEnabled());
            VoiceMailConfigurationActivity.updateResetPasswordVisibility(activity);
            VoiceMailConfigurationActivity.animateToResetPasswordContainer(activity);
        }
        else
        {
            final String text = AppUtils.formatLogTag(VoiceMailConfigurationActivity.class, "getOptionalServicesInformation()", "Optional service not found");
            AppUtils.log(4, text, "Optional service of type VOICEM not found.");
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // A 403 means the session token was rejected; every other code is logged with the server's
        // error message and shown as a generic error.
        if (403 == result.getResponseCode())
            SessionInvalidator.showInvalidTokenDialog(activity);
        else {
            final String text = AppUtils.formatLogTag(VoiceMailConfigurationActivity.class, "getOptionalServicesInformation()", "Unknown error");
            AppUtils.log(4, text, result.getMessageError().getErrorMessage());
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
        }
    }
}
