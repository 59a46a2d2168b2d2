/*
 * Dispatches RequestInfoDialog button clicks: negative to invokeNegativeCallback, positive to
 * invokePositiveCallback, any other button ignored. The owner's callbacks are invoked and the
 * second dialog is the one they receive; the dialog passes itself for both.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;

public final class RequestInfoButtonListener implements DialogInterface.OnClickListener {
    final RequestInfoDialog owner;
    private final RequestInfoDialog requestInfoDialog;

    public RequestInfoButtonListener(RequestInfoDialog owner, RequestInfoDialog requestInfoDialog) {
        this.owner = owner;
        this.requestInfoDialog = requestInfoDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == Dialog.BUTTON_NEGATIVE) {
            RequestInfoDialog.invokeNegativeCallback(this.owner, this.requestInfoDialog);
        } else if (which == Dialog.BUTTON_POSITIVE) {
            RequestInfoDialog.invokePositiveCallback(this.owner, this.requestInfoDialog);
        }
    }
}
