/*
 * An empty marker type that declares no methods for implementers.
 */
package com.raldelix.miclaro.controller.register;

public interface RegisterStepListener {
}
