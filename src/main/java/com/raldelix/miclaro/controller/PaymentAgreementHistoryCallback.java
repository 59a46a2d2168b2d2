/*
 * Feeds CMS text into the payment agreement history screen through populateHistory. On success it
 * passes the result map and on error it passes null, so the history is populated in both cases and
 * populateHistory must handle a null map. On error the failure is also reported with an
 * error-level log tag.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class PaymentAgreementHistoryCallback implements MapResultCallback
{
    final PaymentAgreementHistoryActivity paymentAgreementHistoryActivity;
    public PaymentAgreementHistoryCallback(final PaymentAgreementHistoryActivity paymentAgreementHistoryActivity)
    {
        this.paymentAgreementHistoryActivity = paymentAgreementHistoryActivity;
    }

    @Override
    public void onTaskCompletedSuccessfully(final Map result)
    {
        PaymentAgreementHistoryActivity.populateHistory(this.paymentAgreementHistoryActivity,
                (HashMap<String, String>) result);
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse result)
    {
        // This runs before the error report, so the screen is filled in first.
        PaymentAgreementHistoryActivity.populateHistory(this.paymentAgreementHistoryActivity, null);
        final String errorTag = AppUtils.buildLogTag(PaymentAgreementActivity.class,
                "getTextFromCms.onTaskCompletedWithError", "Error");
        androidx.navigation.o_2.reportApiError(result, result.getError().getCode(), Log.ERROR, errorTag);
    }
}
