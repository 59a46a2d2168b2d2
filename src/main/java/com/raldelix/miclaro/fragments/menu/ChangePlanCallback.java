/*
 * Handles the result of a change-plan request for the service summary dashboard. On success it
 * stores the returned request body on the fragment and sets the plan-details button from whether
 * that body reports a pending request. On failure it shows an invalid-token dialog for a 403
 * response that carries a non-empty error message, and a generic processing-error dialog in every
 * other case.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.changeplan.ChangePlanRequestBody;
import com.raldelix.miclaro.entities.changeplan.ChangePlanTaskContract;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class ChangePlanCallback implements ChangePlanTaskContract {
    /**
     * The fragment every callback result is written to; the callback holds no other state.
     */
    final ServiceSummaryDashboardFragment dashboardFragment;

    public ChangePlanCallback(ServiceSummaryDashboardFragment serviceSummaryDashboardFragment) {
        this.dashboardFragment = serviceSummaryDashboardFragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ChangePlanRequestBody changePlanRequestBody) {
        // The response is stored before it is read back on the next line, so the pending check
        // tests this response rather than an older one.
        ServiceSummaryDashboardFragment.setChangePlanRequestResponse(this.dashboardFragment, changePlanRequestBody);
        if (ServiceSummaryDashboardFragment.getChangePlanRequestResponse(this.dashboardFragment).isPendingRequest()) {
            ServiceSummaryDashboardFragment.disablePlanDetailsButton(this.dashboardFragment);
        } else {
            ServiceSummaryDashboardFragment.enablePlanDetailsButton(this.dashboardFragment);
        }
        ServiceSummaryDashboardFragment.getPlanDetailsButton(this.dashboardFragment).setEnabled(true);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        ServiceSummaryDashboardFragment serviceSummaryDashboardFragment = this.dashboardFragment;
        // The 403 check only runs when a non-empty message is present. For example, a 403 with a
        // null or empty message falls through to the generic dialog on the last line, not the
        // invalid-token dialog.
        if (errorResponse.getMessageError() != null && errorResponse.getMessageError().getMessage() != null && !errorResponse.getMessageError().getMessage().isEmpty()) {
            if (errorResponse.getResponseCode() == 403) {
                SessionInvalidator.showInvalidTokenDialog(serviceSummaryDashboardFragment.requireActivity());
                return;
            }
            serviceSummaryDashboardFragment.showErrorDialog(R.string.empty_title, R.string.error_processing_request, true);
            return;
        }
        serviceSummaryDashboardFragment.showErrorDialog(R.string.empty_title, R.string.error_processing_request, true);
    }
}
