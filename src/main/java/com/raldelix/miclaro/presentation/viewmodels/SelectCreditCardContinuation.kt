/*
 * Records a credit card as the selected one, then decides what happens next. A card on first
 * access is marked as pending revalidation and passed to the card-status handling. Otherwise, in
 * MANAGE mode, a navigation event to that card's management screen is emitted.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import kotlinx.coroutines.flow.update

class SelectCreditCardContinuation(
    private val viewModel: CreditCardViewModel,
    private val card: CreditCard
) {
    suspend operator fun invoke() {
        viewModel.mutableUiState.update {
            it.copy(
                selectedCard = card,
                isSelectedCardPendingRevalidation = card.isFirstAccess()
            )
        }
        when {
            // The first-access check comes before the mode check, so a first-access card never
            // triggers the manage navigation. A card that matches neither branch only updates the
            // state.
            card.isFirstAccess() ->
                viewModel.handleCardStatus(card)
            viewModel.mutableUiState.value.mode ==
                    CreditCardSelectionActivityMode.MANAGE ->
                viewModel.mutableNavigationEvents.emit(
                    CreditCardNavigationEvent.NavigateToManageCard(card)
                )
        }

    }
}
