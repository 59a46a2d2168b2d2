/*
 * Handles loading payment-extension info for one subscription. On success, the info is merged into
 * a JSON-cached collection keyed by subscription number and written back. The activity then
 * receives the info and loads the include-all-services message. On error, the loading dialog is
 * dismissed and either the invalid-token dialog or a logged generic error is shown.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.PaExtInfoCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfoForSubscriptionCollection;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import androidx.navigation.o_2;
import com.google.gson.Gson;

public final class SubscriptionPaExtInfoCallback implements PaExtInfoCallback {

    final PaymentExtensionDetailsActivity activity;
    final String subscriptionNumber;

    public SubscriptionPaExtInfoCallback(@NonNull PaymentExtensionDetailsActivity activity,
                                         @NonNull String subscriptionNumber) {
        this.activity = activity;
        this.subscriptionNumber = subscriptionNumber;
    }

    /**
     * These hooks are no-ops; the activity's loading dialog is dismissed only on the error path.
     */
    @Override
    public void onStartLoadingAnimation() {

    }

    @Override
    public void onDismissLoadingAnimation() {

    }

    @Override
    public void onPaExtInfoLoaded(@NonNull PaExtInfo paExtInfo) {
        // The whole cached collection is read so the new entry joins those of other subscriptions;
        // Gson returns null for a null cache value.
        PaExtInfoForSubscriptionCollection paExtInfoForSubscriptionCollection =
                new Gson().fromJson(CacheFacade.getCached(CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS),
                        PaExtInfoForSubscriptionCollection.class);

        if (paExtInfoForSubscriptionCollection == null)
            paExtInfoForSubscriptionCollection = new PaExtInfoForSubscriptionCollection();

        paExtInfoForSubscriptionCollection.addPaExtInfoForSubscription(subscriptionNumber, paExtInfo);
        // The entire collection is reserialised and stored with the default expiration before the
        // activity is updated.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS,
                new Gson().toJson(paExtInfoForSubscriptionCollection));
        PaymentExtensionDetailsActivity.setPaymentExtensionInfo(activity, paExtInfo);
        activity.loadIncludeAllServicesMessage();
    }

    @Override
    public void onTaskCompletedWithError(@NonNull ApiResponse apiResponse) {
        PaymentExtensionDetailsActivity.getLoadingDialog(activity).dismissDialog();
        // A 403 code shows the invalid-token dialog without logging; any other code, for example
        // 500, shows the generic error and is logged.
        if (403 == apiResponse.getResponseCode()) {
            SessionInvalidator.showInvalidTokenDialog(activity);
        } else {
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
            String logMessage = AppUtils.formatLogMessage(PaymentExtensionDetailsActivity.class,
                    "requestPaymentExtensionInfoForSubscription.onTaskCompletedWithError", "Error");
            // Reporting is skipped when the response has no message error, because its code is
            // needed for the report.
            if (apiResponse.getMessageError() != null)
                o_2.reportApiError(apiResponse, apiResponse.getMessageError().getCode(), Log.ERROR, logMessage);
        }
    }
}
