/*
 * Handles an alert dialog button on the voicemail configuration screen, choosing the next step
 * from the action code given at construction. Action 0 resets the password, 1 confirms a change
 * and 2 cancels it. Any other value opens the phone dialer with *99.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.net.Uri;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.utilities.AppUtils;

public final class VoiceMailDialogListener implements DialogButtonCallback {
    public final int action ;
    public final VoiceMailConfigurationActivity activity;

    public VoiceMailDialogListener(VoiceMailConfigurationActivity activity, int action ) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        switch (action) {
            case 0:
                // Only this case does not dismiss the dialog here; the dialog is passed to
                // requestPasswordReset instead.
                VoiceMailConfigurationActivity.requestPasswordReset(activity, dialog);
                break;
            case 1:
                dialog.dismissDialog();
                // Lite users confirm the change directly; other users must authenticate first, and
                // VoiceMailAuthCallback continues from there.
                if (UserData.getInstance(activity).getCustomer().isLiteUser()) {
                    activity.confirmChangeForLiteUser();
                } else {
                    AppUtils.requestAuthentication(activity, new VoiceMailAuthCallback(activity));
                }
                break;
            case 2:
                dialog.dismissDialog();
                activity.cancelChange();
                break;
            default:
                dialog.dismissDialog();
                try {
                    // ACTION_DIAL with the tel: URI fills in the number in a dialer without
                    // placing the call.
                    Uri uri = Uri.parse("tel:".concat("*99"));
                    activity.startActivity(new Intent("android.intent.action.DIAL", uri));
                } catch (Exception e) {
                    // startActivity throws when no activity handles the dial intent. Two log
                    // entries record the number and the exception message, and the user sees a
                    // could-not-start-call alert.
                    AppUtils.log(6,
                            AppUtils.buildLogMessage(AppUtils.class,
                                    "openPhoneDial", "There is no activity to handle ACTION_DIAL."),
                            "phoneNumber: ".concat("*99"));
                    AppUtils.log(6,
                            AppUtils.buildLogMessage(AppUtils.class,
                                    "openPhoneDial", "Exception."), e.getMessage());
                    AppUtils.showAlertDialogWithMessageRes(activity, R.string.empty_title, R.string.could_not_start_call,
                            R.string.accept);
                }
                break;
        }
    }
}
