/*
 * Dialog listener that reports a confirmation to RecoverCredentialsActivity through
 * onDialogConfirmed.
 */
package com.raldelix.miclaro.controller.recoverpassword;

public final class FinishOnConfirmListener implements DialogActionListener {
    final RecoverCredentialsActivity recoverCredentialsActivity;

    public FinishOnConfirmListener(RecoverCredentialsActivity recoverCredentialsActivity) {
        this.recoverCredentialsActivity = recoverCredentialsActivity;
    }

    @Override
    public final void onConfirm() {
        recoverCredentialsActivity.onDialogConfirmed();
    }

    /**
     * Cancel leaves the activity unchanged.
     */
    @Override
    public final void onCancel() {
    }
}
