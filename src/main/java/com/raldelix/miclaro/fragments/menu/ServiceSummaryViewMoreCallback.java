/*
 * Logs the outcome of the view-more service usage request of ServiceSummaryDashboardFragment. A
 * success logs the response code, and an error with an error body is reported, both under the same
 * viewMoreServiceUsageRequest tag.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ServiceSummaryViewMoreCallback implements GenericTaskCallback {
    final ServiceSummaryDashboardFragment fragment;

    public ServiceSummaryViewMoreCallback(ServiceSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
        // A null response logs nothing.
        if (response != null) {
            String classMethod = AppUtils.buildMethodTag(ServiceSummaryDashboardFragment.class, ".viewMoreServiceUsageRequest()", "Result");
            AppUtils.logMessage(4, classMethod, String.valueOf(response.getResponseCode()));
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        if (response != null && response.getMessageError() != null) {
            String classMethod = AppUtils.buildMethodTag(ServiceSummaryDashboardFragment.class, ".viewMoreServiceUsageRequest()", "Result");
            // Reports the error's code, whereas ServiceSummaryUsageErrorCallback reports the
            // status code.
            androidx.navigation.o_2.reportApiError(response, String.valueOf(response.getMessageError().getCode()), 4, classMethod);
        }
    }
}
