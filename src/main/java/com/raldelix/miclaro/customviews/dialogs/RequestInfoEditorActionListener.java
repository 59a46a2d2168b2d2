/*
 * Sends the entered text to the positive callback when the keyboard reports IME_ACTION_GO. Only
 * that action is consumed by returning true, and nothing here dismisses the dialog, so closing it
 * is left to the callback.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class RequestInfoEditorActionListener implements TextView.OnEditorActionListener {
    final RequestInfoDialog owner;
    private final RequestInfoDialog requestInfoDialog;

    public RequestInfoEditorActionListener(RequestInfoDialog owner, RequestInfoDialog requestInfoDialog) {
        this.owner = owner;
        this.requestInfoDialog = requestInfoDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        final boolean handled;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            RequestInfoDialog.invokePositiveCallback(this.owner, this.requestInfoDialog);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
