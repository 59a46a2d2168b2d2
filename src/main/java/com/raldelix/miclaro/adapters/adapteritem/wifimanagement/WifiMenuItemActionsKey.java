/*
 * Six keys naming the actions a wifi network menu item can offer.
 */
package com.raldelix.miclaro.adapters.adapteritem.wifimanagement;

public enum WifiMenuItemActionsKey {
    EDIT_SSID_NETWORK,
    EDIT_PASSWORD_NETWORK,
    SHOW_DEVICES,
    ENABLE_NETWORK,
    HIDE_NETWORK,
    SPEED_TEST
}
