/*
 * Completes the subscription load for UpdateRecurringPaymentActivity. On success it builds the
 * activity's recurring payment subscription from the loaded list, records its account number and
 * shows the details fragment. On error it reports the API error with a tracking label.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.asynctask.recurringpayments.RecurringPaymentContract;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class LoadSubscriptionCallback implements RecurringPaymentContract {
    final UpdateRecurringPaymentActivity activity;
    final LoadingDialog loadingDialog;

    public LoadSubscriptionCallback(UpdateRecurringPaymentActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.loadingDialog = dialog;
    }

    public final void onSubscriptionsLoaded(RecurringPaymentSubscriptions recurringPayments) {
        this.loadingDialog.dismissDialog();
        // The subscription must be set before the next line, which reads the account number back
        // from it.
        UpdateRecurringPaymentActivity.setRecurringPaymentSubscription(this.activity, UpdateRecurringPaymentActivity.createSubscriptionFromList(this.activity, recurringPayments.getRecurringPaymentSubscriptions()));
        UpdateRecurringPaymentActivity.setActualAccountNumber(this.activity, UpdateRecurringPaymentActivity.getRecurringPaymentSubscription(this.activity).getAccountNumber());
        this.activity.showDetailsFragment();
    }

    public final void onSubscriptionsError(ApiResponse response) {
        this.loadingDialog.dismissDialog();
        // Without a message error nothing is reported, and no feedback is shown beyond dismissing
        // the dialog.
        if (response.getMessageError() != null) {
            // The label is built from RecurringPaymentsActivity's class, a method-style suffix and
            // "Result".
            String trackingLabel = AppUtils.buildTrackingLabel(RecurringPaymentsActivity.class, ".reportRecurringPaymentSelected()", "Result");
            androidx.navigation.o_2.reportApiError(response, String.valueOf(response.getMessageError().getStatusCode()), 4, trackingLabel);
        }
    }
}
