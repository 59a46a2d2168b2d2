/*
 * Base type extended by CardsCloseSession and CardsNavigateToRegister; it declares no behavior.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class CardsCommand {
    public static final int $stable = 0;
}
