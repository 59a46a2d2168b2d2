/*
 * Turns the CMS messages returned for the payment confirmation screen into footer data and
 * disclaimer lines. First each entry is re-keyed through
 * CmsMessageInformation.getFooterInformation and stored on the activity. Then texts chosen by
 * transaction type, subscription count and reconnection state are appended to the activity's taxes
 * list. setupRecyclerView is called only after both steps are done, so the list is built with the
 * final data. A failed task shows only an error dialog, and neither the footer map nor the list is
 * touched.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PaymentConfirmationTaskCallback implements MapResultCallback {
    final PaymentConfirmationActivity activity;
    /**
     * Only element 0 is read, and only in the default branch, so that branch needs a non-empty
     * list.
     */
    final ArrayList cmsCodesToQuery;
    final String defaultTaxesCmsCode;

    public PaymentConfirmationTaskCallback(PaymentConfirmationActivity paymentConfirmationActivity, ArrayList arrayList, String str) {
        this.activity = paymentConfirmationActivity;
        this.cmsCodesToQuery = arrayList;
        this.defaultTaxesCmsCode = str;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = (HashMap) map;
        // Each raw CMS key is converted once; the raw map hashMap2 is kept for the lookups below.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
            hashMap.put(CmsMessageInformation.getFooterInformation((String) entry.getKey()), (String) entry.getValue());
        }
        PaymentConfirmationActivity.setFooterInfoMap(this.activity, hashMap);
        switch (PaymentConfirmationActivity.getTransactionType(this.activity)) {
            case BILL_PAYMENT:
            case MULTIPLE_BILL_PAYMENT:
            case PAY_PAYMENT_EXTENSION:
                // Every bill, multiple-bill and extension payment starts with the total-balance
                // disclaimer. A missing key makes get return null, and that null is added.
                PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.TOTAL_BALANCE_DUE_DISCLAIMER.getValue()));
                // With at most one subscription, exactly one of the reconnection or suspension
                // texts follows.
                if (PaymentConfirmationActivity.getSubscriptions(this.activity).size() <= 1) {
                    if (PaymentConfirmationActivity.hasAnyServiceWithReconnectionDue(this.activity)) {
                        PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.ACP_RECONNECTION_AMOUNT_ESSENTIAL.getValue()));
                        break;
                    } else {
                        PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.CREDIT_NOT_AVOID_SUSPENSION.getValue()));
                        break;
                    }
                } else {
                    // With several subscriptions both checks run, so both texts can appear. For
                    // example, 3 subscriptions where one owes reconnection give three lines: total
                    // balance, reconnection, suspension.
                    if (PaymentConfirmationActivity.hasAnyServiceWithReconnectionDue(this.activity)) {
                        PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.ACP_RECONNECTION_AMOUNT_ESSENTIAL.getValue()));
                    }
                    if (PaymentConfirmationActivity.hasAnyServiceWithoutReconnectionDue(this.activity)) {
                        PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.CREDIT_NOT_AVOID_SUSPENSION.getValue()));
                        break;
                    }
                }
                break;
            case PAY_PAYMENT_AGREEMENT:
                // Agreement payments always get two lines: reconnection then pending balance, or
                // pending balance then suspension.
                if (PaymentConfirmationActivity.hasAnyServiceWithReconnectionDue(this.activity)) {
                    PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.ACP_RECONNECTION_AMOUNT_ESSENTIAL.getValue()));
                    PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.ACP_PENDING_BALANCE.getValue()));
                    break;
                } else {
                    PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.ACP_PENDING_BALANCE.getValue()));
                    PaymentConfirmationActivity.getTaxesInformation(this.activity).add((String) hashMap2.get(CmsMessageInformation.CREDIT_NOT_AVOID_SUSPENSION.getValue()));
                    break;
                }
            default:
                // Any other type uses the first requested CMS code when the response contains it,
                // and falls back to the default taxes code otherwise.
                PaymentConfirmationActivity.getTaxesInformation(this.activity).add(hashMap2.containsKey(this.cmsCodesToQuery.get(0)) ? (String) hashMap2.get(this.cmsCodesToQuery.get(0)) : (String) hashMap2.get(this.defaultTaxesCmsCode));
                break;
        }
        this.activity.setupRecyclerView();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        PaymentConfirmationActivity paymentConfirmationActivity = this.activity;
        paymentConfirmationActivity.showErrorDialog(paymentConfirmationActivity.getString(R.string.error_processing_request), true);
    }
}
