/*
 * Dialog listener for RecoverCredentialsActivity. Confirm requests the duplicated-email check, and
 * cancel goes through the same onDialogConfirmed path that FinishOnConfirmListener uses for
 * confirm.
 */
package com.raldelix.miclaro.controller.recoverpassword;

public final class FinishOrRetryListener implements DialogActionListener {
    final RecoverCredentialsActivity recoverCredentialsActivity;

    public FinishOrRetryListener(RecoverCredentialsActivity recoverCredentialsActivity) {
        this.recoverCredentialsActivity = recoverCredentialsActivity;
    }

    @Override
    public final void onConfirm() {
        RecoverCredentialsActivity.requestEmailDuplicatedCheck(recoverCredentialsActivity);
    }

    @Override
    public final void onCancel() {
        recoverCredentialsActivity.onDialogConfirmed();
    }
}
