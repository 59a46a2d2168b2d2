/*
 * Handles the response to sending a validation token from TokenValidationFragment, and both
 * outcomes dismiss the loading dialog first. On success the response content is read as a String,
 * passed to g_2.parseSmsParserMessage, and the result is stored on the fragment with
 * setSmsContentParser. On error, a 403 opens the invalid-session dialog and any other response
 * only logs the error message.
 */
package com.raldelix.miclaro.controller.register;

import com.bumptech.glide.g_2;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.ValidateTransactionActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class TokenValidationTaskCallback implements GenericTaskCallback {

    final LoadingDialog loadingDialog;

    final TokenValidationFragment fragment;

    public TokenValidationTaskCallback(TokenValidationFragment tokenValidationFragment, LoadingDialog loadingDialog) {
        this.fragment = tokenValidationFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // The response content must be a String, because the cast fails otherwise.
        TokenValidationFragment.setSmsContentParser(this.fragment, g_2.parseSmsParserMessage((String) apiResponse.getResponseContent()));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.fragment.requireActivity());
        } else {
            AppUtils.log(6, AppUtils.buildLogTag(ValidateTransactionActivity.class, "sendValidationToken", "Result"), apiResponse.getMessageError().getErrorMessage());
        }
    }
}
