/*
 * A stateless singleton that is both a CardsUiState and a PromotionUiState.NoPromotion.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public final class ErrorCardsState extends CardsUiState implements PromotionUiState.NoPromotion {
    public static final int $stable = 0;
    public static final ErrorCardsState INSTANCE = new ErrorCardsState();
}
