/*
 * Acts on the password prompt shown before a third-party subscription is removed in
 * MultiplePaymentsActivity. A null or empty password puts the dismissed item back and shows an
 * invalid-password error. Any other password runs a removal task, and cancelling also restores the
 * item.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.utilities.StringUtils;

public final class MultiplePaymentsAuthCallback implements AuthInteractionContract {

    final MultiplePaymentsActivity activity;
    final ServiceSubscriptionItem pendingDismiss;

    public MultiplePaymentsAuthCallback(@NonNull MultiplePaymentsActivity activity,
                                        @NonNull ServiceSubscriptionItem pendingDismiss) {
        this.activity = activity;
        this.pendingDismiss = pendingDismiss;
    }

    @Override
    public void onPasswordReceived(@NonNull String password) {
        if (StringUtils.isNullOrEmpty(password)) {
            activity.restoreDismissedSubscription(pendingDismiss);
            activity.showErrorDialog(R.string.empty_title, activity.getString(R.string.invalid_password));
        } else {
            // The loading dialog is only constructed here; it is handed to
            // RemoveSubscriptionDialogCallback and this method never shows it.
            LoadingDialog loadingDialog = new LoadingDialog(
                    activity, R.string.please_wait, R.string.removing_service);
            RemoveSubscriptionDialogCallback dialogCallback = new RemoveSubscriptionDialogCallback(activity, loadingDialog);
            MultiplePaymentsActivity.RemoveThirdPartySubscriptionAsyncTask task =
                    new MultiplePaymentsActivity.RemoveThirdPartySubscriptionAsyncTask(activity, dialogCallback,
                            pendingDismiss);
            // An AsyncTask instance can execute only once, so a fresh task is built for each
            // received password.
            task.execute(password);
        }
    }

    @Override
    public void onCancelled() {
        activity.restoreDismissedSubscription(pendingDismiss);
    }
}
