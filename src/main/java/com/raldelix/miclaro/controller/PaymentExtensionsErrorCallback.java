/*
 * Turns a failed payment extensions request into a user-facing response chosen by HTTP status. A
 * 403 shows the invalid-session dialog, and a 404 shows a confirm dialog with the activity's
 * no-service text. Any other status shows the generic error and passes the response to
 * o_2.reportApiError.
 */
package com.raldelix.miclaro.controller;

import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import androidx.navigation.o_2;

public final class PaymentExtensionsErrorCallback implements PaymentExtensionsCallback2 {
    final PaymentExtensionsActivity activity;

    public PaymentExtensionsErrorCallback(PaymentExtensionsActivity paymentExtensionsActivity) {
        this.activity = paymentExtensionsActivity;
    }

    public final void handleError(ApiResponse apiResponse) {
        if (403 == apiResponse.getResponseCode()) {
            SessionInvalidator.showInvalidTokenDialog(this.activity);
            return;
        }
        // "Error" stays as the log detail on the generic path. On the 404 path, str is replaced by
        // the text to display.
        String str = "Error";
        if (404 == apiResponse.getResponseCode()) {
            // A null or empty message from the activity falls back to error_processing_request, so
            // a 404 always shows some text.
            String noServiceAvailableForExtMessage = PaymentExtensionsActivity.getNoServiceAvailableForExtMessage(this.activity);
            if (!TextUtils.isEmpty(noServiceAvailableForExtMessage)) {
                str = noServiceAvailableForExtMessage;
            } else {
                str = this.activity.getString(R.string.error_processing_request);
            }
            this.activity.showConfirmDialog(R.string.empty_title, str, R.string.accept, true);
            // The early return means a 404 is shown to the user but never reaches
            // o_2.reportApiError.
            return;
        }
        this.activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
        // getError().getCode() is read here, so this path expects the response to carry an error
        // object.
        o_2.reportApiError(apiResponse, apiResponse.getError().getCode(), 6, AppUtils.formatLogMessage(PaymentExtensionsActivity.class, "getCurrentPaymentExtensions.onTaskCompletedWithError", str));
    }
}
