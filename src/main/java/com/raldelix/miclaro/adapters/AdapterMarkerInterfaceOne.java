package com.raldelix.miclaro.adapters;

/**
 * Marker interface to differentiate adapters implementations.
 */
public interface AdapterMarkerInterfaceOne {}
