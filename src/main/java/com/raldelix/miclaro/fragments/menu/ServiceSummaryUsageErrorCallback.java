/*
 * Reports failures of the recurring-payment message request of ServiceSummaryDashboardFragment; a
 * success is ignored.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ServiceSummaryUsageErrorCallback implements GenericTaskCallback {
    final ServiceSummaryDashboardFragment fragment;

    public ServiceSummaryUsageErrorCallback(ServiceSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {

    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // Errors without an error body are not reported; otherwise the error's status code is
        // reported with the value 4 and a tag naming fetchRecurringPaymentMessage.
        if (response.getMessageError() != null) {
            String classMethod = AppUtils.buildMethodTag(ServiceSummaryDashboardFragment.class, ".fetchRecurringPaymentMessage()", "Result");
            androidx.navigation.o_2.reportApiError(response, String.valueOf(response.getMessageError().getStatusCode()), 4, classMethod);
        }
    }
}
