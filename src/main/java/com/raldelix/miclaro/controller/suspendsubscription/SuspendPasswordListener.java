/*
 * Handles the result of a password prompt on the suspension confirmation screen: a usable password
 * starts the suspension request through the activity's static submit method, while cancelling does
 * nothing.
 */
package com.raldelix.miclaro.controller.suspendsubscription;

import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class SuspendPasswordListener implements AuthInteractionContract {
    final SuspendSubscriptionConfirmationActivity activity;

    public SuspendPasswordListener(SuspendSubscriptionConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPasswordReceived(String password) {
        // TextUtils.isEmpty is true for both null and "", so either one shows the invalid-password
        // error and no request is sent.
        if (TextUtils.isEmpty(password)) {
            activity.showErrorMessage(R.string.invalid_actual_password);
            return;
        }
        SuspendSubscriptionConfirmationActivity.submitSuspension(activity, password);
    }

    @Override
    public final void onCancelled() {

    }
}
