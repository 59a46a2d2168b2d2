/*
 * Closes ChangePasswordActivity with a positive result and a slide-down exit animation once the
 * user confirms the finishing dialog.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.recoverpassword.DialogActionListener;

public final class ChangePasswordFinishListener implements DialogActionListener {
    final ChangePasswordActivity activity;

    public ChangePasswordFinishListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onConfirm() {
        // -1 is Activity.RESULT_OK, so the activity that started this screen sees the password
        // change as successful.
        this.activity.setResult(-1);
        this.activity.finish();
        // Runs after finish() so that the given animations apply to this activity's exit.
        this.activity.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom);
    }

    @Override
    public final void onCancel() {
    }
}
