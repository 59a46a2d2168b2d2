/*
 * Connects the password prompt on the manage credit card screen. An entered password is wrapped
 * into a validation JSON by the activity and sent as a CVV edit request. A cancelled prompt
 * returns the screen to showing the expiration date.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class ManageCreditCardAuthListener implements AuthInteractionContract {
    final ManageCreditCardActivity activity;

    public ManageCreditCardAuthListener(ManageCreditCardActivity manageCreditCardActivity) {
        this.activity = manageCreditCardActivity;
    }

    @Override
    public final void onPasswordReceived(String str) {
        // The password is not checked here. buildValidationJson runs first, and its result is what
        // requestCvvEdit receives.
        ManageCreditCardActivity.requestCvvEdit(this.activity, ManageCreditCardActivity.buildValidationJson(this.activity, str));
    }

    @Override
    public final void onCancelled() {
        ManageCreditCardActivity manageCreditCardActivity = this.activity;
        int defaultValue = ManageCreditCardActivity.defaultStateValue;
        manageCreditCardActivity.showExpirationDate();
    }
}
