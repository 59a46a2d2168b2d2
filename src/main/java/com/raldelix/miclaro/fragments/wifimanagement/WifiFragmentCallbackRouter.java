/*
 * Routes dialog buttons, pull-to-refresh and fragment results for several Wi-Fi fragments through
 * one class. The real type of owner depends on the interface the router is used for and, for
 * dialogs, on kind. Each path casts owner to that type, so pairing an owner with the wrong kind or
 * role throws ClassCastException.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

public final class WifiFragmentCallbackRouter implements DialogButtonCallback, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    public final int kind;
    public final Object owner;

    public WifiFragmentCallbackRouter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        switch (kind) {
            // Kind 0 is built by ConnectedDevicesLoadCallback, kind 1 expects a
            // WifiSubscriptionsCallback, and every other kind expects a WifiEditPasswordFragment.
            case 0: ((ConnectedDevicesLoadCallback) owner).fragment.goBackInFlow(); break;
            case 1: {
                WifiSubscriptionsCallback callback = (WifiSubscriptionsCallback) owner;
                Intent intent = new Intent();
                intent.putExtra(WifiManagementActivity.MSISDN_KEY, WifiModemStateFragment.getMsisdn(callback.fragment));
                // -1 is Activity.RESULT_OK; the activity's caller receives the MSISDN from the
                // modem state fragment, and then the activity closes.
                callback.fragment.requireActivity().setResult(-1, intent);
                callback.fragment.requireActivity().finish();
            }
            break;
            default: ((WifiEditPasswordFragment) owner).goBackInFlow(); break;
        }
    }

    /**
     * kind is ignored here: owner must be a ConnectedDevicesFragment, and each pull reloads its
     * list.
     */
    @Override
    public void onRefresh() {
        ((ConnectedDevicesFragment) owner).loadConnectedDevices();
    }

    /**
     * kind is ignored here too: owner must be a WifiManagementFragment, and only the bundle is
     * passed on, without the request key.
     */
    @Override
    public void onFragmentResult(String s, Bundle bundle) {
        WifiManagementFragment.handleFragmentResult((WifiManagementFragment) owner, bundle);
    }
}
