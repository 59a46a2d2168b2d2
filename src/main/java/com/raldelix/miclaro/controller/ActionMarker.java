/*
 * Declares an empty interface with no methods, so it only marks the types that implement it.
 */
package com.raldelix.miclaro.controller;

public interface ActionMarker {
}
