/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.raldelix.miclaro.adapters;

public interface AdapterItemMarker3 {
}
