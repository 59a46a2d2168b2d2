package com.raldelix.miclaro.adapters;

/**
 * Marker interface for the callback used by
 * {@link RoamingZonesAdapter} to dispatch the
 * selected offer menu options.
 */
public interface OffersAdapterCallback {
}
