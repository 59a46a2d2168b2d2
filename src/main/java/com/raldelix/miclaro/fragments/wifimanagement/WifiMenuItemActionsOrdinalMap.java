/*
 * Holds a lookup table from WifiMenuItemActionsKey ordinals to the case numbers 1 to 6, filled
 * once in the static initializer when the class loads, so a switch over these numbers can dispatch
 * on menu actions.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.adapters.adapteritem.wifimanagement.WifiMenuItemActionsKey;

public abstract class WifiMenuItemActionsOrdinalMap {
    // Maps each menu action key's ordinal to its switch case index.
    static final int[] $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$wifimanagement$WifiMenuItemActionsKey = new int[WifiMenuItemActionsKey.values().length];

    static {
        // The array has one slot per enum constant. Each assignment has its own try block, so a
        // constant missing from the enum at run time is skipped with NoSuchFieldError instead of
        // failing class loading; its slot stays 0 and matches no case. For example, if
        // SHOW_DEVICES had ordinal 2, slot 2 would hold 3.
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$wifimanagement$WifiMenuItemActionsKey[WifiMenuItemActionsKey.EDIT_SSID_NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$wifimanagement$WifiMenuItemActionsKey[WifiMenuItemActionsKey.EDIT_PASSWORD_NETWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$wifimanagement$WifiMenuItemActionsKey[WifiMenuItemActionsKey.SHOW_DEVICES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$wifimanagement$WifiMenuItemActionsKey[WifiMenuItemActionsKey.ENABLE_NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$wifimanagement$WifiMenuItemActionsKey[WifiMenuItemActionsKey.HIDE_NETWORK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$wifimanagement$WifiMenuItemActionsKey[WifiMenuItemActionsKey.SPEED_TEST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
