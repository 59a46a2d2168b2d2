/*
 * Handles the subscription balance request of the service summary dashboard. Cancellation moves on
 * to fetching the category configuration. An error first posts a list update and then picks one
 * reaction. A 403 shows the invalid token dialog. A 499 with an error body on a non-prepaid
 * service is reported and shown as HTML. Any other error with an error body is reported and gets a
 * generic dialog. Otherwise nothing is shown.
 */
package com.raldelix.miclaro.fragments.menu;

import android.util.Log;

import androidx.navigation.o_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ServiceBalanceCallback implements TaskCallback {

    final ServiceSummaryDashboardFragment fragment;

    public ServiceBalanceCallback(ServiceSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCancelled() {
        fragment.fetchCategoryConfiguration();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // The list update is posted before the null check, so it happens even when there is no
        // response.
        ServiceSummaryDashboardFragment.postListUpdate(fragment);
        if (result == null) return;
        // A 403 takes precedence over every other branch, whatever the service type or error body.
        if (result.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(ServiceSummaryDashboardFragment.getActivity2(fragment));
        } else if (!ServiceSummaryDashboardFragment.getSelectedService(fragment).isPrepaid() && result.getResponseCode() ==
                499 && result.getMessageError() != null) {
            // Falls back to the maintenance text when the server sends no usable message.
            String error = !o_2.isErrorMessageEmpty(result) ? result.getMessageError().getMessage() :
                    fragment.getString(R.string.maintenance_error_message);
            o_2.reportApiError(result, result.getMessageError().getCode(), Log.ERROR,
                    AppUtils.getLogTag(ServiceSummaryDashboardFragment.getActivity2(fragment).getClass(),
                            "getSubscriptionBalance", "Error"));
            // Both dialogs receive the negated lite-user flag as their last argument, so it is
            // true for users who are not lite.
            ServiceSummaryDashboardFragment.showMessageDialog(fragment, HtmlUtils.fromHtml(error),
                    !ServiceSummaryDashboardFragment.isLiteUser(fragment));
        } else if (result.getMessageError() != null) {
            o_2.reportApiError(result, result.getMessageError().getCode(), Log.ERROR,
                    AppUtils.getLogTag(ServiceSummaryDashboardFragment.getActivity2(fragment).getClass(),
                            "getSubscriptionBalance", "Error"));
            fragment.showErrorDialog(R.string.empty_title, R.string.error_processing_request,
                    !ServiceSummaryDashboardFragment.isLiteUser(fragment));
        }
    }
}
