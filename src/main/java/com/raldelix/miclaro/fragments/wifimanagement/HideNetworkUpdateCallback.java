/*
 * Finishes a request, started from WifiManagementFragment's menu, to hide or show a Wi-Fi network,
 * and clears the fragment's loading state on both paths. On failure it sets the menu switch at
 * position back to the opposite of the requested value and shows an error dialog. On success the
 * switch keeps the requested value, the fragment's network is replaced by one whose hidden flag
 * matches it, and onNetworkUpdated is called.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.domain.models.UseCaseResponse;
import com.raldelix.miclaro.entities.wifimanagement.WifiNetwork;
import com.raldelix.miclaro.utilities.AppUtils;

public final class HideNetworkUpdateCallback implements UseCaseExecuteCallback {
    final WifiManagementFragment fragment;
    final int position;
    /**
     * Requested hidden state; it is unboxed in both paths, so it must not be null.
     */
    final Boolean hideNetwork;

    public HideNetworkUpdateCallback(WifiManagementFragment fragment, int position, Boolean hideNetwork) {
        this.fragment = fragment;
        this.position = position;
        this.hideNetwork = hideNetwork;
    }

    @Override
    public final void onFailure(UseCaseErrorTypes errorType) {
        this.fragment.setLoading(false);
        // Reverts the switch: if the user asked to hide the network (true), the item goes back to
        // false.
        WifiManagementFragment.getMenuAdapter(this.fragment).updateItemState(this.position, !this.hideNetwork);
        AppUtils.showAlertDialog(
                this.fragment.requireActivity(),
                R.string.empty_title,
                this.fragment.getString(R.string.error_processing_request),
                R.string.accept,
                new androidx.compose.animation.core.h0_2(27)
        );
    }

    @Override
    public final void onSuccess(Object result) {
        UseCaseResponse response = (UseCaseResponse) result;
        this.fragment.setLoading(false);
        WifiManagementFragment.getMenuAdapter(this.fragment).updateItemState(this.position, this.hideNetwork);
        // The new WifiNetwork copies frequency, SSID, active flag and channel from the current one
        // and changes only the hidden flag, so later menu actions work from the confirmed state.
        WifiManagementFragment.setWifiNetwork(this.fragment, new WifiNetwork(
                WifiManagementFragment.getWifiNetwork(this.fragment).getFrequency(),
                WifiManagementFragment.getWifiNetwork(this.fragment).getSsid(),
                this.hideNetwork,
                WifiManagementFragment.getWifiNetwork(this.fragment).isActive(),
                WifiManagementFragment.getWifiNetwork(this.fragment).getChannel()
        ));
        WifiManagementFragment.onNetworkUpdated(this.fragment);
    }
}
