/*
 * Receives the outcome of a password prompt for RegisterCreditCardActivity. A password the
 * activity accepts triggers card registration, and a cancelled prompt does nothing.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class RegisterCreditCardCallback  implements AuthInteractionContract {

    final RegisterCreditCardActivity registerActivity;

    public RegisterCreditCardCallback(RegisterCreditCardActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public final void onPasswordReceived(String password) {
        // A password that fails validation stops here without registering.
        if (registerActivity.validatePassword(password))
            RegisterCreditCardActivity.registerCreditCard(registerActivity, password);
    }

    @Override
    public final void onCancelled() {

    }

}
