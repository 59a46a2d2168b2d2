/*
 * Handles loading billable subscriptions while a payment extension is confirmed. The activity,
 * loading dialog, availability info and two display texts are all fixed at construction, so the
 * success path can pass them, together with the loaded subscriptions, to populateDetails.
 * storeValueInCache parses the JSON and records it under the availability info's BAN, and the
 * start and dismiss hooks show and hide the given loading dialog. Errors become an invalid-token,
 * maintenance or generic dialog depending on the response code and on whether a message error is
 * present.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.OwnBillableSubscriptionsCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.BillableInfoForBanCollection;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailabilityInfo;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class PaymentExtensionBillableCallback implements OwnBillableSubscriptionsCallback {
    final CreatePaymentExtensionConfirmationActivity activity;
    final LoadingDialog loadingDialog;
    final PaExtAgreementAvailabilityInfo availabilityInfo;
    final String infoMessage;
    final String includesAllServicesOfSameBillText;

    public PaymentExtensionBillableCallback(CreatePaymentExtensionConfirmationActivity confirmationActivity, LoadingDialog loadingDialog,
                                     PaExtAgreementAvailabilityInfo paExtAgreementAvailabilityInfo, String infoMessage,
                                     String includesAllServicesOfSameBillText){
        this.activity = confirmationActivity;
        this.loadingDialog = loadingDialog;
        this.availabilityInfo = paExtAgreementAvailabilityInfo;
        this.infoMessage = infoMessage;
        this.includesAllServicesOfSameBillText = includesAllServicesOfSameBillText;
    }

    @Override
    public void storeValueInCache(String jsonToStore){
        // The JSON is parsed into OwnBillableSubscriptions and filed in
        // BillableInfoForBanCollection under the BAN of the agreement being confirmed.
        final OwnBillableSubscriptions billableSubscriptions = androidx.navigation.o_2.fromJson(OwnBillableSubscriptions.class, jsonToStore);
        BillableInfoForBanCollection.addBillableInfoForBan(availabilityInfo.getBan(), billableSubscriptions);
    }

    @Override
    public void onDismissLoadingAnimation(){
        loadingDialog.dismissDialog();
    }

    @Override
    public void onStartLoadingAnimation(){
        loadingDialog.showDialog();
    }

    @Override
    public void onOwnBillableSubscriptionsLoaded(OwnBillableSubscriptions result){
        // The availability info and both texts given at construction are passed unchanged beside
        // the loaded result.
        activity.populateDetails(result, availabilityInfo, infoMessage, includesAllServicesOfSameBillText);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        if (403 == result.getResponseCode())
            SessionInvalidator.showInvalidTokenDialog(activity);
        else if (499 == result.getResponseCode() && result.getMessageError() != null) {
            String message;
            if (androidx.navigation.o_2.isErrorMessageEmpty(result))
                message = activity.getString(R.string.maintenance_error_message);
            else
                message = result.getMessageError().getMessage();
            AppUtils.showMessageDialog(activity, R.string.empty_title, HtmlUtils.fromHtml(message), R.string.accept);
        }
        else {
            // Every remaining failure shows a generic error and is logged. Logging reads
            // getMessageError().getCode(), so it runs only when a message error is present.
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
            final String currentClassAndMethod = AppUtils.formatLogTag(CreatePaymentExtensionConfirmationActivity.class,
                    "getBillableInformationForSubscription.onTaskCompletedWithError", "Error");
            if (result.getMessageError() != null)
                androidx.navigation.o_2.reportApiError(result, result.getMessageError().getCode(), 6, currentClassAndMethod);
        }
    }
}
