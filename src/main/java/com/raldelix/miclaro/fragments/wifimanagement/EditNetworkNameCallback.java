/*
 * Handles the result of saving a new Wi-Fi network name from EditNetworkNameFragment, and both
 * paths first clear the loading state. On success it builds the updated WifiNetwork, publishes it
 * as a fragment result for the Wi-Fi management menu, and asks WifiManagementActivity to show the
 * completion screen. On failure it shows either that screen or a server error, depending on the
 * error type.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;

import com.raldelix.miclaro.controller.wifimanagement.WifiFlowListener;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.wifimanagement.WifiNetwork;

public final class EditNetworkNameCallback implements UseCaseExecuteCallback {
    final EditNetworkNameFragment fragment;

    public EditNetworkNameCallback(EditNetworkNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        Void response = (Void) result;
        this.fragment.setLoading(false);
        // The new network keeps the frequency, hidden flag, active flag and channel of the current
        // one and takes its name from the confirmation field, trimmed; for example, "  Casa  "
        // becomes "Casa".
        WifiNetwork newNetwork = EditNetworkNameFragment.getWifiNetwork(this.fragment).copy(
                EditNetworkNameFragment.getWifiNetwork(this.fragment).getFrequency(),
                EditNetworkNameFragment.getConfirmNewNetworkName(this.fragment).getText().toString().trim(),
                EditNetworkNameFragment.getWifiNetwork(this.fragment).isHidden(),
                EditNetworkNameFragment.getWifiNetwork(this.fragment).isActive(),
                EditNetworkNameFragment.getWifiNetwork(this.fragment).getChannel()
        );

        Bundle bundle = new Bundle();
        bundle.putSerializable(WifiManagementActivity.NETWORK_PARAM_KEY, newNetwork);
        // The bundle is delivered to whatever listener is registered on the parent fragment
        // manager under this request key.
        this.fragment.getParentFragmentManager().setFragmentResult(WifiManagementActivity.FRAGMENT_CHANGES_REQUEST_TO_WIFI_MANAGEMENT_MENU_KEY, bundle);
        // activityContract must be a WifiManagementActivity; any other implementation of
        // WifiFlowListener makes this cast throw ClassCastException.
        WifiFlowListener listener = ((WifiBaseFragment)this.fragment).activityContract;
        String fragmentFlagIdentifier = WifiFragmentsFlowIdentifier.EDIT_NETWORK_NAME.name();
        ((WifiManagementActivity) listener).showSuccessfullyCompleted(fragmentFlagIdentifier, false);
    }

    @Override
    public final void onFailure(UseCaseErrorTypes errorType) {
        this.fragment.setLoading(false);

        // A CONNECTION_ABORTED error still leads to the completion screen, with the second
        // argument true where onSuccess passes false; every other error type shows the server
        // error screen.
        if (errorType == UseCaseErrorTypes.CONNECTION_ABORTED) {
            WifiFlowListener listener = ((WifiBaseFragment)this.fragment).activityContract;
            String fragmentFlagIdentifier = WifiFragmentsFlowIdentifier.EDIT_NETWORK_NAME.name();
            ((WifiManagementActivity) listener).showSuccessfullyCompleted(fragmentFlagIdentifier, true);
        }
        else {
            WifiFlowListener listener = ((WifiBaseFragment)this.fragment).activityContract;
            String fragmentFlagIdentifier = WifiFragmentsFlowIdentifier.EDIT_NETWORK_NAME.name();
            ((WifiManagementActivity) listener).showServerError(fragmentFlagIdentifier);
        }
    }
}
