package com.raldelix.miclaro.controller;

import android.util.Log;

import androidx.navigation.o_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.OwnBillableSubscriptionsCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.BillableInfoForBanCollection;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Specific callback for {@link PaymentAgreementActivity} which handles the results of the billable subscriptions request.
 */
public final class PaymentAgreementCallback implements OwnBillableSubscriptionsCallback {

    /** The activity from which this callback was created */
    final PaymentAgreementActivity paymentAgreementActivity;

    /** The loading dialog which shows the waiting animation to the user */
	final LoadingDialog loadingDialog;

    /** The CMS responses passed back to the activity */
    final Map cmsResponses;

    /** The object passed back to the activity */
    final Object object;

    /** The account number under which the billable information is cached */
    final String serviceBan;

    /**
     * Constructor to set the {@link PaymentAgreementActivity} as the calling activity
     *
     * @param paymentAgreementActivity that created this callback
     */
    public PaymentAgreementCallback(PaymentAgreementActivity paymentAgreementActivity, LoadingDialog loadingDialog,
                                    Map cmsResponses, Object object, String serviceBan) {
        this.paymentAgreementActivity = paymentAgreementActivity;
        this.loadingDialog = loadingDialog;
        this.cmsResponses = cmsResponses;
        this.object = object;
        this.serviceBan = serviceBan;
    }

    @Override
    public final void onOwnBillableSubscriptionsLoaded(OwnBillableSubscriptions ownBillableSubscriptions) {
        // The CMS responses and object passed to the constructor are handed back unchanged,
        // together with the loaded subscriptions.
        paymentAgreementActivity.bindAgreementViews(cmsResponses, object, ownBillableSubscriptions);
    }

    @Override
    public final void onDismissLoadingAnimation() {
        loadingDialog.dismissDialog();
    }

    @Override
    public final void onStartLoadingAnimation() {
        loadingDialog.showDialog();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        // A 403 shows the invalid-token dialog, and nothing more is done here.
        if (HttpURLConnection.HTTP_FORBIDDEN == errorResponse.getResponseCode())
            SessionInvalidator.showInvalidTokenDialog(paymentAgreementActivity);
        else
            // 499: service under maintenance
            if (errorResponse.getResponseCode() == 499 && errorResponse.getMessageError() != null){
                String errorMessage;
                // Depending on this check, either the fixed maintenance text or the server's own
                // message is shown; the server message is rendered as HTML.
                if (o_2.isErrorMessageEmpty(errorResponse)) {
                    errorMessage = paymentAgreementActivity.getString(R.string.maintenance_error_message);
                }else errorMessage = errorResponse.getMessageError().getMessage();
                AppUtils.showMessageDialog(paymentAgreementActivity, R.string.empty_title, HtmlUtils.fromHtml(errorMessage),
                        R.string.accept);
            }else {
                // Every other error shows the generic message and is logged at ERROR level.
                paymentAgreementActivity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
                String logMessage = AppUtils.buildLogMessage(CreatePaymentExtensionConfirmationActivity.class,
                        "getBillableInformationForSubscription.onTaskCompletedWithError", "Error");
                if (errorResponse.getMessageError() != null)
                    o_2.reportApiError(errorResponse, errorResponse.getMessageError().getCode(), Log.ERROR, logMessage);
            }
    }

    @Override
    public final void storeValueInCache(String response) {
        // The raw response is parsed and stored under serviceBan, so a later lookup for the same
        // account can reuse it.
        OwnBillableSubscriptions ownBillableSubscriptions = o_2.fromJson(OwnBillableSubscriptions.class, response);
        BillableInfoForBanCollection.addBillableInfoForBan(serviceBan, ownBillableSubscriptions);
    }
}
