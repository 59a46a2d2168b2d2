/*
 * Empty interface with no methods or constants, so it adds no behaviour to any type that
 * implements it.
 */
package com.raldelix.miclaro.adapters;

public interface AdapterMarker2 {
}
