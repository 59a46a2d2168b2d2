/*
 * Completes the deletion request started after the password is entered. Both outcomes first
 * dismiss the loading dialog created by DeleteAccountAuthCallback. Success opens
 * AssistanceSuccessfulActivity with a deletion-specific action and logs an analytics event. Errors
 * are mapped by HTTP status to a dialog on the reason activity and then logged.
 */
package com.raldelix.miclaro.controller.deleteaccount;

import android.content.Intent;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.AssistanceSuccessfulActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import analytics.AnalyticsLogger;

public final class DeleteAccountResultCallback implements GenericTaskCallback
{
    final DeleteAccountReasonActivity deleteAccountActivity;
    final LoadingDialog loadingDialog;

    public DeleteAccountResultCallback(
            DeleteAccountReasonActivity deleteAccountActivity,
            LoadingDialog loadingDialog)
    {
        this.deleteAccountActivity = deleteAccountActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response)
    {
        loadingDialog.dismiss();
        Intent intent = new Intent(deleteAccountActivity, AssistanceSuccessfulActivity.class);
        intent.setAction("com.raldelix.miclaro.FAQ_FEEDBACK_DELETE");
        deleteAccountActivity.startActivity(intent);
        // The transition override follows startActivity, so the new screen slides in from the
        // right.
        deleteAccountActivity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
        AnalyticsLogger.logEvent(deleteAccountActivity, AnalyticsManager.AnalyticsTool.ALL,
                deleteAccountActivity.getString(R.string.account_deleted_event_name),
                null);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse error)
    {
        loadingDialog.dismiss();
        // Example mapping: a 400 with status code 15 shows the invalid-password dialog, and any
        // other 400 shows the generic error. A 403 shows SessionInvalidator's invalid-token
        // dialog, and an unlisted code such as 500 shows the generic error.
        if (error.getResponseCode() == 400) {
            if (error.getMessageError().getStatusCode() == 15) {
                deleteAccountActivity.showInvalidPasswordDialog();
            } else {
                deleteAccountActivity.showErrorProcessingDialog();
            }
        } else if (error.getResponseCode() == 403) {
            SessionInvalidator.showInvalidTokenDialog(deleteAccountActivity);
        } else {
            deleteAccountActivity.showErrorProcessingDialog();
        }
        // Logging runs after whichever dialog was chosen and reads the message error for every
        // code, so the error and its message error must be non-null here.
        AppUtils.log(Log.INFO,
                AppUtils.buildLogTag(DeleteAccountReasonActivity.class, "deleteAccount", "Error message"),
                error.getMessageError().getErrorMessage()
        );
    }
}
