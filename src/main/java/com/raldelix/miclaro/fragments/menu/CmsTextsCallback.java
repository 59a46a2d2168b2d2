/*
 * Fills the service summary dashboard's configurable texts from a CMS lookup. On success each of
 * nine text fields is set from the result map under its CmsMessageInformation key. On error, the
 * rent cell title, the plan change request label and the pending-request dialog message fall back
 * to bundled string resources. The six fixed internet speed card texts are blanked, and the error
 * logged, only when the response carries a non-empty error message.
 */
package com.raldelix.miclaro.fragments.menu;

import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class CmsTextsCallback implements MapResultCallback {

    final ServiceSummaryDashboardFragment fragment;

    public CmsTextsCallback(ServiceSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {
        // Values come straight from the map, so a missing key hands null to the setter. The map
        // must be a HashMap for the cast to succeed.
        ServiceSummaryDashboardFragment.setRentCellTitleText(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.RENT_CELL_TITLE_TEXT.getValue()));
        ServiceSummaryDashboardFragment.setRequestChangeOfPlan(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.REQUEST_PLAN_CHANGE.getValue()));
        ServiceSummaryDashboardFragment.setDialogMessage(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.PENDING_PLAN_CHANGE_REQUEST_BASE.getValue()));
        ServiceSummaryDashboardFragment.setFixedInternetSpeedCardTitle(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.FIXED_INTERNET_SPEED_CARD_TITLE.getValue()));
        ServiceSummaryDashboardFragment.setFixedInternetSpeedCardBody(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.FIXED_INTERNET_SPEED_CARD_BODY.getValue()));
        ServiceSummaryDashboardFragment.setFixedInternetSpeedCardFooter(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.FIXED_INTERNET_SPEED_CARD_FOOTER.getValue()));
        ServiceSummaryDashboardFragment.setFixedInternetViewMoreStartDate(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.FIXED_INTERNET_SPEED_VIEW_MORE_START_DATE.getValue()));
        ServiceSummaryDashboardFragment.setFixedInternetViewMoreEndDate(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.FIXED_INTERNET_SPEED_VIEW_MORE_END_DATE.getValue()));
        ServiceSummaryDashboardFragment.setFixedInternetViewMoreMessage(fragment, (String) ((HashMap) result)
                .get(CmsMessageInformation.FIXED_INTERNET_SPEED_VIEW_MORE_MESSAGE.getValue()));
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // These three texts get a local resource fallback whatever the error is, so the dashboard
        // still has labels for rent, plan change and the dialog without the CMS.
        ServiceSummaryDashboardFragment.setRentCellTitleText(fragment, fragment.getString(R.string.availableBalanceForConsumption));
        ServiceSummaryDashboardFragment.setRequestChangeOfPlan(fragment, fragment.getString(R.string.request_change_of_plan));
        ServiceSummaryDashboardFragment.setDialogMessage(fragment, fragment.getString(R.string.change_of_plan_status_message));
        // The checks run in order, so each getter is dereferenced only after the previous one is
        // known to be non-null. An empty message counts as no message.
        if (result != null && result.getMessageError() != null && result.getMessageError().getMessage() != null &&
                !result.getMessageError().getMessage().isEmpty()) {
            // The speed card texts are overwritten only in this branch, all with the empty_title
            // resource. With a null result or no message they keep whatever they held before.
            ServiceSummaryDashboardFragment.setFixedInternetSpeedCardTitle(fragment, fragment.getString(R.string.empty_title));
            ServiceSummaryDashboardFragment.setFixedInternetSpeedCardBody(fragment, fragment.getString(R.string.empty_title));
            ServiceSummaryDashboardFragment.setFixedInternetSpeedCardFooter(fragment, fragment.getString(R.string.empty_title));
            ServiceSummaryDashboardFragment.setFixedInternetViewMoreStartDate(fragment, fragment.getString(R.string.empty_title));
            ServiceSummaryDashboardFragment.setFixedInternetViewMoreEndDate(fragment, fragment.getString(R.string.empty_title));
            ServiceSummaryDashboardFragment.setFixedInternetViewMoreMessage(fragment, fragment.getString(R.string.empty_title));
            // Logged at ERROR level with the server's message text.
            AppUtils.log(Log.ERROR, AppUtils.getLogTag(ServiceSummaryDashboardFragment.class,
                    "getTextsFromCms()", "Error"), result.getMessageError().getMessage());
        }

    }
}
