/*
 * Holds the interaction contract for both password dialog callbacks, and the fingerprint flow
 * builds one instance for each callback role.
 */
package com.raldelix.miclaro.authentication;

import com.raldelix.miclaro.customviews.dialogs.PasswordNegativeCallback;
import com.raldelix.miclaro.customviews.dialogs.PasswordPositiveCallback;

public final class AuthDialogListener implements PasswordNegativeCallback, PasswordPositiveCallback {

    public final AuthInteractionContract contract;

    public AuthDialogListener(AuthInteractionContract contract) {
        this.contract = contract;
    }
}
