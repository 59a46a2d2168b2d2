/*
 * Receives the recurring-payment subscriptions for the activity's list and stops the refresh
 * indicator on both success and error. A result is cast to RecurringPaymentSubscriptions, and its
 * list is handed to setSubscriptions. An error is logged, and the generic processing-error dialog
 * is shown.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RecurringPaymentsLoadCallback implements ValueTaskCallback
{
    final RecurringPaymentsActivity hostActivity;

    public RecurringPaymentsLoadCallback(RecurringPaymentsActivity hostActivity)
    {this.hostActivity = hostActivity;}

    @Override
    public final void onValueReceived(Object payload, String title)
    {
        final RecurringPaymentSubscriptions subscriptions = (RecurringPaymentSubscriptions) payload;
        // The indicator is stopped before the list is set, so it stops even if setSubscriptions
        // throws.
        RecurringPaymentsActivity.getRecurringPaymentsListContainer(hostActivity).setRefreshing(false);
        hostActivity.setSubscriptions(subscriptions.getRecurringPaymentSubscriptions());
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse result)
    {
        RecurringPaymentsActivity.getRecurringPaymentsListContainer(hostActivity).setRefreshing(false);
        // When both an error body and an SVA response exist, the log carries the SVA code and
        // message; otherwise it carries only the HTTP response code.
        if(result.getMessageError() != null && result.getSvaMessageResponse() != null) {
            String svaCode = String.valueOf(result.getSvaMessageResponse().getSvaResponse().getSvaResponseCode());
            String svaResultMessage = AppUtils.buildErrorMessage(svaCode, result.getSvaMessageResponse().getSvaResponse().getSvaResponseMessage());
            AppUtils.log(6, AppUtils.buildLogTag(RecurringPaymentsActivity.class, "executeGetRecurringPaymentsAsyncTask.onTaskCompletedWithError", "Error"), svaResultMessage);
        } else {
            AppUtils.log(6, AppUtils.buildLogTag(RecurringPaymentsActivity.class, "executeGetRecurringPaymentsAsyncTask.onTaskCompletedWithError", "Error"), String.valueOf(result.getResponseCode()));
        }

        final RecurringPaymentsActivity activity = hostActivity;
        // The user sees the same generic message whichever branch wrote the log above.
        activity.showMessageDialog(R.string.empty_title, activity.getString(R.string.error_processing_request), true);
    }
}
