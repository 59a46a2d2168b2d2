/*
 * Reacts to the payment agreement info request for one subscription number. The task drives the
 * shared loading dialog through the start and dismiss callbacks. On success the info is merged
 * into a cached JSON collection keyed by subscription, handed to the screen, and used to start the
 * service details query with the CMS responses captured at construction. A 403 failure leads to
 * the invalid-token dialog and other failures to an error message.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.PaExtInfoCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfoForSubscriptionCollection;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import androidx.navigation.o_2;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Listener for Pa_Ext Info
 */
public final class PaymentAgreementTaskListener implements PaExtInfoCallback {

    final PaymentAgreementActivity activity;
    final LoadingDialog loadingDialog;
    /**
     * Key under which the loaded info is cached; it comes from the caller, not from the response.
     */
    final String subscriptionNumber;
    /**
     * CMS texts passed unchanged to the service details query.
     */
    final Map cmsResponses;

    public PaymentAgreementTaskListener(PaymentAgreementActivity activity, LoadingDialog loadingDialog, String subscriptionNumber, Map cmsResponses) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.subscriptionNumber = subscriptionNumber;
        this.cmsResponses = cmsResponses;
    }

    @Override
    public final void onPaExtInfoLoaded(PaExtInfo paExtInfo) {
        int defaultZero = PaymentAgreementActivity.DEFAULT_ZERO;
        // Store the received info in the cached collection for this subscription
        Gson gson = new Gson();
        String cacheKey = CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS;
        // Gson returns null when nothing is cached, and the null check below turns that into an
        // empty collection, so the very first load still creates the cache entry.
        PaExtInfoForSubscriptionCollection collection = gson.fromJson(CacheFacade.getCached(cacheKey),
                PaExtInfoForSubscriptionCollection.class);
        if (collection == null) {
            collection = new PaExtInfoForSubscriptionCollection();
        }
        collection.addPaExtInfoForSubscription(subscriptionNumber, paExtInfo);
        // The whole collection, with the new entry added, is written back under the same key.
        CacheFacade.putCachedWithDefaultExpiration(cacheKey, new Gson().toJson(collection));
        PaymentAgreementActivity.setPaymentAgreementInfo(activity, paExtInfo);
        // The service number comes from the first subscription in the response; an empty
        // subscription collection would make next() throw NoSuchElementException.
        activity.queryServiceDetails(cmsResponses, paExtInfo.getBan(), paExtInfo.getSubscriptions().iterator().next().getServiceNumber(), paExtInfo);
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
    public final void onTaskCompletedWithError(ApiResponse result) {
        // A 403 shows only the invalid-token dialog. Every other code shows the generic message
        // and, when an error object came back, is passed on with its code and a tag naming this
        // call.
        if (result.getResponseCode() == 403) {
            //session expired or invalid access_token
            SessionInvalidator.showInvalidTokenDialog(activity);
        } else {
            activity.showMessageDialogWithResource(R.string.empty_title,
                    R.string.error_processing_request, true);
            if (result.getMessageError() != null)
                o_2.reportApiError(result, result.getMessageError().getCode(), 6,
                        AppUtils.buildLogTag(PaymentAgreementActivity.class, "requestPaymentAgreementForSubscription.onTaskCompletedWithError", "Error"));
        }
    }
}
