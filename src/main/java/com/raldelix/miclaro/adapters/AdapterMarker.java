/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.raldelix.miclaro.adapters;

public interface AdapterMarker {
}
