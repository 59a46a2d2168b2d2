/*
 * Base type extended by DeviceRegistered; it declares no behavior.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class DeviceEvent {
    public static final int $stable = 0;
}
