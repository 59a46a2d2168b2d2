/*
 * Drives the loading dialog and the outcome screens of a payment agreement request made from
 * PaymentAgreementActivity. The dialog is shown when loading starts and dismissed on request. On
 * finish it opens TransactionSuccessfulActivity for the create payment agreement transaction with
 * the activity's subscriptions list, then records an analytics event. Errors show the invalid
 * token dialog for 403 or a message dialog for any other code.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.LoadingTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class PaymentAgreementTaskCallback implements LoadingTaskCallback{

    final PaymentAgreementActivity paymentAgreementActivity;
    final LoadingDialog loadingDialog;

    public PaymentAgreementTaskCallback(PaymentAgreementActivity paymentAgreementActivity,
                                        LoadingDialog loadingDialog) {
        this.paymentAgreementActivity = paymentAgreementActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onDismissLoadingAnimation() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void onLoadingFinished() {
        final Intent intent = new Intent(paymentAgreementActivity, TransactionSuccessfulActivity.class);
        intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE" , TransactionType.CREATE_PAYMENT_AGREEMENT.toString());
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", PaymentAgreementActivity.getSubscriptionsList(paymentAgreementActivity));
        // Request code 15 identifies this launch when its result returns to the activity.
        paymentAgreementActivity.startActivityForResult(intent, 15);
        paymentAgreementActivity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
        paymentAgreementActivity.trackAnalyticsEvent();
    }

    @Override
    public void onStartLoadingAnimation() {
        loadingDialog.showDialog();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        try {
            int errorResponseCode = apiResponse.getResponseCode();
            if(errorResponseCode == 403){
                SessionInvalidator.showInvalidTokenDialog(paymentAgreementActivity);
            }
            else {
                String errorMessage;
                // A non-null error message selects error_processing_request; a null one selects
                // the generic other text.
                if(apiResponse.getMessageError().getMessage() != null){
                    errorMessage = paymentAgreementActivity.getString(R.string.error_processing_request);
                }
                else {
                    errorMessage = paymentAgreementActivity.getString(R.string.other);
                }
                AppUtils.showMessageDialog(paymentAgreementActivity, R.string.empty_title, errorMessage,
                        R.string.close_capitalized);
                AppUtils.log(Log.INFO, "PaymentAgreementActivityCreatePaExtTaskcreatePaymentAgreement - result"
                        , errorMessage);
            }
        }
        catch (Exception e){
            // Any exception while reading the response, such as from a null apiResponse or message
            // error, falls back to a dialog with the generic other text.
            paymentAgreementActivity.showMessageDialogWithResource(R.string.empty_title, R.string.other, false);
        }
    }
}
