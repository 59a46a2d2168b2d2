/*
 * Built from the credit-card validation view model, the selection state holder and one card. The
 * callback clears the view model's state and looks up the exhausted-attempts message among the
 * selection state's CMS texts. It hands that message and the card to BlockedCardEventEmitter
 * inside the view model's scope.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.remote.cms.CreditCardCmsKeys
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.presentation.viewmodels.BlockedCardEventEmitter
import com.raldelix.miclaro.presentation.viewmodels.CreditCardSelectionUiState2 as CreditCardSelectionUiState
import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import kotlinx.coroutines.launch

/**
 * Resets the view model state, then, when the attempts-exhausted CMS text
 * is present, launches the blocked-card handling with that text.
 */
class ShowAttemptsExhaustedAction(
    private val fragmentViewModel: CreditCardValidationViewModel,
    private val uiState: State<CreditCardSelectionUiState>,
    private val card: CreditCard
) : () -> Unit {
    override fun invoke() {
        fragmentViewModel.resetUiState()
        // The value is read after resetUiState, so it reflects whatever the selection state holds
        // at that moment. A missing key yields null.
        val cmsMessage = uiState.value.cmsTexts[
            CreditCardCmsKeys.VALIDATE_CREDIT_CARD_ATTEMPTS_ALLOWED_EXHAUSTED
        ]
        // With no text for the key, only the reset happens and no fallback message is used.
        if (cmsMessage != null) {
            fragmentViewModel.viewModelScope.launch {
                // The emitter gets the launched coroutine's scope as its argument, so its work is
                // bounded by the view model's viewModelScope.
                BlockedCardEventEmitter(fragmentViewModel, card, cmsMessage).invoke(this)
            }
        }
    }
}
