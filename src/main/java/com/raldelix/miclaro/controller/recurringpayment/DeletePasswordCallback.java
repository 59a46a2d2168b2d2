/*
 * Handles the password prompt for deleting recurring payments, either for the bulk selection or
 * for one swiped-away row. In delete mode a non-empty password goes to
 * RecurringPaymentsActivity.deleteSelectedRecurringPayments. Otherwise the callback builds a
 * DeleteRecurringPaymentRequest from the swiped subscription and launches it with a
 * DeleteResultCallback. The swiped row is restored whenever the single delete does not start.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.recurringpayments.RecurringPaymentTaskLauncher;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.controller.swipetodismiss.SwipeDismissItem;
import com.raldelix.miclaro.entities.recurringpayments.DeleteRecurringPaymentRequest;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.utilities.StringUtils;

public final class DeletePasswordCallback implements AuthInteractionContract
{
    final RecurringPaymentsActivity hostActivity;
    final boolean deleteModeActive;
    /**
     * The swiped row; getObjectToDismiss() is cast to RecurringPaymentSubscription to fill the
     * request fields.
     */
    final SwipeDismissItem pendingDismiss;

    public DeletePasswordCallback(RecurringPaymentsActivity hostActivity, boolean deleteMode, SwipeDismissItem dismissedItem)
    {
        this.hostActivity = hostActivity;
        this.deleteModeActive = deleteMode;
        this.pendingDismiss = dismissedItem;
    }

    @Override
    public final void onPasswordReceived(String password)
    {
        // An empty password sends no request. In single-row mode the swiped row is put back first,
        // and then the invalid-password dialog shows in both modes.
        if(StringUtils.isEmpty(password)) {
            if(!deleteModeActive) {
                RecurringPaymentsActivity activity = hostActivity;
                SwipeDismissItem item = pendingDismiss;
                int defaultCode = RecurringPaymentsActivity.defaultCode;
                activity.restoreDismissedItem(item);
            }
            hostActivity.showInvalidPasswordDialog();
            return;
        }
        // The bulk path only hands the password on and leaves pendingDismiss untouched.
        if(deleteModeActive) {
            RecurringPaymentsActivity.deleteSelectedRecurringPayments(hostActivity, password);
            return;
        }

        RecurringPaymentsActivity activity = hostActivity;
        SwipeDismissItem item = pendingDismiss;
        int defaultCode = RecurringPaymentsActivity.defaultCode;
        // Without a connection, no dialog opens and no request is built, and the row is restored
        // at the end.
        if(activity.checkInternetConnection()) {
            LoadingDialog loadingDialog = new LoadingDialog(hostActivity, R.string.please_wait, R.string.removing_recurring_payment);
            loadingDialog.showDialog();
            DeleteResultCallback deleteCallback = new DeleteResultCallback(hostActivity, loadingDialog, pendingDismiss);
            DeleteRecurringPaymentRequest deleteRequest = new DeleteRecurringPaymentRequest();
            deleteRequest.setMsisdn(((RecurringPaymentSubscription)pendingDismiss.getObjectToDismiss()).getRawServiceNumber());
            deleteRequest.setPassword(password);
            deleteRequest.setActualAccountNumber(((RecurringPaymentSubscription)pendingDismiss.getObjectToDismiss()).getAccountNumber());
            // Integer.parseInt throws NumberFormatException if the payment day text is not a plain
            // integer; the loading dialog is already showing by then.
            deleteRequest.setPaymentDay(Integer.parseInt(((RecurringPaymentSubscription)pendingDismiss.getObjectToDismiss()).getPaymentDay()));

            String json = deleteRequest.toJson();
            // The loading dialog shown above is dismissed by deleteCallback once the request
            // answers.
            new RecurringPaymentTaskLauncher(hostActivity, json, deleteCallback);
            return;
        }
        activity.restoreDismissedItem(item);
    }

    @Override
    public final void onCancelled()
    {
        // Cancelling in bulk mode leaves the list as it is; in single-row mode the swiped row
        // comes back.
        if(!deleteModeActive) {
            RecurringPaymentsActivity activity = hostActivity;
            SwipeDismissItem item = pendingDismiss;
            int defaultCode = RecurringPaymentsActivity.defaultCode;
            activity.restoreDismissedItem(item);
        }
    }
}
