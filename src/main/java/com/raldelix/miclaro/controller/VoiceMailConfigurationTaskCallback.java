/*
 * Reports the result of a voice mail change. It chooses the success message and analytics event
 * from the activity's current operation and switch state. Errors are mapped by HTTP status to
 * dialogs, and the switch is reverted where the change did not take effect.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class VoiceMailConfigurationTaskCallback implements GenericTaskCallback {
    final VoiceMailConfigurationActivity activity;

    public VoiceMailConfigurationTaskCallback(VoiceMailConfigurationActivity voiceMailConfigurationActivity) {
        this.activity = voiceMailConfigurationActivity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        VoiceMailAction voiceMailAction = VoiceMailAction.ACTIVATE_DEACTIVATE_VOICE_MAIL;
        String str = null;
        // Activate/deactivate reads the switch after the call returns, so the message and event
        // name match the state the user requested.
        if (VoiceMailConfigurationActivity.getOperation(this.activity).equals(voiceMailAction)) {
            VoiceMailConfigurationActivity voiceMailConfigurationActivity = this.activity;
            AppUtils.showInformativeDialog(voiceMailConfigurationActivity, R.string.information, VoiceMailConfigurationActivity.getActivateVoiceMailSwitchView(voiceMailConfigurationActivity).isChecked() ? R.string.voice_mail_service_activated_successfully : R.string.voice_mail_service_deactivated_successfully, R.string.accept);
            VoiceMailConfigurationActivity.updateResetPasswordVisibility(this.activity);
            str = VoiceMailConfigurationActivity.getActivateVoiceMailSwitchView(this.activity).isChecked() ? this.activity.getString(R.string.activate_voice_mail_event_name) : this.activity.getString(R.string.deactivate_voice_mail_event_name);
        } else if (VoiceMailConfigurationActivity.getOperation(this.activity).equals(VoiceMailAction.RESET_VOICE_MAIL_PASSWORD)) {
            Context context = this.activity;
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this.activity);
            customDialogBuilder.setDialogTitle(context.getString(R.string.information));
            customDialogBuilder.setDialogMessage(context.getString(R.string.reset_voice_mail_password_successfully));
            // Not cancelable, so the user must choose Accept or Dial to close it.
            customDialogBuilder.setCancelable(false);
            customDialogBuilder.enablePositiveButton();
            customDialogBuilder.setPositiveButtonText(context.getString(R.string.accept));
            customDialogBuilder.setOnPositiveButtonClickCallback(new androidx.compose.animation.core.h0_2(22));
            customDialogBuilder.enableNeutralButton();
            customDialogBuilder.setNeutralButtonText(context.getString(R.string.dial));
            customDialogBuilder.setOnNeutralButtonClickCallback(new VoiceMailDialogListener(this.activity, 3));
            customDialogBuilder.build();
            // The reset option is disabled after a successful reset.
            VoiceMailConfigurationActivity.getResetPasswordOptionalService(this.activity).setEnabled(false);
            str = this.activity.getString(R.string.change_voice_mail_password);
        }
        // When the operation is neither action, str stays null and trackScreenEvent still receives
        // it.
        this.activity.trackScreenEvent(str);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        int responseCode = apiResponse.getResponseCode();
        // 400 and 406 revert the voice mail state, 403 shows the invalid-token dialog without
        // reverting, and any other code shows the generic error with true.
        if (responseCode != 400) {
            if (responseCode != 403) {
                if (responseCode != 406) {
                    this.activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
                    return;
                }
                this.activity.revertVoiceMailState();
                // invalid_password is shown only when the error code is present and parses to 110.
                // A code that is not numeric makes parseInt throw NumberFormatException.
                this.activity.showMessageDialogWithResource(R.string.empty_title, (apiResponse.getMessageError().getCode() == null || Integer.parseInt(apiResponse.getMessageError().getCode()) != 110) ? R.string.error_processing_request : R.string.invalid_password, false);
                return;
            }
            SessionInvalidator.showInvalidTokenDialog(this.activity);
            return;
        }
        this.activity.revertVoiceMailState();
        // Status code 15 opens the invalid-password dialog, and any other status shows the
        // processing error. This line needs getMessageError() to be non-null.
        if (apiResponse.getMessageError().getStatusCode() == 15) {
            this.activity.showInvalidPasswordDialog();
        } else {
            this.activity.showErrorProcessingDialog();
        }
    }
}
