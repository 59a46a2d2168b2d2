/*
 * Explains why a transaction cannot proceed for a suspended service, in a pay-bill dialog whose
 * positive button runs the given callback. On success the message is the CMS value stored under
 * cmsKey. If the CMS fetch fails, a local string is chosen from the transaction type, so the
 * dialog appears either way.
 */
package com.raldelix.miclaro.controller.transactions;

import android.app.Activity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.TransactionType;

import java.util.HashMap;
import java.util.Map;

import dialogs.PayBillDialogHelper;

public final class SuspendedServiceErrorListener implements MapResultCallback {
    final Activity context;
    final String cmsKey;
    final DialogButtonCallback onPositiveButtonClickCallback;
    final TransactionType transactionType;

    public SuspendedServiceErrorListener(Activity context, String cmsKey, DialogButtonCallback onPositiveButtonClickCallback,
                                         TransactionType transactionType) {
        this.context = context;
        this.cmsKey = cmsKey;
        this.onPositiveButtonClickCallback = onPositiveButtonClickCallback;
        this.transactionType = transactionType;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        // Only the entry for cmsKey is used. If the map lacks that key, the dialog receives a null
        // message.
        String message = (String) ((HashMap) result).get(cmsKey);
        PayBillDialogHelper.showPayBillDialog(context, message, onPositiveButtonClickCallback);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        String message;
        // Example: a failed fetch for BALANCE_REFILL shows the refill-unavailable text, BUY_OFFER
        // shows the offer-purchase text, and any other type, including null, shows the generic
        // processing error.
        if (TransactionType.BALANCE_REFILL.equals(transactionType)) {
            message = context.getString(R.string.refill_not_available_for_suspended_services);
        } else if (TransactionType.BUY_OFFER.equals(transactionType)) {
            message = context.getString(R.string.offer_purchase_not_available_for_suspended_services);
        } else {
            message = context.getString(R.string.error_processing_request);
        }
        PayBillDialogHelper.showPayBillDialog(context, message, onPositiveButtonClickCallback);
    }
}
