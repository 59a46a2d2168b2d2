/*
 * Second step of loading the payment methods screen. It hands the fetched CMS map and the roaming
 * flag captured in the previous step to the activity's static display method, or shows an error
 * dialog if the fetch fails.
 */
package com.raldelix.miclaro.controller.transactions;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class PaymentMethodsDataListener implements MapResultCallback {
    final PaymentMethodsActivity activity;
    final boolean isRoamingAvailable;

    public PaymentMethodsDataListener(PaymentMethodsActivity activity, boolean isRoamingAvailable) {
        this.activity = activity;
        this.isRoamingAvailable = isRoamingAvailable;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map resultMap) {
        // The cast requires the task to deliver a HashMap. Any other Map implementation throws a
        // ClassCastException here.
        HashMap result = (HashMap) resultMap;
        PaymentMethodsActivity.showPaymentMethods(activity, result, isRoamingAvailable);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }
}
