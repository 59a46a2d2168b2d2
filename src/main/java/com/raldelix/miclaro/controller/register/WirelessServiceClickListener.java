/*
 * Serves three buttons of WirelessServiceValidationFragment with one listener, chosen by action
 * code. Action 0 requests a token, 1 opens the contact picker, and any other code hides the
 * keyboard.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

public final class WirelessServiceClickListener implements View.OnClickListener {

    public final int action;

    public final WirelessServiceValidationFragment fragment;

    public WirelessServiceClickListener(WirelessServiceValidationFragment wirelessServiceValidationFragment, int action) {
        this.action = action;
        this.fragment = wirelessServiceValidationFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        WirelessServiceValidationFragment wirelessServiceValidationFragment = this.fragment;
        switch (action) {
            case 0:
                WirelessServiceValidationFragment.requestToken(wirelessServiceValidationFragment);
                return;
            case 1:
                // The picker opens only when checkContactsPermission returns true, and otherwise
                // the click takes no further action here.
                if (AppUtils.checkContactsPermission(wirelessServiceValidationFragment)) {
                    AppUtilities.pickContact(wirelessServiceValidationFragment);
                    return;
                }
                return;
            default:
                // Passing false hides the soft keyboard for the fragment.
                wirelessServiceValidationFragment.setKeyboardVisible(false);
                return;
        }
    }
}
