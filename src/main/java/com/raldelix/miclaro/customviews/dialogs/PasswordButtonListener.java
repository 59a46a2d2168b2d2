/*
 * Routes RequestPasswordDialog button clicks to its static invoke methods: negative to
 * invokeNegativeCallback, positive to invokePositiveCallback, and any other button to nothing. The
 * owner supplies the callbacks and the second dialog is the one dismissed; RequestPasswordDialog
 * passes itself as both.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;

public final class PasswordButtonListener implements DialogInterface.OnClickListener {
    final RequestPasswordDialog owner;
    private final RequestPasswordDialog requestPasswordDialog;

    public PasswordButtonListener(RequestPasswordDialog owner, RequestPasswordDialog requestPasswordDialog) {
        this.owner = owner;
        this.requestPasswordDialog = requestPasswordDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == Dialog.BUTTON_NEGATIVE) {
            RequestPasswordDialog.invokeNegativeCallback(this.owner, this.requestPasswordDialog);
        } else if (which == Dialog.BUTTON_POSITIVE) {
            RequestPasswordDialog.invokePositiveCallback(this.owner, this.requestPasswordDialog);
        }
    }
}
