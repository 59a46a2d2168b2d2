/*
 * Sends a navigation event that opens card management for a given card and its blocked-status
 * message. It does so both as a suspending extension on the validation view model and as a
 * function object that a coroutine builder can run directly.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard

internal suspend fun CreditCardValidationViewModel.emitBlockedCardEvent(
    card: CreditCard,
    blockedStatusMessage: String
) {
    val event = CardSelectionEvent.NavigateToManageCard(
        card = card,
        blockedStatusMessage = blockedStatusMessage
    )

    mutableNavigationEvents.emit(event)
}

/** The emission as a coroutine body for `launch(block = ...)`. */
internal class BlockedCardEventEmitter(
    private val viewModel: CreditCardValidationViewModel,
    private val card: CreditCard,
    private val blockedStatusMessage: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.emitBlockedCardEvent(card, blockedStatusMessage)
}
