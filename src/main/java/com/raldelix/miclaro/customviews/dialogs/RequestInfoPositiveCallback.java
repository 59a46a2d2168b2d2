/*
 * Receives the accepted, trimmed text of a RequestInfoDialog, together with the dialog.
 */
package com.raldelix.miclaro.customviews.dialogs;

public interface RequestInfoPositiveCallback {
    void onPositiveButtonClicked(RequestInfoDialog dialog, String text);
}
