/*
 * Passes the result of enabling or disabling a Wi-Fi network back to WifiManagementFragment. It
 * forwards the menu position and the isActuallyEnabled value it was created with to
 * onToggleNetworkSuccess or onToggleNetworkFailure.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.domain.models.UseCaseResponse;

public final class WifiNetworkToggleCallback implements UseCaseExecuteCallback {
    final WifiManagementFragment fragment;
    final int position;
    /**
     * Boxed flag fixed at construction and handed on unchanged; the fragment's two handlers decide
     * what it means for each outcome.
     */
    final Boolean isActuallyEnabled;

    public WifiNetworkToggleCallback(WifiManagementFragment fragment, int position, Boolean isActuallyEnabled) {
        this.fragment = fragment;
        this.position = position;
        this.isActuallyEnabled = isActuallyEnabled;
    }

    @Override
    public final void onSuccess(Object result) {
        UseCaseResponse response = (UseCaseResponse) result;
        WifiManagementFragment.onToggleNetworkSuccess(this.fragment, this.position, this.isActuallyEnabled);
    }

    @Override
    public final void onFailure(UseCaseErrorTypes errorType) {
        WifiManagementFragment.onToggleNetworkFailure(this.fragment, this.position, this.isActuallyEnabled);
    }
}
