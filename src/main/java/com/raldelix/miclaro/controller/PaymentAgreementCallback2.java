/*
 * Passes CMS text for the payment agreement screen to PaymentAgreementActivity.loadAgreementInfo.
 * It passes the result map on success and null on error; after the null call it reports the error
 * with an error-level log tag. The screen is loaded in both cases, so loadAgreementInfo must
 * accept a null map.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class PaymentAgreementCallback2 implements MapResultCallback
{
    final PaymentAgreementActivity paymentAgreementActivity;
    public PaymentAgreementCallback2(final PaymentAgreementActivity paymentAgreementActivity)
    {
        this.paymentAgreementActivity = paymentAgreementActivity;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result)
    {
        // This is an unchecked cast to a HashMap; any other Map type throws ClassCastException.
        PaymentAgreementActivity.loadAgreementInfo(this.paymentAgreementActivity,
                (HashMap<String, String>) result);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result)
    {
        PaymentAgreementActivity.loadAgreementInfo(this.paymentAgreementActivity, null);
        final String errorTag = AppUtils.buildLogTag(PaymentAgreementActivity.class,
                "getTextFromCms.onTaskCompletedWithError", "Error");
        androidx.navigation.o_2.reportApiError(result, result.getError().getCode(), Log.ERROR, errorTag);
    }
}
