/*
 * Called with the CustomAlertDialog whose button was clicked, so the handler can act on that
 * dialog.
 */
package com.raldelix.miclaro.customviews.dialogs;

public interface DialogButtonCallback {
    void onButtonClicked(CustomAlertDialog customAlertDialog);
}
