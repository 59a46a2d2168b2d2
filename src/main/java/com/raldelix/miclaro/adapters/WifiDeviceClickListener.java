/*
 * Click handler for one Wi-Fi device row. It uses an integer click type, fixed at construction, to
 * send the click to one of the two listeners that the device item carries. If the chosen listener
 * is null, the click does nothing.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import wifimenu.WifiDeviceItem;

import com.raldelix.miclaro.fragments.wifimanagement.WifiManagementFragment;

/**
 * {@link android.view.View.OnClickListener}
 * implementation to handle Wi-Fi device item click actions
 */

public final class WifiDeviceClickListener implements View.OnClickListener {

    public final WifiDeviceItem item;
    public final int clickType;

    public WifiDeviceClickListener(WifiDeviceItem item, int clickType) {
        this.clickType = clickType;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Types 0 and 1 both go to the action listener. Any other value, negative values included,
        // falls to the default branch and goes to the selection listener.
        switch (this.clickType) {
            default:
                // The selection listener is cast to WifiManagementFragment, so a listener of any
                // other type throws ClassCastException here.
                if (this.item.getDeviceSelectionListener() != null) {
                    ((WifiManagementFragment) this.item.getDeviceSelectionListener()).onDeviceSelected(this.item);
                }
                break;

            case 0:
            case 1:
                if (this.item.getDeviceActionListener() != null) {
                    this.item.getDeviceActionListener().onDeviceAction(this.item);
                }
                break;
        }
    }
}
