/*
 * Builds a lookup table, indexed by WifiFragmentsFlowIdentifier ordinal, that gives ten of the
 * flow identifiers the numbers 1 through 10, so a switch can branch on a small fixed integer. The
 * table is filled once, in the static initializer, when the class loads. Any constant that is not
 * listed keeps the default value 0.
 */
package com.raldelix.miclaro.controller.wifimanagement;

import com.raldelix.miclaro.fragments.wifimanagement.WifiFragmentsFlowIdentifier;

// Maps each wifi flow identifier to the case index used by switch statements.
public abstract class WifiFlowSwitchMap {
    /**
     * Sized from values(), so every ordinal has a slot. An entry of 0 means that identifier was
     * given no case number.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier = new int[WifiFragmentsFlowIdentifier.values().length];

    static {
        // Each assignment has its own try. A NoSuchFieldError for one constant then skips only
        // that entry, the remaining entries are still filled, and class initialisation does not
        // fail.
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.SERVER_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.UNSUPPORTED_DEVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.NETWORK_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.WIFI_MANAGEMENT_MENU.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.SPEED_TEST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.EDIT_NETWORK_NAME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.EDIT_NETWORK_PASSWORD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.DEVICES_CONNECTED_LIST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.SUCCESSFULLY_COMPLETED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$fragments$wifimanagement$WifiFragmentsFlowIdentifier[WifiFragmentsFlowIdentifier.MODEM_DISCONNECTED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
