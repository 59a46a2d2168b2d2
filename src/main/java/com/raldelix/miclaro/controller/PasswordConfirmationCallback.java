/*
 * Receives the password entered to confirm a payment. When the device is online and the password
 * is not empty, it starts the transaction with that password. Cancelling does nothing.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.utilities.StringUtils;

public final class PasswordConfirmationCallback implements AuthInteractionContract {

    final PaymentConfirmationActivity activity;

    public PasswordConfirmationCallback(PaymentConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordReceived(String password) {
        PaymentConfirmationActivity activity = this.activity;
        int zero = PaymentConfirmationActivity.ZERO;
        // Returns without starting anything when checkInternetConnection reports no connection.
        if (!activity.checkInternetConnection()) {
            return;
        }
        // Both a null and an empty password show the invalid-password dialog.
        if (StringUtils.isNullOrEmpty(password)) {
            activity.showErrorDialog(activity.getString(R.string.invalid_password), false);
        } else {
            this.activity.startTransaction(password);
        }
    }

    @Override
    public void onCancelled() {

    }
}
