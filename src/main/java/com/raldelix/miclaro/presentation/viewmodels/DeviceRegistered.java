/*
 * A stateless singleton DeviceEvent whose toString is DeviceRegistered.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class DeviceRegistered extends DeviceEvent {
    public static final int $stable = 0;
    public static final DeviceRegistered INSTANCE = new DeviceRegistered();

    @Override
    public final String toString() {
        return "DeviceRegistered";
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which treats every DeviceRegistered as equal.
        return -989028530;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; otherwise any instance of this class counts as equal.
        if (this != other) {
            return other instanceof DeviceRegistered;
        } else {
            return true;
        }
    }
}
