/*
 * Handles the loading dialog and the outcome of a payment-extension creation started from
 * CreatePaymentExtensionConfirmationActivity. onStartLoadingAnimation and
 * onDismissLoadingAnimation show and hide the shared LoadingDialog. On error, a dialog is chosen
 * from the response code and the message content. On success, TransactionSuccessfulActivity opens
 * with the transaction type, the due-date text and a service number, and an analytics event is
 * logged from the agreement data in availabilityInfo.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.asynctask.LoadingTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailabilityInfo;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.HashMap;

import org.joda.time.LocalDateTime;

import analytics.AnalyticsLogger;

public final class CreatePaymentExtensionCallback implements LoadingTaskCallback {
    /**
     * Set once at construction and read only in onLoadingFinished, for the service number and the
     * analytics amount and end date.
     */
    final PaExtAgreementAvailabilityInfo availabilityInfo;
    final CreatePaymentExtensionConfirmationActivity activity;
    final LoadingDialog loadingDialog;

    public CreatePaymentExtensionCallback(CreatePaymentExtensionConfirmationActivity createPaymentExtensionConfirmationActivity, LoadingDialog loadingDialog, PaExtAgreementAvailabilityInfo paExtAgreementAvailabilityInfo) {
        this.activity = createPaymentExtensionConfirmationActivity;
        this.loadingDialog = loadingDialog;
        this.availabilityInfo = paExtAgreementAvailabilityInfo;
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // 403 is checked first and goes to the invalid-token dialog, ahead of any server message
        // in the response.
        if (apiResponse.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(this.activity);
        } else if (TextUtils.isEmpty(apiResponse.getMessageError().getCode()) || androidx.navigation.o_2.isErrorMessageEmpty(apiResponse)) {
            this.activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, false);
        } else {
            // This is the only branch that shows the server's own message, under an empty title
            // with an accept button.
            AppUtils.showMessageDialog(this.activity, R.string.empty_title, apiResponse.getMessageError().getMessage(), R.string.accept);
        }
    }

    @Override
    public final void onDismissLoadingAnimation() {
        this.loadingDialog.dismissDialog();
    }

    @Override
    public final void onStartLoadingAnimation() {
        this.loadingDialog.showDialog();
    }

    @Override
    public final void onLoadingFinished() {
        CreatePaymentExtensionConfirmationActivity createPaymentExtensionConfirmationActivity = this.activity;
        PaExtAgreementAvailabilityInfo paExtAgreementAvailabilityInfo = this.availabilityInfo;
        Bundle bundle = new Bundle();
        bundle.putString("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.CREATE_PAYMENT_EXTENSION.toString());
        // The due date is copied from the text currently shown in informative_message_view, so
        // that view must already be filled when loading finishes.
        bundle.putCharSequence("com.raldelix.miclaro.PAYMENT_EXTENSION_DUE_DATE", ((TextView) createPaymentExtensionConfirmationActivity.findViewById(R.id.informative_message_view)).getText());
        Intent intent = new Intent(this.activity, TransactionSuccessfulActivity.class);
        // Only the first subscription's service number is passed. The list needs at least one
        // entry, or get(0) throws.
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", paExtAgreementAvailabilityInfo.getSubscriptions().get(0).getServiceNumber());
        intent.putExtras(bundle);
        // Request code 1 identifies this launch when TransactionSuccessfulActivity returns a
        // result to this activity.
        createPaymentExtensionConfirmationActivity.startActivityForResult(intent, 1);
        // overridePendingTransition must come right after the start call to take effect: the new
        // screen slides in from the right and the current one exits to the left.
        createPaymentExtensionConfirmationActivity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
        HashMap hashMap = new HashMap();
        // Parameter keys come from string resources, and the amount goes through Double.toString,
        // so an amount of 150 is logged as "150.0".
        hashMap.put(createPaymentExtensionConfirmationActivity.getString(R.string.amount_event_param), Double.toString(paExtAgreementAvailabilityInfo.getAgreementAmount()));
        hashMap.put(createPaymentExtensionConfirmationActivity.getString(R.string.scheduled_payment_date_event_param), paExtAgreementAvailabilityInfo.getAgreementEndDate());
        // The creation time is the device's local date-time at the moment loading finishes, in
        // Joda's ISO-8601 text form with no zone.
        hashMap.put(createPaymentExtensionConfirmationActivity.getString(R.string.created_date_event_param), LocalDateTime.now().toString());
        AnalyticsLogger.logEvent2(createPaymentExtensionConfirmationActivity, AnalyticsManager.AnalyticsTool.ALL, createPaymentExtensionConfirmationActivity.getString(R.string.payment_extension_created_event_name), hashMap);
    }
}
