/*
 * Reacts to the server's answer for a single recurring-payment delete started from a swiped row.
 * On success it dismisses the loading dialog and tells the user. It then notifies
 * RecurringPaymentNotifier, drops the cached recurring-payments list and refreshes dashboard
 * widgets that show the subscription. Finally it records the deletion and reloads the list. On
 * error it restores the swiped row and picks a dialog from the response code and error body.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.controller.swipetodismiss.SwipeDismissItem;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.raldelix.miclaro.widget.DashboardWidgetProvider;

import services.RecurringPaymentNotifier;

public final class DeleteResultCallback implements ValueTaskCallback
{
    final RecurringPaymentsActivity hostActivity;
    final LoadingDialog loadingDialog;
    final SwipeDismissItem pendingDismiss;

    public DeleteResultCallback(RecurringPaymentsActivity context, LoadingDialog loadingDialog, SwipeDismissItem pendingDismiss)
    {
        this.hostActivity = context;
        this.loadingDialog = loadingDialog;
        this.pendingDismiss = pendingDismiss;
    }

    @Override
    public final void onValueReceived(Object result, String dismissToken)
    {
        final ApiResponse apiResponse = (ApiResponse)result;
        loadingDialog.dismissDialog();
        RecurringPaymentsActivity activity = hostActivity;
        SwipeDismissItem item = pendingDismiss;
        int defaultCode = RecurringPaymentsActivity.defaultCode;
        String alias = ((RecurringPaymentSubscription)item.getObjectToDismiss()).getServiceNicknameIfAvailable();
        // recurring_payments_deleted_successfully is a format pattern, and its placeholder
        // receives the value of getServiceNicknameIfAvailable.
        activity.showErrorDialog(R.string.information, String.format(activity.getResources().getString(R.string.recurring_payments_deleted_successfully), alias));
        RecurringPaymentNotifier.notifyDeleted(((RecurringPaymentSubscription)pendingDismiss.getObjectToDismiss()).getServiceNumber());
        // Removing the cached entry keeps a later read of KEY_RECURRING_PAYMENTS from returning
        // the list that still holds the deleted subscription.
        CacheFacade.removeCached(CacheKeys.KEY_RECURRING_PAYMENTS);

        final RecurringPaymentSubscription subscription = (RecurringPaymentSubscription)pendingDismiss.getObjectToDismiss();
        // Widgets are matched by service id, so a subscription without one skips the refresh. The
        // last argument is passed through unchanged as the key prefix.
        if(subscription.getServiceId() != null) {
            RecurringPaymentsActivity activity1 = hostActivity;
            WidgetUtils.refreshWidgetsDisplayingSubscription(activity1, DashboardWidgetProvider.class, subscription.getServiceId(), "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_");
        }
        hostActivity.trackDeletion((RecurringPaymentSubscription)pendingDismiss.getObjectToDismiss());
        // The reload comes last, after the cache entry is removed.
        hostActivity.loadSubscriptions();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse responseError)
    {
        loadingDialog.dismissDialog();
        final ApiResponse apiResponse = responseError;
        // For a null response the swiped row stays removed, because the restore happens only
        // inside this branch; the generic dialog still shows.
        if(apiResponse != null) {
            RecurringPaymentsActivity activity = hostActivity;
            SwipeDismissItem item = pendingDismiss;
            int defaultCode = RecurringPaymentsActivity.defaultCode;
            activity.restoreDismissedItem(item);
            // Code 406, or code 400 with status code 15 in the error body, is treated as a wrong
            // password. Any other 400, including one whose messageError is null, shows
            // showErrorProcessingDialog.
            if (apiResponse.getResponseCode() == 406) {
                hostActivity.showInvalidPasswordDialog();
            } else if (apiResponse.getResponseCode() == 400) {
                if (apiResponse.getMessageError() != null && apiResponse.getMessageError().getStatusCode() == 15) {
                    hostActivity.showInvalidPasswordDialog();
                } else {
                    hostActivity.showErrorProcessingDialog();
                }
            } else if (apiResponse.getMessageError() != null) {
                String stringToShow = AppUtils.buildErrorMessage(apiResponse.getMessageError().getCode(), apiResponse.getMessageError().getMessage());
                final RecurringPaymentsActivity host = hostActivity;
                host.showErrorDialog(R.string.empty_title, stringToShow);
            } else {
                hostActivity.showErrorProcessingDialog();
            }
            return;
        }
        hostActivity.showErrorProcessingDialog();
    }
}
