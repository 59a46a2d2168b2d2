/*
 * Marker interface with no methods, used as the type of the adapter's stored callback.
 */
package com.raldelix.miclaro.adapters.notification;

public interface NotificationSelectionCallback {
}
