/*
 * Declares no methods; EmailValidationFragment only stores and returns a reference of this type.
 */
package com.raldelix.miclaro.controller.register;

public interface EmailValidationListener {
}
