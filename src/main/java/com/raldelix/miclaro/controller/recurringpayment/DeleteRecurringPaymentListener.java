/*
 * Handles the outcome of deleting a recurring payment. On success it closes the loading dialog and
 * opens the transaction success screen. It then caches the subscription's service number, drops
 * the cached recurring payments list, refreshes dashboard widgets showing that subscription and
 * tracks the deletion. On failure it closes the dialog and picks an invalid-password,
 * server-message or generic error dialog from the response.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.raldelix.miclaro.widget.DashboardWidgetProvider;

import cache.ServiceNumberCache;

public final class DeleteRecurringPaymentListener implements ValueTaskCallback {
    final UpdateRecurringPaymentActivity activity;
    final LoadingDialog loadingDialog;

    public DeleteRecurringPaymentListener(UpdateRecurringPaymentActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.loadingDialog = dialog;
    }

    @Override
    public final void onValueReceived(Object value, String message) {
        ApiResponse response = (ApiResponse) value;
        // Both callbacks dismiss the loading dialog first, so it is closed before any further
        // screen or dialog appears.
        this.loadingDialog.dismissDialog();
        this.activity.openTransactionSuccess(TransactionType.DELETE_RECURRING_PAYMENT);
        ServiceNumberCache.cacheServiceNumber(UpdateRecurringPaymentActivity.getRecurringPaymentSubscription(this.activity).getServiceNumber());
        // Removing the cached list means later reads of recurring payments cannot return the
        // cached copy that still holds the deleted payment.
        CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS);
        // Widgets are matched by the subscription's service id; the string is the key prefix
        // passed to the widget helper.
        WidgetUtils.refreshWidgetsDisplayingSubscription(this.activity, DashboardWidgetProvider.class, UpdateRecurringPaymentActivity.getRecurringPaymentSubscription(this.activity).getServiceId(), "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_");
        UpdateRecurringPaymentActivity.trackRecurringPaymentDeleted(this.activity);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        this.loadingDialog.dismissDialog();
        if (response != null) {
            // 406 with code 110, or 400 with status 15, means a rejected password. Any other code,
            // or none, gets the generic error.
            if (response.getResponseCode() == 406) {
                if (response.getMessageError() != null && "110".equals(response.getMessageError().getCode())) {
                    this.activity.showInvalidPasswordDialog();
                } else {
                    this.activity.showErrorProcessingDialog();
                }
            } else if (response.getResponseCode() == 400) {
                if (response.getMessageError() != null && response.getMessageError().getStatusCode() == 15) {
                    this.activity.showInvalidPasswordDialog();
                } else {
                    this.activity.showErrorProcessingDialog();
                }
            } else if (response.getMessageError() != null) {
                this.activity.showErrorDialog(R.string.empty_title, AppUtils.formatErrorMessage(response.getMessageError().getCode(), response.getMessageError().getMessage()));
            } else {
                this.activity.showErrorProcessingDialog();
            }
        } else {
            // A null response gets the generic processing error.
            this.activity.showErrorProcessingDialog();
        }
    }
}
