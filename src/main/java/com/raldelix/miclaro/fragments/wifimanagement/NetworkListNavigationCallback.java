/*
 * Ends the loading state of a WifiNetworkListFragment when a use case completes, and the success
 * value is not used.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

public final class NetworkListNavigationCallback implements UseCaseExecuteCallback
{
    final WifiNetworkListFragment fragment;

    public NetworkListNavigationCallback(WifiNetworkListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data)
    {
        fragment.setLoading(false);
    }

    @Override
    public void onFailure(UseCaseErrorTypes error)
    {
        // The error type is not inspected: every failure clears loading and then opens the
        // server-error screen, tagged with the NETWORK_LIST name.
        fragment.setLoading(false);
        ((WifiManagementActivity) ((WifiBaseFragment) fragment).activityContract).showServerError(WifiFragmentsFlowIdentifier.NETWORK_LIST.name());
    }
}
