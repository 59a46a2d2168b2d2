/*
 * Submits the password when the keyboard's Go action fires, by calling
 * RequestPasswordDialog.invokePositiveCallback. Only IME_ACTION_GO returns true, so other editor
 * actions such as Done or Next keep their default handling.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final RequestPasswordDialog owner;
    private final RequestPasswordDialog requestPasswordDialog;

    public PasswordEditorActionListener(RequestPasswordDialog owner, RequestPasswordDialog requestPasswordDialog) {
        this.owner = owner;
        this.requestPasswordDialog = requestPasswordDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        final boolean handled;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            RequestPasswordDialog.invokePositiveCallback(this.owner, this.requestPasswordDialog);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
