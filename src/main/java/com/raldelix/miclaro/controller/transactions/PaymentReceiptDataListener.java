/*
 * Receives the CMS messages for the payment receipt. A successful fetch shows the receipt with
 * those messages, and a failed one shows the default receipt, so the receipt appears in both
 * cases.
 */
package com.raldelix.miclaro.controller.transactions;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class PaymentReceiptDataListener implements MapResultCallback {
    final PaymentReceiptActivity activity;

    public PaymentReceiptDataListener(PaymentReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        // The map is cast to HashMap, so another Map type would throw a ClassCastException.
        PaymentReceiptActivity.showReceiptWithMessages(activity, (HashMap) result);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        PaymentReceiptActivity.showDefaultReceipt(activity);
    }
}
