package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

/**
 * Accept button of the restart-modem warning: the dialog closes and the modem restart is requested.
 */
public final class ModemRestartConfirmListener implements DialogButtonCallback {
    final WifiNetworkListFragment fragment;

    public ModemRestartConfirmListener(WifiNetworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        dialog.dismiss();
        WifiNetworkListFragment.restartModem(fragment);
    }
}
