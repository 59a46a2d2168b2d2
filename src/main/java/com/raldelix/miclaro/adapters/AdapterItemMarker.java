package com.raldelix.miclaro.adapters;

/**
 * Marker interface.
 */
public interface AdapterItemMarker {
}
