/*
 * Handles the subscription facilities result. On success it stores the facilities on the activity
 * and then starts the diagnostic request through submitSubscriptionDiagnostic. On failure it
 * dismisses the loading dialog and picks one of four messages by response code and error content.
 * No failure branch continues to the diagnostic step.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.outage.SubscriptionFacilities;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class SubscriptionFacilitiesCallback implements ValueTaskCallback {
    final CreateOutageReportOutageSelectionActivity activity;
    final LoadingDialog loadingDialog;

    public SubscriptionFacilitiesCallback(CreateOutageReportOutageSelectionActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onValueReceived(Object value, String subscriptionId) {
        SubscriptionFacilities response = (SubscriptionFacilities) value;
        loadingDialog.dismissDialog();

        CreateOutageReportOutageSelectionActivity.setSubscriptionFacilities(activity,response);
        CreateOutageReportOutageSelectionActivity.submitSubscriptionDiagnostic(activity);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();

        // Branch order matters: 403 and 499 are tested before the error code, so a 499 that also
        // carries a code still gets the plain message dialog.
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
        else if (response.getMessageError() != null && !TextUtils.isEmpty(response.getMessageError().getCode())) {
            // A non-empty error code yields a formatted error built from the code and the message.
            // A null message is passed as "", so AppUtils.formatErrorMessage never gets a null
            // message.
            activity.showErrorDialog(
                    R.string.empty_title,
                    AppUtils.formatErrorMessage(
                            response.getMessageError().getCode(),
                            response.getMessageError().getMessage() != null ? response.getMessageError().getMessage() : ""
                    )
            );
        }
        else {
            // Reached for other codes, for a 499 without a message object, and for errors without
            // a code, e.g. a 500 whose error code is empty.
            activity.showErrorMessage(R.string.error_processing_request);
        }
    }
}
