/*
 * Handles loading app configurations before a credit card validation code is sent. On success it
 * stores the validation token length on the screen, dismisses the loading dialog and sends a new
 * code. On error it dismisses the dialog and shows a generic processing error without sending a
 * code.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ValidateCreditCardConfigListener implements AppConfigurationsCallback {
    private final ValidateCreditCardActivity validateCreditCardActivity;
    private final LoadingDialog loadingDialog;

    public ValidateCreditCardConfigListener(ValidateCreditCardActivity validateCreditCardActivity, LoadingDialog loadingDialog) {
        this.validateCreditCardActivity = validateCreditCardActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onAppConfigurationsLoaded(AppConfigurations result) {
        // The token length is stored before sendNewCode runs, so the screen has it before the new
        // code is requested.
        ValidateCreditCardActivity.setValidateCreditCardTokenLength(validateCreditCardActivity,result.getValidations().getValidateCreditCardTokenLength());
        loadingDialog.dismissDialog();
        validateCreditCardActivity.sendNewCode();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        loadingDialog.dismissDialog();
        AppUtils.showAlertDialogWithMessageRes(validateCreditCardActivity, R.string.empty_title, R.string.error_processing_request,
                R.string.accept);
    }
}
