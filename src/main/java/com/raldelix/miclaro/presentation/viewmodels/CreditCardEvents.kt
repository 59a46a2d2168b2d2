package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard

/**
 * The card list's one-off events ([CardsIntent]) under the grouping names that the credit card
 * view model's pieces use.
 */
object CreditCardEvent {
    /** Reload the cards. */
    val RefreshCards: CardsIntent get() = com.raldelix.miclaro.presentation.viewmodels.RefreshCards.INSTANCE

    /** Open the card's management screen, with the blocked-status message where there is one. */
    fun NavigateToManageCard(card: CreditCard, blockedStatusMessage: String = ""): CardsIntent =
        com.raldelix.miclaro.presentation.viewmodels.NavigateToManageCard(card, blockedStatusMessage)
}

typealias CreditCardNavigationEvents = CreditCardEvent

typealias CreditCardNavigationEvent = CreditCardEvent

typealias CardSelectionEvent = CreditCardEvent
