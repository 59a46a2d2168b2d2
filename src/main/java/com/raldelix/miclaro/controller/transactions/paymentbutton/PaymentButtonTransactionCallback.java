/*
 * Receives the outcome of a payment-button transaction status task and moves the user from the
 * in-transit activity to the next screen. On a successful status it builds a receipt intent. That
 * intent copies the transaction type, payment button id, total paid amount and service from the
 * transit activity's own intent, and adds the payment date from the status. On an unsuccessful
 * status, or when the task fails, it opens the assistance information screen with an action type
 * naming which case occurred. Every path first dismisses the loading dialog. The receipt is
 * launched with request code 1 and both assistance cases with request code 2.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import android.content.Intent;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.controller.AssistanceGeneralInformationActivity;
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment;
import com.raldelix.miclaro.controller.transactions.PaymentReceiptActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionStatus;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.ActivityConstants;

public final class PaymentButtonTransactionCallback implements ValueTaskCallback {
    final PaymentButtonTransactionInTransitActivity transitActivity;
    final LoadingDialog loadingDialog;

    public PaymentButtonTransactionCallback(PaymentButtonTransactionInTransitActivity transitActivity, LoadingDialog loadingDialog) {
        this.transitActivity = transitActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onValueReceived(Object resultObject, String key) {
        // The cast throws ClassCastException if the task delivers any other type. The key argument
        // is not used.
        PaymentButtonTransactionStatus transactionStatus = (PaymentButtonTransactionStatus) resultObject;
        // The dialog is dismissed before either branch starts a new activity, so it never stays
        // over the next screen.
        loadingDialog.dismissDialog();
        if (transactionStatus.isTransactionSuccessful()) {
            String paymentDate = transactionStatus.getPaymentDate();
            Intent intent = new Intent(transitActivity, PaymentReceiptActivity.class);
            ActivityConstants.Extras transactionTypeExtra = ActivityConstants.Extras.TRANSACTION_TYPE;
            // A value the transit intent lacks comes back as null from getSerializableExtra and is
            // put into the receipt intent as a null extra.
            intent.putExtra(transactionTypeExtra.toString(),
                    transitActivity.getIntent().getSerializableExtra(transactionTypeExtra.toString()));
            intent.putExtra(ActivityConstants.Extras.PAYMENT_WITH_PAYMENT_BUTTON.toString(), true);
            ActivityConstants.Extras paymentButtonIdExtra = ActivityConstants.Extras.PAYMENT_BUTTON_ID;
            // Falls back to 0 when the transit intent carries no payment button id.
            intent.putExtra(paymentButtonIdExtra.toString(),
                    transitActivity.getIntent().getIntExtra(paymentButtonIdExtra.toString(), 0));
            ActivityConstants.Extras totalPaidAmountExtra = ActivityConstants.Extras.TOTAL_PAID_AMOUNT;
            // Falls back to 0.0 when no total was passed, so the receipt would show a zero amount
            // rather than fail.
            intent.putExtra(totalPaidAmountExtra.toString(),
                    transitActivity.getIntent().getDoubleExtra(totalPaidAmountExtra.toString(), 0.0));
            ActivityConstants.Extras serviceExtra = ActivityConstants.Extras.SERVICE;
            intent.putExtra(serviceExtra.toString(),
                    transitActivity.getIntent().getSerializableExtra(serviceExtra.toString()));
            // The date comes from the server status, not from the device clock.
            intent.putExtra(ActivityConstants.Extras.TRANSACTION_DATETIME.toString(), paymentDate);
            transitActivity.startActivityForResult(intent, 1);
            transitActivity.overridePendingTransition(R.anim.activity_transition_from_right,
                    R.anim.activity_transition_to_left);
        } else {
            Intent intent = new Intent(transitActivity, AssistanceGeneralInformationActivity.class);
            intent.putExtra("ASSISTANCE_GENERAL_INFORMATION_FRAGMENT_ACTION",
                    AssistanceGeneralInformationFragment.ActionType.PAYMENT_BUTTON_TRANSACTION_NOT_SUCCESSFUL);
            // The unsuccessful-status case and the task-error case share request code 2 and differ
            // only in the action type extra.
            transitActivity.startActivityForResult(intent, 2);
            transitActivity.overridePendingTransition(R.anim.activity_transition_from_right,
                    R.anim.activity_transition_to_left);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorObject) {
        loadingDialog.dismissDialog();
        Intent intent = new Intent(transitActivity, AssistanceGeneralInformationActivity.class);
        intent.putExtra("ASSISTANCE_GENERAL_INFORMATION_FRAGMENT_ACTION",
                AssistanceGeneralInformationFragment.ActionType.PAYMENT_BUTTON_TRANSACTION_ERROR);
        transitActivity.startActivityForResult(intent, 2);
        transitActivity.overridePendingTransition(R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left);
    }
}
