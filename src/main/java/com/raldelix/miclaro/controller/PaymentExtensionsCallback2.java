/*
 * Marker interface implemented by PaymentExtensionsErrorCallback; it declares no methods.
 */
package com.raldelix.miclaro.controller;

public interface PaymentExtensionsCallback2 {
}
