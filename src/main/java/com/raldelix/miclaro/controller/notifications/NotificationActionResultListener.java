/*
 * Handles the outcome of a notification action request started from the notification details
 * screen, closing the loading dialog it was given on both paths. On success it marks the activity
 * result RESULT_OK and hands control back through onDialogConfirmed. On failure it shows a generic
 * error dialog and logs the server's error message when the response carries one.
 */
package com.raldelix.miclaro.controller.notifications;

import android.app.Activity;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class NotificationActionResultListener implements GenericTaskCallback
{
    final NotificationDetailsActivity activity;
    final LoadingDialog loadingDialog;

    public NotificationActionResultListener(final NotificationDetailsActivity activity, final LoadingDialog loadingDialog)
    {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTaskCompletedSuccessfully(final ApiResponse apiResponse)
    {
        this.loadingDialog.dismissDialog();
        // An activity result only reaches the caller if it is set before the activity finishes, so
        // it is set ahead of onDialogConfirmed.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.onDialogConfirmed();
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse)
    {
        this.loadingDialog.dismissDialog();
        AppUtils.showMessageDialog(this.activity, R.string.empty_title, this.activity.getString(R.string.error_processing_request), R.string.close_capitalized);
        // The error dialog is already shown at this point, so the user sees it even when the
        // response or its error message is null and nothing is logged.
        if (apiResponse != null)
        {
            if (apiResponse.getMessageError() != null)
            {
                AppUtils.logError(Log.INFO, AppUtils.buildLogTag(NotificationDetailsActivity.class, "getNotificationCenter", "Error message"), apiResponse.getMessageError().getErrorMessage());
            }
        }
    }
}
