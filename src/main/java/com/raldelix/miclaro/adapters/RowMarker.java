/*
 * Marker interface with no methods; it only tags implementing types.
 */
package com.raldelix.miclaro.adapters;

public interface RowMarker
{
}
