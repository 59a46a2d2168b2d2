/*
 * Handles callbacks from a credit card deletion task for ManageCreditCardActivity. Both success
 * and error first dismiss the loading dialog and then show a message naming the card's terminal.
 * Success also sets RESULT_OK on the activity and logs an analytics event, while an error logs the
 * server message when one is present.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.util.Log;

import analytics.AnalyticsLogger;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.asynctask.creditcards.CreditCardTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class CreditCardDeleteTaskListener implements CreditCardTaskCallback
{
    /**
     * Used for the invalid-token dialog and for analytics; the constructor takes it as a
     * ManageCreditCardActivity, separate from manageCardActivity.
     */
    private final Activity context;
    private final LoadingDialog loadingDialog;
    private final ManageCreditCardActivity manageCardActivity;

    public CreditCardDeleteTaskListener(ManageCreditCardActivity manageCardActivity, LoadingDialog loadingDialog, ManageCreditCardActivity context)
    {
        this.manageCardActivity = manageCardActivity;
        this.loadingDialog      = loadingDialog;
        this.context            = context;
    }

    @Override
    public void onLoadStarted()
    {
        final ManageCreditCardActivity manageCardActivity = this.manageCardActivity;
        AppUtils.showMessageDialog(manageCardActivity, R.string.empty_title, String.format(manageCardActivity.getString(R.string.credit_card_not_found), ManageCreditCardActivity.getCard(manageCardActivity).getTerminal()), R.string.close_capitalized);
    }

    @Override
    public void onLoadCancelled()
    {
        SessionInvalidator.showInvalidTokenDialog(this.context);
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response)
    {
        this.loadingDialog.dismissDialog();
        final ManageCreditCardActivity manageCardActivity = this.manageCardActivity;
        // Sets RESULT_OK before the confirm dialog, so the caller receives RESULT_OK when this
        // activity finishes unless the result is changed later.
        manageCardActivity.setResult(Activity.RESULT_OK);
        // The format string gets the card terminal as its only argument. getCard must return a
        // non-null card here, because getTerminal is called on it directly.
        manageCardActivity.showConfirmDialog(R.string.information, String.format(manageCardActivity.getString(R.string.credit_card_deleted_successfully), ManageCreditCardActivity.getCard(manageCardActivity).getTerminal()), R.string.close_capitalized, true);
        // The event name comes from a string resource, and no parameters are attached because the
        // last argument is null.
        AnalyticsLogger.logEvent2(this.context, AnalyticsManager.AnalyticsTool.ALL, this.context.getString(R.string.credit_card_deleted_event_name), null);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        this.loadingDialog.dismissDialog();
        final ManageCreditCardActivity manageCardActivity = this.manageCardActivity;
        AppUtils.showMessageDialog(manageCardActivity, R.string.empty_title, String.format(manageCardActivity.getString(R.string.credit_card_could_not_be_deleted), ManageCreditCardActivity.getCard(manageCardActivity).getTerminal()), R.string.close_capitalized);
        // The failure dialog is shown whether or not an error body exists; only the log line
        // depends on it.
        if (response.getMessageError() != null)
            AppUtils.log(Log.INFO, AppUtils.buildLogTag(ManageCreditCardActivity.class, "deleteCard()", "Error message"), response.getMessageError().getMessage());
    }
}
