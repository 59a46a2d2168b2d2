/*
 * Callback contract for reporting a token validation error or a cancellation.
 */
package com.raldelix.miclaro.controller.register;

public interface TokenValidationErrorListener
{
    void onError(TokenValidationErrorFragment.TokenError error, boolean startWithCredentials);
    void onCancel();
}
