package com.raldelix.miclaro.presentation.viewmodels

/**
 * Sends a one-off event telling the screen to reload its cards.
 */
internal suspend fun CreditCardViewModel.emitRefreshCards() {
    mutableNavigationEvents.emit(
        CreditCardNavigationEvents.RefreshCards
    )
}
