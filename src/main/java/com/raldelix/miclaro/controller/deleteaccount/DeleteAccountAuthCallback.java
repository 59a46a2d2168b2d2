/*
 * Receives the result of the password prompt shown before account deletion and, when the password
 * is usable, starts the deletion request. The constructor captures the activity, the chosen
 * reason's id and the user's comments. onPasswordReceived shows a loading dialog and hands it to a
 * DeleteAccountResultCallback, which dismisses it when the request finishes.
 */
package com.raldelix.miclaro.controller.deleteaccount;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.deleteaccount.DeleteAccountLauncher;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.utilities.StringUtils;

public final class DeleteAccountAuthCallback implements AuthInteractionContract
{
    final DeleteAccountReasonActivity deleteAccountActivity;
    final int feedbackId;
    final String feedbackComments;

    public DeleteAccountAuthCallback(
            DeleteAccountReasonActivity deleteAccountActivity,
            int feedbackId,
            String feedbackComments)
    {
        this.deleteAccountActivity = deleteAccountActivity;
        this.feedbackId = feedbackId;
        this.feedbackComments = feedbackComments;
    }

    @Override
    public final void onCancelled()
    {
        // empty
    }

    @Override
    public final void onPasswordReceived(String password)
    {
        // Nothing happens unless the activity reports a connection. A null or empty password never
        // reaches the network and only shows the invalid-password dialog.
        if (deleteAccountActivity.checkInternetConnection())
            if (StringUtils.isNullOrEmpty(password)) {
                deleteAccountActivity.showInvalidPasswordDialog();
            } else {
                LoadingDialog loadingDialog = new LoadingDialog(deleteAccountActivity, R.string.please_wait, R.string.processing_request);
                loadingDialog.show();
                // The dialog is shown before the launcher is built, so the result callback has an
                // open dialog to dismiss on success or error.
                DeleteAccountResultCallback resultCallback = new DeleteAccountResultCallback(deleteAccountActivity, loadingDialog);
                // The numeric reason id is sent as text, so 3 becomes "3". Construction is the
                // only call made on the launcher.
                new DeleteAccountLauncher(deleteAccountActivity, password, String.valueOf(feedbackId), feedbackComments, resultCallback);
            }
    }
}
