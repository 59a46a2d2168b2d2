/*
 * Handles the result of reporting which recurring payment was selected. Success does nothing. An
 * error with a body is passed to o_2.reportApiError with the body's status code as text, level 4
 * and a tag that names reportRecurringPaymentSelected.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ReportSelectedCallback implements GenericTaskCallback
{
    final RecurringPaymentsActivity hostActivity;
    public ReportSelectedCallback(RecurringPaymentsActivity hostActivity)
    {this.hostActivity = hostActivity;}

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse payload) {}

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorDetails)
    {
        // Errors without a body are dropped without a report.
        if(errorDetails.getMessageError() != null) {
            final String methodName = AppUtils.buildLogTag(RecurringPaymentsActivity.class, ".reportRecurringPaymentSelected()", "Result");
            final String logTitle = String.valueOf(errorDetails.getMessageError().getStatusCode());
            androidx.navigation.o_2.reportApiError(errorDetails, logTitle, 4, methodName);
        }
    }
}
