/*
 * Base type extended by AuthCloseSession and AuthNavigateToRegister; it declares no behavior.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class AuthCommand {
    public static final int $stable = 0;
}
