/*
 * Declares one callback, onValueEntered, which receives a PIN value as a string.
 */
package com.raldelix.miclaro.fragments.outage.common;

public interface PinValueListener {
    void onValueEntered(String pinValue);
}
