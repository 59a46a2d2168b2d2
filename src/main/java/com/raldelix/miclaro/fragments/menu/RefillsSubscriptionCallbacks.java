/*
 * Handles the billable-subscriptions lookup started for one chosen refill subscription. The
 * loading dialog is shown and dismissed around the task. A result is copied into that subscription
 * before credit card selection opens, and errors become a close-only alert. Both result methods
 * return early once the fragment is detached.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.OwnBillableSubscriptionsCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RefillsSubscriptionCallbacks implements OwnBillableSubscriptionsCallback {
    final RefillsFragment fragment;
    final LoadingDialog loadingDialog;
    final Subscriptions subscription;

    public RefillsSubscriptionCallbacks(RefillsFragment fragment, LoadingDialog loadingDialog, Subscriptions subscription) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.subscription = subscription;
    }

    @Override
    public void onOwnBillableSubscriptionsLoaded(OwnBillableSubscriptions ownBillableSubscriptions) {
        if (!fragment.isAdded()) return;
        // The subscription is updated first so credit card selection receives the billable data.
        subscription.setFromBillable(ownBillableSubscriptions);
        RefillsFragment.launchCreditCardSelection(fragment, subscription);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        if (!fragment.isAdded()) return;
        String message;
        // Only 499 gets a specific text: the server's error message when present, otherwise the
        // maintenance message. Example: a 499 with no error body shows the maintenance text, while
        // a 500 with an error body still shows the generic text.
        if (response.getResponseCode() == 499) {
            message = response.getMessageError() != null ? response.getMessageError().getMessage() :
                    fragment.getString(R.string.maintenance_error_message);
        } else {
            message = fragment.getString(R.string.error_processing_request);
        }
        AppUtils.showAlertDialog(RefillsFragment.getActivityContext(fragment), R.string.empty_title, message,
                R.string.close_capitalized);
    }

    @Override
    public void onDismissLoadingAnimation() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void onStartLoadingAnimation() {
        loadingDialog.showDialog();
    }

    /**
     * Nothing is cached for this task.
     */
    @Override
    public void storeValueInCache(String fromJson) {

    }
}
