/*
 * Handles a dialog button and a string-pair result for the wireless service validation fragment.
 * The button closes the dialog and brings the keyboard back, and the pair sets the service number.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.utilities.StringPairCallback;

public final class FragmentDialogCallbacks
        implements StringPairCallback,
        DialogButtonCallback {

    public final WirelessServiceValidationFragment owner;

    public FragmentDialogCallbacks(WirelessServiceValidationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog alertDialog) {
        WirelessServiceValidationFragment owner = this.owner;
        // The dialog is dismissed first, then the keyboard is shown, so input returns to the
        // screen.
        alertDialog.dismiss();
        owner.setKeyboardVisible(true);
    }

    @Override
    public void onStringPair(String str, String str2) {
        // Only the second string is used as the service number; the first is ignored.
        WirelessServiceValidationFragment.setServiceNumber(this.owner, str2);
    }
}
