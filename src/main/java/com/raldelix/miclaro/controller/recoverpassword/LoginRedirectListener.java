/*
 * On confirm, opens LoginActivity with a survey action set on the intent and then reports the
 * confirmation to the password-change activity; cancel does nothing.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import android.content.Intent;

import com.raldelix.miclaro.controller.LoginActivity;

public final class LoginRedirectListener implements DialogActionListener {
    final ChangePasswordWithTokenActivity changePasswordActivity;

    public LoginRedirectListener(ChangePasswordWithTokenActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    @Override
    public final void onConfirm() {
        Intent loginActivityIntent = new Intent(changePasswordActivity, LoginActivity.class);
        // This action lets LoginActivity tell this launch apart from a plain login start; the
        // intent carries no task flags, unlike LoginTaskStartListener.
        loginActivityIntent.setAction("com.raldelix.miclaro.QUALTRICS_SURVEY_ACTION");
        changePasswordActivity.startActivity(loginActivityIntent);
        // The login screen is started before onDialogConfirmed runs.
        changePasswordActivity.onDialogConfirmed();
    }

    @Override
    public final void onCancel() {
    }
}
