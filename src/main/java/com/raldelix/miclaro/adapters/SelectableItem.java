/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.raldelix.miclaro.adapters;

public interface SelectableItem {}
