/*
 * Completes the payment-button request for PaymentConfirmationActivity. On success the loading
 * dialog is dismissed, the received payload is stored on the activity, and then the payment
 * process starts. The payload is therefore set before startPaymentProcess runs. On error the
 * response decides the dialog: 403 shows the invalid-token dialog, the two password-failure cases
 * show the invalid-password dialog, and everything else shows the generic processing error.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionPayload;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.raldelix.miclaro.utilities.StringUtils;

public final class PaymentConfirmationCallback implements ValueTaskCallback {

    final PaymentConfirmationActivity activity;
    final LoadingDialog loadingDialog;

    public PaymentConfirmationCallback(PaymentConfirmationActivity activity, LoadingDialog loadingDialog) {

        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onValueReceived(Object value, String arg1) {

        // The cast throws ClassCastException when the value is not a
        // PaymentButtonTransactionPayload. The second argument is ignored.
        PaymentButtonTransactionPayload payload = (PaymentButtonTransactionPayload) value;
        this.loadingDialog.dismissDialog();
        PaymentConfirmationActivity.setTransactionPayload(this.activity, payload);
        this.activity.startPaymentProcess();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {

        this.loadingDialog.dismissDialog();
        if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.activity);
            return;
        }

        // The && short-circuit means parseInt runs only after isNumeric accepts the code. For
        // example, a 406 with code "110" shows the invalid-password dialog, while a 406 with code
        // "111" falls through to the generic error.
        if (apiResponse.getResponseCode() == 406 && StringUtils.isNumeric(apiResponse.getMessageError().getCode())
                && Integer.parseInt(apiResponse.getMessageError().getCode()) == 110) {
            this.activity.showInvalidPasswordDialog();
            return;
        }

        if (apiResponse.getResponseCode() == 400) {
            // A 400 whose error status code is 15 also leads to the invalid-password dialog; any
            // other 400 gets the generic error.
            if (apiResponse.getMessageError().getStatusCode() == 15) {
                this.activity.showInvalidPasswordDialog();
                return;
            }
            this.activity.showErrorProcessingDialog();
            return;
        }

        this.activity.showErrorProcessingDialog();
    }
}
