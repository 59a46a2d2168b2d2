/*
 * A stateless singleton that is both a CardsUiState and a PromotionUiState.Loading.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class EmptyCardsState extends CardsUiState implements PromotionUiState.Loading {
    public static final int $stable = 0;
    public static final EmptyCardsState INSTANCE = new EmptyCardsState();
}
