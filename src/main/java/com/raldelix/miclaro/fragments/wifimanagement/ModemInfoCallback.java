/*
 * Handles the result of a modem-information request for one WifiNetworkListFragment. Success stops
 * the refresh indicator, stores the WifiModemInfo on the fragment and shows its networks. Failure
 * stops the indicator, then either moves the flow to the unsupported-device screen or shows a
 * generic error dialog.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.wifimanagement.WifiModemInfo;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ModemInfoCallback implements UseCaseExecuteCallback
{
    final WifiNetworkListFragment fragment;

    public ModemInfoCallback(WifiNetworkListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data)
    {
        // Unchecked cast: data must be a WifiModemInfo, or a ClassCastException is thrown before
        // the indicator is cleared.
        WifiModemInfo info = (WifiModemInfo) data;
        fragment.setRefreshingAsync(Boolean.FALSE);
        WifiNetworkListFragment.setWifiModemInfo(fragment, info);
        fragment.showNetworks(info);
    }

    @Override
    public void onFailure(UseCaseErrorTypes useCaseErrorTypes)
    {
        fragment.setRefreshingAsync(Boolean.FALSE);
        // These three error types switch the host WifiManagementActivity to UNSUPPORTED_DEVICE
        // with null arguments, and any other type falls through to the dialog.
        if (useCaseErrorTypes == UseCaseErrorTypes.TRANSACTION_NOT_COMPLETED_UMP
                || useCaseErrorTypes == UseCaseErrorTypes.WIFI_MODEM_NOT_EXIST_UMP
                || useCaseErrorTypes == UseCaseErrorTypes.WIFI_MODEM_NOT_REACHED_SACS)
        {
            ((WifiManagementActivity) ((WifiBaseFragment) fragment).activityContract)
                    .showFlowFragment(WifiFragmentsFlowIdentifier.UNSUPPORTED_DEVICE, null);
        }
        else if (fragment.isAdded())
        {
            // Shown only while the fragment is attached, because requireActivity and getString
            // throw when it is not.
            AppUtils.showDialogWithCallback(fragment.requireActivity(), R.string.empty_title,
                    fragment.getString(R.string.error_processing_request), R.string.accept,
                    new androidx.compose.animation.core.h0_2(27));
        }
    }
}
