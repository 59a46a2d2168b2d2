/*
 * Reacts to a card picked on the selection screen, choosing among three paths by the fragment's
 * mode and the card's status.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus
import com.raldelix.miclaro.presentation.viewmodels.BlockedCardEventEmitter
import com.raldelix.miclaro.presentation.viewmodels.SelectCreditCardContinuation
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import kotlinx.coroutines.launch

/** Kotlin type: `kotlin.jvm.functions.Function1<com.raldelix.miclaro.entities.payments.creditcard.CreditCard,kotlin.Unit>` */
class CreditCardSelectedHandler(private val fragment: CreditCardSelectionFragment):
    Function1<CreditCard, Unit> {
    /**
     * Outside TRANSACTION mode, a selected card opens its management (SelectCreditCardContinuation).
     * In TRANSACTION mode, a card pending a token emits a blocked-card event instead.
     */
    override fun invoke(p0: CreditCard) {
        val creditCard = p0
        // Any mode other than TRANSACTION takes the final else branch.
        if (fragment.mode == CreditCardSelectionActivityMode.TRANSACTION) {
            if (creditCard.getCardStatus() == CreditCardStatus.PENDING_FOR_TOKEN) {
                with(fragment.viewModel) {
                    viewModelScope.launch(block = BlockedCardEventEmitter(this, creditCard, ""))
                }
            } else {
                // The card is removed from the fragment's view model before it is handed to the
                // hosting activity's view model.
                fragment.viewModel.deleteCard(creditCard)
                // The as? cast yields null when the host is another activity type; in that case
                // the card is still deleted but selectCard is skipped. requireActivity throws if
                // the fragment is detached.
                val creditCardSelectionActivity = fragment.requireActivity() as? CreditCardSelectionActivity
                if (creditCardSelectionActivity != null) {
                    creditCardSelectionActivity.viewModel
                        .selectCard(creditCard)
                }
            }
        } else {
            // The continuation is built and invoked inside the launched coroutine, so the work
            // runs in the view model's scope and returns control immediately.
            fragment.viewModel.viewModelScope.launch { SelectCreditCardContinuation(fragment.viewModel, creditCard)() }
        }
    }
}
