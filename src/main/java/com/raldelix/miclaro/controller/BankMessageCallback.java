/*
 * Handles the result of a CMS text lookup for the bank approval screen. On success it reads the
 * message stored under the key given at construction and renders it as HTML into the information
 * text view. It then shows the main container and starts its entry animation. On error it shows a
 * generic dialog and logs the web service message, or a fixed text when none came back.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public final class BankMessageCallback implements MapResultCallback {

    final CreditCardOnlineApprovalBankInformationActivity activity;
    /**
     * Key into the result map whose value is the message to display.
     */
    final String approvalBankMessageCmsKey;

    public BankMessageCallback(CreditCardOnlineApprovalBankInformationActivity activity, String approvalBankMessageCmsKey) {
        this.activity = activity;
        this.approvalBankMessageCmsKey = approvalBankMessageCmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map map) {
        String messageKey = approvalBankMessageCmsKey;
        // The result map is cast to HashMap. A key that is not in the map gives null text, which
        // is passed on to fromHtml.
        String messageText = (String) ((HashMap) map).get(messageKey);
        CreditCardOnlineApprovalBankInformationActivity.getInformationMessageTextView(activity)
                .setText(HtmlUtils.fromHtml(messageText));
        // The container is made visible before the entry animation is started on it.
        CreditCardOnlineApprovalBankInformationActivity.getMainContainerView(activity).setVisibility(View.VISIBLE);
        CreditCardOnlineApprovalBankInformationActivity.animateContentIn(activity);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // The user sees only the generic processing error, whatever the cause. The details go to
        // the log.
        activity.showConfirmDialog(R.string.empty_title,
                activity.getString(R.string.error_processing_request),
                R.string.accept, true);
        String tag = AppUtils.buildLogTag(CreditCardOnlineApprovalBankInformationActivity.class, "getTextFromCms",
                "Error getting text from CMS");
        // getMessageError may be null, so the fixed text is logged instead of reading a message
        // from it.
        if (response.getMessageError() != null) {
            AppUtils.log(Log.ERROR, tag, response.getMessageError().getMessage());
        } else {
            AppUtils.log(Log.ERROR, tag, "No error message received from WebService.");
        }
    }
}
