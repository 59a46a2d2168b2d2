/*
 * Handles the password prompt for confirming a recurring-payment subscription. A null or empty
 * password shows the invalid-password dialog. Otherwise it shows a loading dialog and builds a
 * create request from the subscription's payment day, service number and account number plus the
 * password. It then launches the task with a RecurringPaymentRequestCallback, which dismisses that
 * dialog.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.asynctask.recurringpayments.RecurringPaymentTaskLauncher;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.recurringpayments.CreateRecurringPaymentRequest;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.utilities.StringUtils;

public final class RecurringPaymentPasswordListener implements AuthInteractionContract {
    final RecurringPaymentConfirmationActivity activity;
    final RecurringPaymentSubscription subscription;

    public RecurringPaymentPasswordListener(@NonNull final RecurringPaymentConfirmationActivity activity,
                                            @NonNull final RecurringPaymentSubscription subscription) {
        this.activity = activity;
        this.subscription = subscription;
    }

    @Override
    public void onCancelled() {
        // Nothing to do
    }

    @Override
    public void onPasswordReceived(@Nullable final String input) {
        if (StringUtils.isNullOrEmpty(input)) {
            // Nothing is sent to the server in this case.
            activity.showInvalidPasswordDialog();
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(activity,
                    R.string.please_wait, R.string.processing_request);
            loadingDialog.showDialog();
            // The callback receives the loading dialog so that it can dismiss it whether the task
            // succeeds or fails.
            RecurringPaymentRequestCallback callback = new RecurringPaymentRequestCallback(activity, loadingDialog);
            CreateRecurringPaymentRequest request = new CreateRecurringPaymentRequest();
            // The payment day is held as a string, so "15" becomes 15. A value that is not a whole
            // number makes parseInt throw NumberFormatException before any request is launched.
            request.setPaymentDay(Integer.parseInt(subscription.getPaymentDay()));
            request.setMsisdn(subscription.getRawServiceNumber());
            request.setAccountNumber(subscription.getAccountNumber());
            request.setPassword(input);
            // The launcher is created only for its side effect, and no reference to it is kept.
            new RecurringPaymentTaskLauncher(activity, request.toJson(), callback);
        }
    }
}
