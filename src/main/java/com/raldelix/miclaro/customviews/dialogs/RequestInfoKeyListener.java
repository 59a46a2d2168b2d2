/*
 * Treats a released Enter key in the input field as accept and calls
 * RequestInfoDialog.invokePositiveCallback. Checking ACTION_UP fires it once per press; the down
 * event and all other keys return false.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.view.KeyEvent;
import android.view.View;

public final class RequestInfoKeyListener implements View.OnKeyListener {
    final RequestInfoDialog owner;
    private final RequestInfoDialog requestInfoDialog;

    public RequestInfoKeyListener(RequestInfoDialog owner, RequestInfoDialog requestInfoDialog) {
        this.owner = owner;
        this.requestInfoDialog = requestInfoDialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final boolean handled;
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            RequestInfoDialog.invokePositiveCallback(this.owner, this.requestInfoDialog);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
