/*
 * After the in-transit screen's CMS messages load, starts the app configuration load with a
 * ConfigurationsCallback carrying that map. On error it passes null instead of a map, so
 * configurations still load and the screen is still populated.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class TransactionCompletedCallback implements MapResultCallback {
    final PaymentButtonTransactionInTransitActivity activity;

    public TransactionCompletedCallback(final PaymentButtonTransactionInTransitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        HashMap cmsResponses = (HashMap) result;
        new AppConfigurationsLoader(activity, true, new ConfigurationsCallback(activity, cmsResponses));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        new AppConfigurationsLoader(activity, true, new ConfigurationsCallback(activity, null));
    }
}
