/*
 * Handles the category-configuration request for the service summary dashboard. Both paths first
 * post a list update. On success the configuration is stored and loadServiceData is called. On
 * error a 403 shows the invalid-token dialog and stops; any other error is reported when it
 * carries a message error, then a processing-error dialog is shown.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.CategoryConfigurationCallback;
import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ServiceSummaryCategoryCallback implements CategoryConfigurationCallback {
    final ServiceSummaryDashboardFragment dashboardFragment;

    public ServiceSummaryCategoryCallback(ServiceSummaryDashboardFragment serviceSummaryDashboardFragment) {
        this.dashboardFragment = serviceSummaryDashboardFragment;
    }

    @Override
    public final void onCategoryConfigurationLoaded(CategoryConfiguration categoryConfiguration) {
        ServiceSummaryDashboardFragment.postListUpdate(this.dashboardFragment);
        ServiceSummaryDashboardFragment.setCategoryConfiguration(this.dashboardFragment, categoryConfiguration);
        // The configuration is set just before this call, so it is already stored when
        // loadServiceData runs.
        this.dashboardFragment.loadServiceData();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        ServiceSummaryDashboardFragment.postListUpdate(this.dashboardFragment);
        // A null error response skips the 403 check and the report and goes straight to the
        // dialog.
        if (errorResponse != null) {
            if (errorResponse.getResponseCode() == 403) {
                SessionInvalidator.showInvalidTokenDialog(ServiceSummaryDashboardFragment.getActivity2(this.dashboardFragment));
                return;
            }
            if (errorResponse.getMessageError() != null) {
                androidx.navigation.o_2.reportApiError(errorResponse, errorResponse.getMessageError().getCode(), 6, AppUtils.buildLogTag(ServiceSummaryDashboardFragment.getActivity2(this.dashboardFragment).getClass(), "getSubscriptionCategoryConfiguration", "Error"));
            }
        }
        ServiceSummaryDashboardFragment fragment = this.dashboardFragment;
        // The dialog's third argument is true for regular users and false for lite users, unlike
        // ChangePlanCallback, which always passes true.
        fragment.showErrorDialog(R.string.empty_title, R.string.error_processing_request, !ServiceSummaryDashboardFragment.isLiteUser(fragment));
    }
}
