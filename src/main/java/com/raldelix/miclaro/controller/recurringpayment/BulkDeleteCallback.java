/*
 * Records the outcome of one delete request in a batch of recurring-payment deletions, using sets
 * that every callback of the batch shares. Each instance files its subscription under deleted or
 * notDeleted and adds its response to httpResponses. Only the instance whose savedPosition equals
 * the size of recurringPaymentsToDelete dismisses the loading dialog and passes the collected sets
 * to RecurringPaymentsActivity.handleDeleteResults.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.RequestKeys;

import java.util.HashSet;

public final class BulkDeleteCallback implements ValueTaskCallback
{
    final RecurringPaymentsActivity hostActivity;
    final HashSet httpResponses;
    final HashSet deleted;
    final RecurringPaymentSubscription toDelete;
    final HashSet notDeleted;
    /**
     * The batch closes on the instance whose position equals the selection size, not after a count
     * of responses received.
     */
    final int savedPosition;
    final HashSet recurringPaymentsToDelete;
    final LoadingDialog loadingDialog;
    final String userPassword;

    public BulkDeleteCallback(RecurringPaymentsActivity hostActivity, HashSet httpResponses, HashSet deleted, RecurringPaymentSubscription toDelete, HashSet notDeleted, int savedPosition, HashSet recurringPaymentsToDelete, LoadingDialog loadingDialog, String userPassword)
    {
        this.hostActivity = hostActivity;
        this.httpResponses = httpResponses;
        this.deleted = deleted;
        this.toDelete = toDelete;
        this.notDeleted = notDeleted;
        this.savedPosition = savedPosition;
        this.recurringPaymentsToDelete = recurringPaymentsToDelete;
        this.loadingDialog = loadingDialog;
        this.userPassword = userPassword;
    }

    @Override
    public final void onValueReceived(Object payload, String dismissToken)
    {
        ApiResponse result = (ApiResponse)payload;
        httpResponses.add(result);
        // A HashSet keeps a subscription that is already recorded counted once.
        deleted.add(toDelete);
        // A success at the last position finishes the batch. For example, with 3
        // selected, the instance at position 3 closes it, passing the empty-field string instead
        // of the password when no delete has failed.
        if(savedPosition == recurringPaymentsToDelete.size()) {
            loadingDialog.dismissDialog();
            RecurringPaymentsActivity activity = hostActivity;
            RecurringPaymentsActivity.handleDeleteResults(activity, httpResponses, deleted, notDeleted, notDeleted.size() == 0 ? activity.getString(R.string.empty_field) : userPassword);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorDetails)
    {
        httpResponses.add(errorDetails);
        // A connection-abort code counts as a deletion, so it does not add a failure to the final
        // report.
        if(errorDetails.getResponseCode() == RequestKeys.CONNECTION_ABORT_CODE) {
            deleted.add(toDelete);
        } else {
            notDeleted.add(toDelete);
        }
        // Both blocks run only at the last position and are told apart by notDeleted.size(). This
        // method has just added to one of the sets, so exactly one block runs. For example, with 2
        // selected, a first failure and a last connection abort leave notDeleted at 1, so only the
        // second block reports.
        if(deleted.size()>0 && notDeleted.size() == 0 && savedPosition == recurringPaymentsToDelete.size()) {
            loadingDialog.dismissDialog();
            RecurringPaymentsActivity.handleDeleteResults(hostActivity, httpResponses, deleted, notDeleted, userPassword);
        }
        if(notDeleted.size()>0 && savedPosition == recurringPaymentsToDelete.size()) {
            loadingDialog.dismissDialog();
            RecurringPaymentsActivity.handleDeleteResults(hostActivity, httpResponses, deleted, notDeleted, userPassword);
        }
    }
}
