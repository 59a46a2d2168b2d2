/*
 * Dialog listener for the recovery screen: confirming calls the activity's dialog-confirmed
 * handler, and cancelling does nothing.
 */
package com.raldelix.miclaro.controller.recoverpassword;

public final class RecoverCancelListener implements DialogActionListener {
    final RecoverCredentialsActivity activity;

    public RecoverCancelListener(RecoverCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.activity.onDialogConfirmed();
    }
}
