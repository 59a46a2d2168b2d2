/*
 * Decides what to do with the selected card in transaction mode: re-check its status, open card
 * management, or go on by transaction type. In any other mode, or with no card selected, nothing
 * happens. The function object lets launch run the check directly.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode

internal suspend fun CreditCardValidationViewModel.checkCardStatus() {
    val state = mutableUiState.value
    val card = state.selectedCard ?: return
    val isTransactionMode = state.mode == CreditCardSelectionActivityMode.TRANSACTION

    if (isTransactionMode) {

        val isPendingTokenCard = card.cardStatus == CreditCardStatus.PENDING_FOR_TOKEN

        // First access or pending revalidation takes priority over the token check, so a
        // first-access card in PENDING_FOR_TOKEN goes to handleCardStatus, not to card management.
        if (card.isFirstAccess || state.isSelectedCardPendingRevalidation) {
            handleCardStatus(card)
        } else if (isPendingTokenCard)
            mutableNavigationEvents.emit(
                CardSelectionEvent.NavigateToManageCard(
                    card = card,
                    blockedStatusMessage = ""
                )
            )
        else navigateByTransactionType(card)
    }
}

/** The status check as a coroutine body for `launch(block = ...)`. */
internal class CardStatusCheckContinuation(
    private val viewModel: CreditCardValidationViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.checkCardStatus()
}
