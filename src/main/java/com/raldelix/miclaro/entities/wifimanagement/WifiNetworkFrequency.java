/*
 * Two Wi-Fi bands; each constant overrides getString to return its frequency as text: "5" or
 * "2.4".
 */
package com.raldelix.miclaro.entities.wifimanagement;

public enum WifiNetworkFrequency {
    _5GHZ {
        @Override
        public final String getString() {
            return "5";
        }
    },
    _2_4GHZ {
        @Override
        public final String getString() {
            return "2.4";
        }
    };

    public abstract String getString();
}
