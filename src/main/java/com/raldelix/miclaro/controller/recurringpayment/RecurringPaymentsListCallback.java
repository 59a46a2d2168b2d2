/*
 * Receives the list of registered services for the recurring-payments screen and drives the
 * pull-to-refresh indicator of its list container. A successful list is merged into the activity
 * through mergeServiceIds, and then the list or the empty view is shown. storeValueInCache puts
 * the given text under KEY_REGISTERED_SERVICES with the default expiration. Errors show a confirm
 * dialog, and they are reported when an error body exists.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.CreatePaymentExtensionConfirmationActivity;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.ArrayList;

public final class RecurringPaymentsListCallback implements ListTaskCallback
{
    final RecurringPaymentsActivity hostActivity;

    public RecurringPaymentsListCallback(RecurringPaymentsActivity hostActivity)
    {this.hostActivity = hostActivity;}

    @Override
    public final void onDismissLoadingAnimation()
    {RecurringPaymentsActivity.getRecurringPaymentsListContainer(hostActivity).setRefreshing(false);}

    @Override
    public final void onStartLoadingAnimation()
    {RecurringPaymentsActivity.getRecurringPaymentsListContainer(hostActivity).post(new RecurringPaymentRunnable(this, 1));}

    @Override
    public final void onTaskCompletedSuccessfully(ArrayList payload)
    {
        final RecurringPaymentsActivity activity = hostActivity;
        int defaultCode = RecurringPaymentsActivity.defaultCode;
        activity.mergeServiceIds(payload);
        activity.showSubscriptionsOrEmptyView();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse result)
    {
        String message;
        // A 403 shows the invalid-token dialog and returns at once, so neither the error dialog
        // nor the report follows.
        if (403 == result.getResponseCode()) {
            SessionInvalidator.showInvalidTokenDialog(hostActivity);
            return;
        } else if (result.getMessageError() != null && !androidx.navigation.o_2.isErrorMessageEmpty(result)) {
            message = AppUtils.buildErrorMessage(result.getMessageError().getCode(), result.getMessageError().getMessage());
        } else {
            message = hostActivity.getString(R.string.error_processing_request);
        }
        hostActivity.showConfirmDialog(R.string.empty_title, message, R.string.close_capitalized, true);

        final String resultMessage = AppUtils.buildLogTag(CreatePaymentExtensionConfirmationActivity.class, "executeGetUserSubscriptionsTask.onTaskCompletedWithError", "Error");
        // Only responses that have an error body are reported, using that body's code and the tag
        // built above.
        if (result.getMessageError() != null) {
            androidx.navigation.o_2.reportApiError(result, result.getMessageError().getCode(), 6, resultMessage);
        }
    }

    @Override
    public final void storeValueInCache(String payload)
    {CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, payload);}
}
