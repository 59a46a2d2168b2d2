/*
 * Handles the credit-card validation result; both paths first dismiss the loading dialog. Success
 * sets a result code from the attempts state and closes through onDialogConfirmed. An error shows
 * a close dialog with either the service's message or a generic error.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ValidateCreditCardCallback2 implements GenericTaskCallback {

    final ValidateCreditCardAssistanceInformationActivity activity;
    final LoadingDialog loadingDialog;

    public ValidateCreditCardCallback2(@NonNull ValidateCreditCardAssistanceInformationActivity activity, @NonNull LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskCompletedSuccessfully(@NonNull ApiResponse apiResponse) {
        loadingDialog.dismissDialog();
        int actionType = -1;
        // ATTEMPTS_EXPIRED gives result 10; any other attempts value, null included, gives 5,
        // because the constant is the receiver of equals.
        if (ValidateCreditCardActivity.ValidationActionType.ATTEMPTS_EXPIRED.equals(
                ValidateCreditCardAssistanceInformationActivity.getAttempts(activity))) {
            actionType = 10;
        } else
            actionType = 5;
        activity.setResult(actionType);
        activity.onDialogConfirmed();
    }

    @Override
    public void onTaskCompletedWithError(@NonNull ApiResponse apiResponse) {
        loadingDialog.dismissDialog();
        // When the nested SVA code is 200, its message is shown verbatim; any other code, for
        // example 500, shows error_processing_request.
        if (apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseCode() == 200) {
            String validationServiceMessage = apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage();
            activity.showConfirmDialog(R.string.empty_title,
                    validationServiceMessage,
                    R.string.close_capitalized,
                    true);
        } else {
            activity.showConfirmDialog(R.string.empty_title,
                    activity.getString(R.string.error_processing_request),
                    R.string.close_capitalized,
                    true);
        }
    }
}
