/*
 * Handles clicks on the payment-extension confirmation screen. Back confirms the dialog, and the
 * action button starts the extension request when the activity's intent carries the extension
 * availability info.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailabilityInfo;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;

public final class PaymentExtensionConfirmClickListener implements View.OnClickListener {
    final CreatePaymentExtensionConfirmationActivity activity;

    public PaymentExtensionConfirmClickListener(CreatePaymentExtensionConfirmationActivity createPaymentExtensionConfirmationActivity) {
        this.activity = createPaymentExtensionConfirmationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaExtAgreementAvailabilityInfo paExtAgreementAvailabilityInfo;
        if (view.getId() == R.id.back) {
            this.activity.onDialogConfirmed();
        } else if (view.getId() != R.id.action_button || (paExtAgreementAvailabilityInfo = (PaExtAgreementAvailabilityInfo) this.activity.getIntent().getParcelableExtra("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO")) == null) {
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(this.activity, R.string.please_wait, R.string.processing_request);
            CreatePaymentExtensionCallback createPaymentExtensionCallback = new CreatePaymentExtensionCallback(this.activity, loadingDialog, paExtAgreementAvailabilityInfo);
            // The service number is taken from the first subscription in the info and formatted as
            // a plain phone number. The subscription set must not be empty, or next() throws
            // NoSuchElementException. Building the TaskLauncher is the only step taken here.
            new TaskLauncher(this.activity, new StringFormatter(this.activity, paExtAgreementAvailabilityInfo.getSubscriptions().iterator().next().getServiceNumber(), StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format(), "EXT", createPaymentExtensionCallback);
        }
    }
}
