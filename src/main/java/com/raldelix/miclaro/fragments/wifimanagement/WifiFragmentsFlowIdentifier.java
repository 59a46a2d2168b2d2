package com.raldelix.miclaro.fragments.wifimanagement;

import java.io.Serializable;

/**
 * Names the screens the wifi management flow can navigate to; NONE means no flow. Enums are
 * serialized by constant name, so a value passed in a Bundle survives reordering of the constants
 * but not renaming; the explicit Serializable adds nothing.
 */
public enum WifiFragmentsFlowIdentifier implements Serializable {
    /**
     * Instance that identifies no flow.
     */
    NONE,
    /**
     * Instance allows to identify the flow that manages and redirects the server error.
     */
    SERVER_ERROR,
    /**
     * Instance allows to identify the flow that manages and redirects the unsupported device.
     */
    UNSUPPORTED_DEVICE,
    /**
     * Instance allows to identify the flow that manages and redirects the network list.
     */
    NETWORK_LIST,
    /**
     * Instance allows to identify the flow that manages and redirects the wifi management menu.
     */
    WIFI_MANAGEMENT_MENU,
    /**
     * Instance allows to identify the flow that manages and redirects the devices connected list.
     */
    DEVICES_CONNECTED_LIST,
    /**
     * Instance allows to identify the flow that manages and redirects the speed test.
     */
    SPEED_TEST,
    /**
     * Instance allows to identify the flow that manages and redirects the edit network name.
     */
    EDIT_NETWORK_NAME,
    /**
     * Instance allows to identify the flow that manages and redirects the edit network password.
     */
    EDIT_NETWORK_PASSWORD,
    /**
     * Instance allows to identify the flow that manages and redirects the successful operation completed.
     */
    SUCCESSFULLY_COMPLETED,
    /**
     * Instance allows to identify the flow that manages and redirects the modem disconnected.
     */
    MODEM_DISCONNECTED,
}
