package com.raldelix.miclaro.utilities;

public enum ActivityConstants$Actions {
    CHANGE_PAYMENT_METHOD();

    /**
     * Yields "com.raldelix.miclaro.CHANGE_PAYMENT_METHOD", the constant name with a prefix.
     */
    @Override
    public String toString() {
        String name = super.toString();
        String host = "com.raldelix.miclaro";
        return host.concat(".").concat(name);
    }
}
