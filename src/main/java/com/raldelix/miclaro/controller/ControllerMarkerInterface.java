/*
 * Declares an empty marker interface with no methods.
 */
package com.raldelix.miclaro.controller;

public interface ControllerMarkerInterface {

}
