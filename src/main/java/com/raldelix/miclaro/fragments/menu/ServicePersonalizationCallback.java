/*
 * Receives the result of a service-personalization log request and only records the outcome;
 * neither path changes any UI. Success writes the response code to the log. An error is reported
 * only when it carries a message error, and then that error's status code is reported as a string.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentsActivity;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ServicePersonalizationCallback implements GenericTaskCallback {
    final ServiceSummaryDashboardFragment dashboardFragment;

    public ServicePersonalizationCallback(ServiceSummaryDashboardFragment serviceSummaryDashboardFragment) {
        this.dashboardFragment = serviceSummaryDashboardFragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse successResponse) {
        // A successful response only has its numeric response code logged, for example "200".
        AppUtils.log(4, AppUtils.buildLogTag(ServiceSummaryDashboardFragment.class, ".logServicePersonalization()", "Result"), String.valueOf(successResponse.getResponseCode()));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        // Errors without a message error are dropped with no report and no log entry.
        if (errorResponse.getMessageError() != null) {
            androidx.navigation.o_2.reportApiError(errorResponse, String.valueOf(errorResponse.getMessageError().getStatusCode()), 4, AppUtils.buildLogTag(RecurringPaymentsActivity.class, ".logServicePersonalization()", "Result"));
        }
    }
}
