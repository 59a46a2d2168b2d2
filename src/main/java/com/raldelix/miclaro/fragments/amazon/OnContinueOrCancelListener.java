/*
 * Receives the two choices on the Amazon error screen: retry, through onContinue, or cancel.
 */
package com.raldelix.miclaro.fragments.amazon;

public interface OnContinueOrCancelListener {
    void onContinue();
    void onCancel();
}
