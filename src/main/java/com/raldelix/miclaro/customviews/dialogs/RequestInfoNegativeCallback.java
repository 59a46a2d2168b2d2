/*
 * Receives the cancel choice of a RequestInfoDialog, together with the dialog.
 */
package com.raldelix.miclaro.customviews.dialogs;

public interface RequestInfoNegativeCallback {
    void onNegativeButtonClicked(RequestInfoDialog dialog);
}
