/*
 * Base type extended by EmptyCardsState and ErrorCardsState; it declares no behavior.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class CardsUiState {
    public static final int $stable = 0;
}
