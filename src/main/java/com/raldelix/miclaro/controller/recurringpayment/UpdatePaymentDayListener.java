/*
 * Handles the result of changing a recurring payment's day. Success closes the loading dialog and
 * hands the new day, kept from construction, to the activity. Errors close the dialog and choose a
 * dialog from the response.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class UpdatePaymentDayListener implements GenericTaskCallback {
    final UpdateRecurringPaymentActivity activity;
    final LoadingDialog loadingDialog;
    final int newPaymentDay;

    public UpdatePaymentDayListener(UpdateRecurringPaymentActivity activity, LoadingDialog dialog, int newPaymentDay) {
        this.activity = activity;
        this.loadingDialog = dialog;
        this.newPaymentDay = newPaymentDay;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        this.loadingDialog.dismissDialog();
        // The day stored at construction is passed on; the response body is not read.
        UpdateRecurringPaymentActivity.onPaymentDayUpdated(this.activity, this.newPaymentDay);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        this.loadingDialog.dismissDialog();
        // Status 406 with error code "110", or 400 with status code 15, shows the invalid-password
        // dialog; any other 406 or 400 falls back to the generic processing error.
        if (response != null) {
            if (response.getResponseCode() == 406) {
                if (response.getMessageError() != null && "110".equals(response.getMessageError().getCode())) {
                    this.activity.showInvalidPasswordDialog();
                } else {
                    this.activity.showErrorProcessingDialog();
                }
            } else if (response.getResponseCode() == 400) {
                if (response.getMessageError() != null && response.getMessageError().getStatusCode() == 15) {
                    this.activity.showInvalidPasswordDialog();
                } else {
                    this.activity.showErrorProcessingDialog();
                }
            } else if (response.getMessageError() != null) {
                this.activity.showErrorDialog(R.string.empty_title, AppUtils.formatErrorMessage(response.getMessageError().getCode(), response.getMessageError().getMessage()));
            } else {
                this.activity.showErrorProcessingDialog();
            }
        } else {
            this.activity.showErrorProcessingDialog();
        }
    }
}
