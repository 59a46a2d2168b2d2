/*
 * Button callback for EditNetworkNameFragment's dialogs: kind 0 always leaves the flow with
 * goBackInFlow, and any other kind calls navigateBackIfUnchanged on the fragment.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class WifiDialogActionListener implements DialogButtonCallback {
    public final int kind;
    public final EditNetworkNameFragment owner;

    public WifiDialogActionListener(EditNetworkNameFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onButtonClicked(CustomAlertDialog dialog) {
        switch (kind) {
            case 0: this.owner.goBackInFlow();
            break;
            default: EditNetworkNameFragment.navigateBackIfUnchanged(this.owner);
            break;
        }
    }
}
