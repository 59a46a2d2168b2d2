/*
 * Handles the result of a recovery submit task by going back one screen and resetting the email
 * confirmation fragment; cancellation goes to the dialog-confirmed handler.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.controller.register.TaskResultListener;
import com.raldelix.miclaro.networking.ApiResponse;

public final class RecoverSubmitListener implements TaskResultListener {
    final RecoverCredentialsActivity activity;

    public RecoverSubmitListener(RecoverCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskResult(ApiResponse response) {
        // Goes back through the superclass back handling before the back button is shown again and
        // the email confirmation fragment is reset with this response.
        RecoverCredentialsActivity.invokeSuperBackPress(this.activity);
        this.activity.setBackButtonVisible(true);
        RecoverCredentialsActivity.getEmailConfirmationFragment(this.activity).resetValidationState(response);
    }

    @Override
    public final void onCanceled() {
        this.activity.onDialogConfirmed();
    }
}
