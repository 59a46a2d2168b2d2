/*
 * Forwards the CMS map to the selection activity so button loading continues. On error it forwards
 * an empty map, so loading still proceeds, with no header and a null no-buttons message.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class PaymentButtonsCallback implements MapResultCallback {
    final PaymentButtonSelectionActivity activity;

    public PaymentButtonsCallback(PaymentButtonSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        PaymentButtonSelectionActivity.onCmsResponsesLoaded(activity, (HashMap) result);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        PaymentButtonSelectionActivity.onCmsResponsesLoaded(activity, new HashMap());
    }
}
