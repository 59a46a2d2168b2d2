/*
 * Treats a released Enter key in the password field as accept and calls invokePositiveCallback.
 * Matching only ACTION_UP fires it once per press; the down event and every other key return false
 * and keep their default handling.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.view.KeyEvent;
import android.view.View;

public final class PasswordKeyListener implements View.OnKeyListener {
    final RequestPasswordDialog owner;
    private final RequestPasswordDialog requestPasswordDialog;

    public PasswordKeyListener(RequestPasswordDialog owner, RequestPasswordDialog requestPasswordDialog) {
        this.owner = owner;
        this.requestPasswordDialog = requestPasswordDialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final boolean handled;
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            RequestPasswordDialog.invokePositiveCallback(this.owner, this.requestPasswordDialog);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
