/*
 * Handles the result of a credit card update for ManageCreditCardActivity. Every result first
 * dismisses the loading dialog. Success opens the update-successful screen, and errors are mapped
 * by HTTP code to an invalid-password message, the invalid-token dialog, a card-not-found message
 * or a general message. Every error path except 403 ends by calling showExpirationDate on the
 * activity.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.raldelix.miclaro.utilities.StringUtils;

import java.net.HttpURLConnection;

public final class UpdateCreditCardTaskListener implements GenericTaskCallback
{
    private final LoadingDialog loadingDialog;
    private final ManageCreditCardActivity manageCardActivity;

    public UpdateCreditCardTaskListener(ManageCreditCardActivity manageCardActivity, LoadingDialog loadingDialog)
    {
        this.manageCardActivity = manageCardActivity;
        this.loadingDialog      = loadingDialog;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response)
    {
        // Dismissed before openUpdateSuccessful is called.
        this.loadingDialog.dismissDialog();
        ManageCreditCardActivity.openUpdateSuccessful(this.manageCardActivity);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        this.loadingDialog.dismissDialog();
        ManageCreditCardActivity activity;
        // A 406 shows the invalid_password text, a 403 shows the invalid-token dialog, and a 404
        // shows the not-found text with the card terminal. Every other code falls to default.
        switch (response.getResponseCode())
        {
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                activity = this.manageCardActivity;
                AppUtils.showMessageDialog(activity, R.string.empty_title, activity.getString(R.string.invalid_password), R.string.close_capitalized);
                this.manageCardActivity.showExpirationDate();
                return;
            case HttpURLConnection.HTTP_FORBIDDEN:
                // Returns without calling showExpirationDate, unlike the other error paths.
                SessionInvalidator.showInvalidTokenDialog(this.manageCardActivity);
                return;
            case HttpURLConnection.HTTP_NOT_FOUND:
                activity = this.manageCardActivity;
                AppUtils.showMessageDialog(activity, R.string.empty_title,
                        String.format(activity.getString(R.string.credit_card_not_found),
                        ManageCreditCardActivity.getCard(this.manageCardActivity).getTerminal()),
                        R.string.close_capitalized
                );
                this.manageCardActivity.showExpirationDate();
                return;
            default:
                // There are three outcomes. A non-empty server message is shown as is, an error
                // body with a null or empty message gets the generic error text, and no error body
                // at all gets showErrorProcessingDialog.
                if (response.getMessageError() != null)
                {
                    // The message is logged before the emptiness check, so null and empty messages
                    // are logged as well.
                    AppUtils.log(Log.ERROR, "UpdateCreditCard.UpdateCreditCardAsyncTask.onPostExecute() - errorMessage", response.getMessageError().getMessage());
                    if (!StringUtils.isNullOrEmpty(response.getMessageError().getMessage()))
                    {
                        activity = this.manageCardActivity;
                        AppUtils.showMessageDialog(activity, R.string.empty_title, response.getMessageError().getMessage(), R.string.accept);
                    }
                    else
                    {
                        ManageCreditCardActivity manageCardActivity = this.manageCardActivity;
                        AppUtils.showMessageDialog(manageCardActivity, R.string.empty_title, manageCardActivity.getString(R.string.error_processing_request), R.string.accept);
                    }
                }
                else
                    this.manageCardActivity.showErrorProcessingDialog();
                // Reached by all three default outcomes.
                this.manageCardActivity.showExpirationDate();
        }
    }
}
