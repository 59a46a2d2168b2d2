/*
 * Declares no methods; EmailChangeCallback casts it to ActionListener to reach the host.
 */
package com.raldelix.miclaro.fragments;

public interface EmailChangeHost {}
