/*
 * Lets one object act as four listeners for a WifiNetworkListFragment and forwards each event to
 * that fragment. A fragment result updates a network from its bundle, a dialog button calls
 * restartModem, binding a list item calls navigateToNetworkMenu, and a swipe-to-refresh reloads
 * the modem info.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

import wifi.WifiNetworkItem;

public final class ModemStateFragmentCallbacks implements FragmentResultListener, SwipeRefreshLayout.OnRefreshListener, ItemBinder, DialogButtonCallback
{
    public final WifiNetworkListFragment fragment;

    public ModemStateFragmentCallbacks(WifiNetworkListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle)
    {
        // The request key is ignored, so results under every key this listener is registered for
        // take the same path.
        WifiNetworkListFragment.updateNetworkFromBundle(fragment, bundle);
    }

    @Override
    public void onButtonClicked(CustomAlertDialog customAlertDialog)
    {
        WifiNetworkListFragment.restartModem(fragment);
    }

    @Override
    public void bind(Object data)
    {
        // data must be a WifiNetworkItem, or the cast throws.
        WifiNetworkListFragment.navigateToNetworkMenu(fragment, (WifiNetworkItem) data);
    }

    @Override
    public void onRefresh()
    {
        fragment.loadModemInfo();
    }
}
