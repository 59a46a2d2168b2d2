/*
 * On confirm, starts LoginActivity as a new task with the existing task cleared, so the
 * password-change screens are no longer on the back stack; cancel does nothing.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import android.content.Intent;

import com.raldelix.miclaro.controller.LoginActivity;

public final class LoginTaskStartListener implements DialogActionListener {
    final ChangePasswordWithTokenActivity changePasswordActivity;

    public LoginTaskStartListener(ChangePasswordWithTokenActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    @Override
    public final void onConfirm() {
        changePasswordActivity.startActivity(new Intent(changePasswordActivity, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public final void onCancel() {
    }
}
