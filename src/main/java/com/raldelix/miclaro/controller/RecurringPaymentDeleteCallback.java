/*
 * Callback for deleting one recurring payment within a batch. Each instance holds the subscription
 * it deletes, plus sets and a dialog received from its caller. It records the response and files
 * its subscription as deleted or not deleted. Whichever callback brings the two tallies up to the
 * batch size dismisses the loading dialog and shows the results. The result counts as success only
 * if nothing failed.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashSet;

public final class RecurringPaymentDeleteCallback implements ValueTaskCallback {

    final HashSet httpResponses;
    /**
     * deleted and notDeleted must be the same set objects for every callback of a batch. Otherwise
     * the completion test below never sees the full count.
     */
    final HashSet deleted;
    final RecurringPaymentSubscription toDelete;
    final HashSet notDeleted;
    final HashSet recurringPaymentsToDelete;
    final LoadingDialog loadingDialog;
    final TransactionSuccessfulActivity activity;

    public RecurringPaymentDeleteCallback(TransactionSuccessfulActivity activity,
                                          HashSet httpResponses, HashSet deleted,
                                          RecurringPaymentSubscription toDelete, HashSet notDeleted,
                                          HashSet recurringPaymentsToDelete, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.httpResponses = httpResponses;
        this.deleted = deleted;
        this.toDelete = toDelete;
        this.notDeleted = notDeleted;
        this.recurringPaymentsToDelete = recurringPaymentsToDelete;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onValueReceived(Object value, String reference) {
        ApiResponse httpResponse = (ApiResponse) value;
        this.httpResponses.add(httpResponse);
        this.deleted.add(this.toDelete);
        // For example, with 3 to delete, one success and one failure give a sum of 2 and nothing
        // happens. The third callback raises the sum to 3 and shows the results. Because these are
        // sets, a second callback for the same subscription does not raise the count.
        if ((this.deleted.size() + this.notDeleted.size()) == this.recurringPaymentsToDelete.size()){
            this.loadingDialog.dismissDialog();
            // The success result is chosen only when notDeleted is empty. A batch with even one
            // failure reports the error result.
            TransactionSuccessfulActivity.showDeleteResults(this.activity, this.httpResponses,
                    this.recurringPaymentsToDelete,
                    this.notDeleted.isEmpty()
                            ? TransactionSuccessfulActivity.getDeleteSuccessResult(activity)
                            : TransactionSuccessfulActivity.getDeleteErrorResult(activity));
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse httpResponse) {
        this.httpResponses.add(httpResponse);
        this.notDeleted.add(this.toDelete);
        // Reaching the total on this path always reports the error result, since notDeleted has
        // just received an entry.
        if ((this.deleted.size() + this.notDeleted.size()) == this.recurringPaymentsToDelete.size()) {
            loadingDialog.dismissDialog();
            TransactionSuccessfulActivity.showDeleteResults(this.activity, this.httpResponses,
                    this.recurringPaymentsToDelete,
                    TransactionSuccessfulActivity.getDeleteErrorResult(activity));
        }
    }
}
