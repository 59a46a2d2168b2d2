package com.raldelix.miclaro.utilities;

public enum ActivityConstants$NotificationsExtras {
    ID_EXTRA,
    ACTION_EXTRA,
    MSISDN_EXTRA;

    /**
     * Returns for example "com.raldelix.miclaro.MSISDN_EXTRA". name() stays unprefixed.
     */
    @Override
    public String toString() {
        String name = super.toString();
        String host = "com.raldelix.miclaro";
        return host.concat(".").concat(name);
    }
}
