/*
 * Password-reset form listener. submitValidation puts the entered password and the token captured
 * at construction into a parameter map and starts PasswordRecoveryTaskLauncher with a
 * PasswordChangeTaskListener, so the request's outcome is handled there. Of the form's values,
 * only the password is sent.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.asynctask.recoverpassword.PasswordRecoveryTaskLauncher;
import com.raldelix.miclaro.controller.register.CredentialsValidationListener;

import java.util.HashMap;

public final class PasswordResetListener implements CredentialsValidationListener {
    final ChangePasswordWithTokenActivity changePasswordActivity;
    final String validatedToken;

    public PasswordResetListener(ChangePasswordWithTokenActivity changePasswordActivity, String validatedToken) {
        this.changePasswordActivity = changePasswordActivity;
        this.validatedToken = validatedToken;
    }

    @Override
    public final void onSkipped() {
    }

    @Override
    public final void submitValidation(String username, String password, Boolean pdpnKey, String privacyTermsAndConditionsKey) {
        HashMap parameters = new HashMap<>();
        parameters.put("password", password);
        // The token is the one validated earlier and passed in by TokenValidationTaskListener; it
        // is sent under "key" alongside the new password.
        parameters.put("key", validatedToken);
        PasswordChangeTaskListener passwordChangeTaskListener = new PasswordChangeTaskListener(changePasswordActivity);
        // The parameter map goes through androidx.navigation.o_2.toJson, and that result is what
        // the launcher receives.
        new PasswordRecoveryTaskLauncher(changePasswordActivity, passwordChangeTaskListener,
                androidx.navigation.o_2.toJson(parameters));
    }
}
