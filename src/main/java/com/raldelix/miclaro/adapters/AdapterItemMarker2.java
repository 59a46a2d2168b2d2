/*
 * Declares no methods, so implementing it adds no behavior to a class.
 */
package com.raldelix.miclaro.adapters;

public interface AdapterItemMarker2 {
}
