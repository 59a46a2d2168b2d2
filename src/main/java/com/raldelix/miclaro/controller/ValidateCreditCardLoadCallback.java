/*
 * Handles the result of the credit card validation request. A success opens the success assistance
 * screen, and errors are routed by HTTP status and then by SVA response code. The loading dialog
 * is dismissed first on every path.
 */
package com.raldelix.miclaro.controller;

import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

public final class ValidateCreditCardLoadCallback implements GenericTaskCallback {
    final ValidateCreditCardActivity activity;
    final LoadingDialog loadingDialog;

    public ValidateCreditCardLoadCallback(ValidateCreditCardActivity validateCreditCardActivity, LoadingDialog loadingDialog) {
        this.activity = validateCreditCardActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        this.activity.openAssistanceInformation(AssistanceGeneralInformationFragment.ActionType.VALIDATE_CREDIT_CARD_SUCCESS, null);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // A 400 is resolved entirely in this block, so it never reaches the message or
        // failure-screen handling below.
        if (apiResponse.getResponseCode() == 400) {
            if (!TextUtils.isEmpty(String.valueOf(apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseCode()))) {
                int svaResponseCode = apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseCode();
                // SVA code 7 resets the validation key and makes the invalid-token error view
                // visible (0 is View.VISIBLE). Codes 8 and 9 reset the key and open the
                // expired-code screen. Any other code shows the generic processing error.
                if (svaResponseCode != 7) {
                    if (svaResponseCode == 8 || svaResponseCode == 9) {
                        ValidateCreditCardActivity.resetValidationKey(this.activity);
                        this.activity.openAssistanceInformation(AssistanceGeneralInformationFragment.ActionType.VALIDATE_CREDIT_CARD_CODE_EXPIRED, ValidateCreditCardActivity.ValidationActionType.ATTEMPTS_EXPIRED);
                        return;
                    } else {
                        AppUtils.showInformativeDialog(this.activity, R.string.empty_title, R.string.error_processing_request, R.string.accept);
                        return;
                    }
                }
                ValidateCreditCardActivity.resetValidationKey(this.activity);
                ValidateCreditCardActivity.getInvalidTokenErrorViewContainer(this.activity).setVisibility(0);
                return;
            }
            AppUtils.showInformativeDialog(this.activity, R.string.empty_title, R.string.error_processing_request, R.string.accept);
            return;
        }
        // For any non-400 error the SVA message text is shown to the user when there is one;
        // without it (e.g. a timeout or a server error page) the failure screen opens.
        if (apiResponse.getMessageError() != null)
            AppUtils.log(6, "ValidateCreditCard.ValidateCreditCardAsyncTask.onPostExecute() - errorMessage", apiResponse.getMessageError().getMessage());
        // getSvaMessageResponse is null-checked here, but the 400 branch above reads it without
        // that check.
        if (apiResponse.getSvaMessageResponse() != null && !StringUtils.isNullOrEmpty(String.valueOf(apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseCode()))) {
            AppUtils.showInformativeDialogWithMessage(this.activity, R.string.empty_title, apiResponse.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage(), R.string.close_capitalized);
            return;
        }
        ValidateCreditCardActivity validateCreditCardActivity = this.activity;
        validateCreditCardActivity.openAssistanceInformation(AssistanceGeneralInformationFragment.ActionType.VALIDATE_CREDIT_CARD_FAILURE, null);
    }
}
