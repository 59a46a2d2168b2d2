/*
 * Handles the reply to a repeated token validation request on ValidateTransactionActivity, and
 * each outcome first dismisses the given loading dialog. Success stores the result of
 * g_2.parseSmsParserMessage on the response text in the activity. Failure branches on HTTP status
 * into the session dialog, a token-specific message, or a generic error. Unlike the send listener,
 * this class logs nothing on failure.
 */
package com.raldelix.miclaro.controller;

import com.bumptech.glide.g_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ValidateTransactionRetryListener implements GenericTaskCallback {
    final ValidateTransactionActivity activity;
    final LoadingDialog loadingDialog;

    public ValidateTransactionRetryListener(ValidateTransactionActivity validateTransactionActivity, LoadingDialog loadingDialog2) {
        this.activity = validateTransactionActivity;
        this.loadingDialog = loadingDialog2;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // The success handling matches the send listener, and the content must again be a String.
        ValidateTransactionActivity.setSmsContentParser(this.activity, g_2.parseSmsParserMessage((String) apiResponse.getResponseContent()));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // The status is read once, so all three branches compare the same value.
        int responseCode = apiResponse.getResponseCode();
        if (responseCode == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.activity);
        } else if (responseCode != 412) {
            ValidateTransactionActivity validateTransactionActivity = this.activity;
            validateTransactionActivity.showConfirmDialog(R.string.empty_title, validateTransactionActivity.getString(R.string.error_processing_request), R.string.close_capitalized, true);
        } else {
            ValidateTransactionActivity validateTransactionActivity2 = this.activity;
            validateTransactionActivity2.showConfirmDialog(R.string.empty_title, ValidateTransactionActivity.getTokenErrorMessage(validateTransactionActivity2), R.string.close_capitalized, true);
            ValidateTransactionActivity validateTransactionActivity3 = this.activity;
            // The same token text is then shown through showMessageDialogWithListener, with an
            // ActionListener built from this callback and 2.
            AppUtils.showMessageDialogWithListener(validateTransactionActivity3, R.string.empty_title, ValidateTransactionActivity.getTokenErrorMessage(validateTransactionActivity3), R.string.close_capitalized, new ActionListener(this, 2));
        }
    }
}
