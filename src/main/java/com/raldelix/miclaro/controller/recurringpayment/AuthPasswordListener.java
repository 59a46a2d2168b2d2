/*
 * Receives the password from the authentication prompt before a recurring payment is deleted;
 * cancelling the prompt does nothing.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.utilities.StringUtils;

public final class AuthPasswordListener implements AuthInteractionContract {
    final UpdateRecurringPaymentActivity activity;

    public AuthPasswordListener(UpdateRecurringPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onPasswordReceived(String password) {
        // A password that StringUtils.isEmpty rejects shows the invalid-password dialog and is
        // never sent with the delete request.
        if (StringUtils.isEmpty(password)) {
            this.activity.showInvalidPasswordDialog();
        } else {
            UpdateRecurringPaymentActivity.deleteRecurringPayment(this.activity, password);
        }
    }
}
