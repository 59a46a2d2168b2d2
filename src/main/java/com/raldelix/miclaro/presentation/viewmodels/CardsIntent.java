/*
 * Base type extended by RefreshCards; it declares no behavior.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class CardsIntent {
    public static final int $stable = 0;
}
