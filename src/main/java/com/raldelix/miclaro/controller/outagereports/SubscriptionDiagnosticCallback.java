/*
 * Receives the subscription diagnostic result and moves the activity on to loading subscription
 * categories, except when the session is rejected or a server message must be shown. The loading
 * dialog is dismissed first on every path. A successful result is stored on the activity before
 * the category load starts, and the error fallback follows the same order with null.
 */
package com.raldelix.miclaro.controller.outagereports;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.outage.SubscriptionDiagnosticResponse;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class SubscriptionDiagnosticCallback implements ValueTaskCallback {
    final CreateOutageReportOutageSelectionActivity activity;
    final LoadingDialog loadingDialog;

    public SubscriptionDiagnosticCallback(CreateOutageReportOutageSelectionActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onValueReceived(Object value, String subscriptionId) {
        SubscriptionDiagnosticResponse response = (SubscriptionDiagnosticResponse) value;
        loadingDialog.dismissDialog();

        CreateOutageReportOutageSelectionActivity.setSubscriptionDiagnosticResponse(activity,response);
        activity.loadSubscriptionCategories();
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();

        // A 403 shows the invalid-token dialog. A 499 with a message object shows that message as
        // HTML, or the maintenance text when isErrorMessageEmpty is true. Neither of these two
        // branches loads categories.
        if (response.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(activity);
        } else if (response.getResponseCode() == 499 && response.getMessageError() != null) {
            activity.showMessageDialog(
                    R.string.empty_title,
                    HtmlUtils.fromHtml(
                            androidx.navigation.o_2.isErrorMessageEmpty(response)
                                    ? activity.getString(R.string.maintenance_error_message)
                                    : response.getMessageError().getMessage()
                    ),
                    true
            );
        }
        else {
            // Any other failure, including a 499 without a message object, clears the diagnostic
            // to null and still loads categories, so a failed diagnostic does not stop the flow.
            CreateOutageReportOutageSelectionActivity.setSubscriptionDiagnosticResponse(activity, null);
            activity.loadSubscriptionCategories();
        }
    }
}
