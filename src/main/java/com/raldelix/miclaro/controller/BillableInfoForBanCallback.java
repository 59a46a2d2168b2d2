/*
 * Receives the result of loading a subscription's billable details for
 * PaymentExtensionDetailsActivity. Loaded OwnBillableSubscriptions go to the activity to bind.
 * storeValueInCache parses raw JSON into the same type and files it in
 * BillableInfoForBanCollection under the BAN of the activity's payment extension. Errors dismiss
 * the activity's loading dialog and are sorted by response code into the invalid token dialog, a
 * maintenance or server message, or a generic error.
 */
package com.raldelix.miclaro.controller;

import android.text.Spanned;
import android.util.Log;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.OwnBillableSubscriptionsCallback;
import com.raldelix.miclaro.entities.payments.BillableInfoForBanCollection;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import androidx.navigation.o_2;

public final class BillableInfoForBanCallback implements OwnBillableSubscriptionsCallback {

    final PaymentExtensionDetailsActivity activity;

    public BillableInfoForBanCallback(@NonNull PaymentExtensionDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Both animation hooks are empty; this class closes the activity's loading dialog only on the
     * error path.
     */
    @Override
    public void onStartLoadingAnimation() {

    }

    @Override
    public void onDismissLoadingAnimation() {

    }

    @Override
    public void onOwnBillableSubscriptionsLoaded(@NonNull OwnBillableSubscriptions ownBillableSubscriptions) {
        activity.bindBillableDetails(ownBillableSubscriptions);
    }

    @Override
    public void onTaskCompletedWithError(@NonNull ApiResponse apiResponse) {
        // Dismissed before any dialog is chosen, so it closes in every error branch.
        PaymentExtensionDetailsActivity.getLoadingDialog(activity).dismissDialog();
        // A 403 goes straight to the invalid token dialog, with no message and no logging.
        if (403 == apiResponse.getResponseCode()) {
            SessionInvalidator.showInvalidTokenDialog(activity);
        } else if (apiResponse.getResponseCode() == 499 && apiResponse.getMessageError() != null) {
            // When the check on the error message is true the maintenance text is shown, otherwise
            // the server's own message; either is rendered as HTML. A 499 with no error body falls
            // through to the generic branch.
            String message = o_2.isErrorMessageEmpty(apiResponse)
                    ? activity.getString(R.string.maintenance_error_message)
                    : apiResponse.getMessageError().getMessage();
            Spanned spanned = HtmlUtils.fromHtml(message);
            AppUtils.showMessageDialog(activity, R.string.empty_title,
                    spanned,
                    R.string.accept);
        } else {
            // All other errors show the generic message and are logged when an error body is present.
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
            // The log message is always built but reported only when an error body exists,
            // together with that body's code.
            String logMessage = AppUtils.formatLogMessage(PaymentExtensionDetailsActivity.class,
                    "getBillableInformationForSubscription.onTaskCompletedWithError", "Error");
            if (apiResponse.getMessageError() != null) {
                o_2.reportApiError(apiResponse, apiResponse.getMessageError().getCode(), Log.ERROR, logMessage);
            }
        }
    }

    @Override
    public void storeValueInCache(@NonNull String value) {
        // value is raw JSON, parsed into OwnBillableSubscriptions before storing and keyed by the
        // BAN from the activity's payment extension info.
        BillableInfoForBanCollection.addBillableInfoForBan(
                PaymentExtensionDetailsActivity.getPaymentExtensionInfo(activity).getBan(),
                o_2.fromJson(OwnBillableSubscriptions.class, value));
    }
}
