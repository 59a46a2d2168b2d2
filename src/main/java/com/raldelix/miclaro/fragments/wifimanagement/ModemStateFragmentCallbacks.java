package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;

import androidx.fragment.app.z1_2;
import androidx.swiperefreshlayout.widget.o_2;

import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

import wifi.WifiNetworkItem;

/**
 * One object serving several callback interfaces for WifiNetworkListFragment. Each method only
 * forwards to the fragment.
 */
public final class ModemStateFragmentCallbacks implements z1_2, o_2, ItemBinder, DialogButtonCallback
{
    public final WifiNetworkListFragment fragment;

    public ModemStateFragmentCallbacks(WifiNetworkListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(Bundle bundle, String key)
    {
        // The result key is ignored, so every delivered bundle updates the network.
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
        // The bound data must be a WifiNetworkItem; any other type throws ClassCastException.
        WifiNetworkListFragment.navigateToNetworkMenu(fragment, (WifiNetworkItem) data);
    }

    @Override
    public void e()
    {
        fragment.loadModemInfo();
    }
}
