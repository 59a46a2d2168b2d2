/*
 * Empty marker interface with no methods, so implementing it adds no behaviour.
 */
package com.raldelix.miclaro.customviews;

public abstract interface CustomViewMarker {}
