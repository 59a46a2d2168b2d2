/*
 * Receives the outcome of the connected-devices load for one ConnectedDevicesFragment. In both
 * cases it first stops the refresh spinner. On success it renders the devices; on failure it shows
 * an error dialog whose accept button leaves the flow.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.wifimanagement.WifiDeviceConnected;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

public final class ConnectedDevicesLoadCallback implements UseCaseExecuteCallback {
    /**
     * Package-visible so that the dialog router of kind 0 can call goBackInFlow on this fragment.
     */
    final ConnectedDevicesFragment fragment;

    public ConnectedDevicesLoadCallback(ConnectedDevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // The use case is expected to deliver an ArrayList of WifiDeviceConnected; a null result
        // is allowed and renders the empty-state message.
        @SuppressWarnings("unchecked") ArrayList<WifiDeviceConnected> devicesConnected = (ArrayList<WifiDeviceConnected>) result;
        ConnectedDevicesFragment.getSwipeRefreshLayout(this.fragment).setRefreshing(false);
        // Rendering needs an attached fragment, so it is skipped once the fragment has been
        // removed; onFailure applies the same check before showing the dialog.
        if (this.fragment.isAdded()) {
            ConnectedDevicesFragment.showConnectedDevices(this.fragment, devicesConnected);
        }
    }

    @Override
    public final void onFailure(UseCaseErrorTypes errorType) {
        ConnectedDevicesFragment.getSwipeRefreshLayout(this.fragment).setRefreshing(false);

        if (this.fragment.isAdded()) {
            AppUtils.showAlertDialog(
                    this.fragment.requireActivity(),
                    R.string.empty_title,
                    this.fragment.getString(R.string.error_processing_request),
                    R.string.accept,
                    new WifiFragmentCallbackRouter(this, 0)
            );
        }
    }
}
