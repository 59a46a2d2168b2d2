/*
 * Decides what a tap on a credit card means from the current selection mode. In TRANSACTION mode
 * the card goes to onCardSelected; in any other mode it goes to the view model's deleteCard.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.State
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.presentation.viewmodels.CreditCardSelectionUiState
import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode

internal class CardSelectedHandler(
    private val onCardSelected: (CreditCard) -> Unit,
    private val fragmentViewModel: CreditCardValidationViewModel,
    private val uiStateDelegate: State<CreditCardSelectionUiState>
) : (CreditCard) -> Unit {

    override fun invoke(card: CreditCard) {
        // The state is read at tap time, so a mode change after construction still takes effect.
        if (uiStateDelegate.value.mode == CreditCardSelectionActivityMode.TRANSACTION) {
            onCardSelected(card)
        } else {
            fragmentViewModel.deleteCard(card)
        }
    }
}
