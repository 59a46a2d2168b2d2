/*
 * Holds one required boolean argument, autoSelectOwnServicesFlag, read from a Bundle into a
 * private map, with value-based equals, hashCode and toString. fromBundle is the only path that
 * fills the map. The getter should only be used on instances made by fromBundle, because the
 * public constructor leaves the key absent and unboxing a null value throws NullPointerException.
 */
package com.raldelix.miclaro.controller;

import android.os.Bundle;

import java.util.HashMap;

public final class SecuredDeviceTextsFetcher {
    private final HashMap arguments;

    public SecuredDeviceTextsFetcher() {
        this.arguments = new HashMap();
    }

    public static SecuredDeviceTextsFetcher fromBundle(Bundle bundle) {
        SecuredDeviceTextsFetcher multiplePaymentsActivityArgs = new SecuredDeviceTextsFetcher();
        // Sets the class loader before reading, so the bundle can unparcel its contents with this
        // class's loader.
        bundle.setClassLoader(SecuredDeviceTextsFetcher.class.getClassLoader());
        if (bundle.containsKey("autoSelectOwnServicesFlag")) {
            multiplePaymentsActivityArgs.arguments.put("autoSelectOwnServicesFlag", Boolean.valueOf(bundle.getBoolean("autoSelectOwnServicesFlag")));
            return multiplePaymentsActivityArgs;
        }
        // A bundle without the key is rejected with IllegalArgumentException, since no default
        // value exists.
        throw new IllegalArgumentException("Required argument \"autoSelectOwnServicesFlag\" is missing and does not have an android:defaultValue");
    }

    public final boolean getAutoSelectOwnServicesFlag() {
        return ((Boolean) this.arguments.get("autoSelectOwnServicesFlag")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SecuredDeviceTextsFetcher multiplePaymentsActivityArgs = (SecuredDeviceTextsFetcher) obj;
        // Two instances are equal only when they agree on whether the key is present and on the
        // flag value.
        return this.arguments.containsKey("autoSelectOwnServicesFlag") == multiplePaymentsActivityArgs.arguments.containsKey("autoSelectOwnServicesFlag") && getAutoSelectOwnServicesFlag() == multiplePaymentsActivityArgs.getAutoSelectOwnServicesFlag();
    }

    @Override
    public final int hashCode() {
        // Yields 32 when the flag is true and 31 when it is false, so equal instances share a
        // hash.
        return 31 + (getAutoSelectOwnServicesFlag() ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "MultiplePaymentsActivityArgs{autoSelectOwnServicesFlag=" + getAutoSelectOwnServicesFlag() + "}";
    }
}
