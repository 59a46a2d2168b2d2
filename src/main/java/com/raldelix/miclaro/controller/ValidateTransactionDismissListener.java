/*
 * Handles the reply to sending a validation token on the transaction validation screen, and both
 * outcomes first dismiss the loading dialog passed in. On success, the response text goes through
 * g_2.parseSmsParserMessage and the result is stored on the activity with setSmsContentParser. On
 * failure, HTTP 403 shows the invalid-session dialog; any other status shows a generic error
 * dialog and writes a log line.
 */
package com.raldelix.miclaro.controller;

import com.bumptech.glide.g_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ValidateTransactionDismissListener implements GenericTaskCallback {
    final ValidateTransactionActivity activity;
    final LoadingDialog loadingDialog;

    public ValidateTransactionDismissListener(ValidateTransactionActivity validateTransactionActivity, LoadingDialog loadingDialog2) {
        this.activity = validateTransactionActivity;
        this.loadingDialog = loadingDialog2;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // The content is cast to String, so the success response must carry text or the cast
        // throws ClassCastException.
        ValidateTransactionActivity.setSmsContentParser(this.activity, g_2.parseSmsParserMessage((String) apiResponse.getResponseContent()));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // A 403 returns without logging, so only other failures are logged.
        if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.activity);
            return;
        }
        AppUtils.showMessageDialog(this.activity, R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized);
        // getError() is read here, so failures other than 403 are expected to carry an error
        // object.
        AppUtils.logMessage(6, AppUtils.formatLogMessage(ValidateTransactionActivity.class, "sendValidationToken", "Result"), apiResponse.getError().getErrorMessage());
    }
}
