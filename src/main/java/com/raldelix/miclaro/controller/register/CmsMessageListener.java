/*
 * Declares an empty listener type with no methods, implemented by IdValidationMessageCallback.
 */
package com.raldelix.miclaro.controller.register;

public interface CmsMessageListener {
}
