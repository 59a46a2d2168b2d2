/*
 * Receives the result of the create-recurring-payment task. It first dismisses the loading dialog,
 * then either opens the success screen or picks an error dialog on the confirmation activity based
 * on the response.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;

public final class RecurringPaymentRequestCallback implements GenericTaskCallback {
    final RecurringPaymentConfirmationActivity activity;
    final LoadingDialog loadingDialog;

    public RecurringPaymentRequestCallback(@NonNull final RecurringPaymentConfirmationActivity activity,
                                           @NonNull final LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskCompletedSuccessfully(@NonNull final ApiResponse response) {
        loadingDialog.dismissDialog();
        RecurringPaymentConfirmationActivity.openSuccessScreen(activity);
    }

    @Override
    public void onTaskCompletedWithError(@Nullable final ApiResponse response) {
        // The dialog is dismissed before any branch runs, so it closes whatever the error is.
        loadingDialog.dismissDialog();
        if (response != null) {
            // A wrong password is recognised two ways: HTTP 406 with error code "110", or HTTP 400
            // with status code 15. Any other error code, including a missing one, is not a wrong password.
            if ((response.getResponseCode() == 406 && response.getMessageError() != null && "110".equals(response.getMessageError().getCode()))
                    || (response.getResponseCode() == 400 && response.getMessageError() != null && response.getMessageError().getStatusCode() == 15)) {
                activity.showInvalidPasswordDialog();
            } else if (response.getMessageError() != null) {
                activity.showErrorMessage(R.string.other);
            } else {
                // This is a response that has no message error body.
                activity.showErrorProcessingDialog();
            }
        } else {
            // A null response is handled the same way as a response without error details.
            activity.showErrorProcessingDialog();
        }
    }
}
