/*
 * Receives the outcome of the credit card validation request. Both paths first dismiss the loading
 * dialog passed in. Success goes on to send a new code, and an error shows either the server's own
 * message or a generic one.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class CreditCardValidationCallback implements GenericTaskCallback {

    final ValidateCreditCardActivity activity;
    final LoadingDialog loadingDialog;

    public CreditCardValidationCallback(ValidateCreditCardActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
        loadingDialog.dismissDialog();
        activity.sendNewCode();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();
        // When the nested SVA response code is 200, its response message is shown as it is. Any
        // other code shows the generic processing error instead.
        if (response.getSvaMessageResponse().getSvaResponse().getSvaResponseCode() == 200) {
            AppUtils.showMessageDialog(activity, R.string.empty_title,
                    response.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage(),
                    R.string.close_capitalized);
        } else {
            activity.showConfirmDialog(R.string.empty_title,
                    activity.getString(R.string.error_processing_request),
                    R.string.close_capitalized, true);
        }
    }
}
