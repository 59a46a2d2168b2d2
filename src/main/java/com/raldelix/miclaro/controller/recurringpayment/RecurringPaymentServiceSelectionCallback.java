/*
 * Receives the result of a subscriptions list request for RecurringPaymentServiceSelectionActivity
 * and routes it back to that activity. The request type given at construction is passed along with
 * the loaded list, and it also decides which cache key stores the raw response. Starting the load
 * posts a runnable that shows the list's refresh spinner; errors hide the spinner and show a
 * dialog.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

public final class RecurringPaymentServiceSelectionCallback implements ListTaskCallback {

    final RecurringPaymentServiceSelectionActivity activity;
    final RecurringPaymentRequestType requestType;

    public RecurringPaymentServiceSelectionCallback(RecurringPaymentServiceSelectionActivity activity,
                                                    RecurringPaymentRequestType requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ArrayList respObjList) {
        RecurringPaymentServiceSelectionActivity.handleSubscriptionsLoaded(activity, requestType, respObjList);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        activity.hideRefreshing();

        // With a server error body, its code and message are combined into the dialog text;
        // otherwise a generic processing error is shown.
        if (errorResponse.getMessageError() != null) {
            String code = errorResponse.getMessageError().getCode();
            String message = errorResponse.getMessageError().getMessage();
            String formattedErrorMessage = AppUtils.formatErrorMessage(code, message);
            activity.showMessageDialog(R.string.empty_title, formattedErrorMessage, false);
        } else {
            activity.showMessageDialog(R.string.empty_title,
                    activity.getString(R.string.error_processing_request),
                    true);
        }
    }

    @Override
    public final void onStartLoadingAnimation() {
        // The runnable is posted to the list view, so the spinner is switched on from the UI
        // thread through the view's message queue.
        RecurringPaymentServiceSelectionActivity.getServicesListContainer(activity).post(new RecurringPaymentRunnable(this, 0));
    }

    @Override
    public final void onDismissLoadingAnimation() {
    }

    @Override
    public final void storeValueInCache(String value) {
        // GET_ALL_SUBSCRIPTIONS is stored under KEY_ALL_SERVICES; GET_REGISTERED_SUBSCRIPTIONS,
        // the only other value, is stored under KEY_REGISTERED_SERVICES.
        CacheFacade.putCachedWithDefaultExpiration(requestType == RecurringPaymentRequestType.GET_ALL_SUBSCRIPTIONS ?
                        CacheKeys.KEY_ALL_SERVICES :
                        CacheKeys.KEY_REGISTERED_SERVICES,
                value);
    }
}
