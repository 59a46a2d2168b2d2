/*
 * Submits a credit card for validation. It shows a loading state, validates the card against the
 * given activity and digits, and hands the result to the view model for processing.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import kotlinx.coroutines.flow.update

class CreditCardSubmitContinuation(
    private val viewModel: CreditCardViewModel,
    private val activity: Activity,
    private val card: CreditCard,
    private val digits: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The submission as a coroutine body for `launch(block = ...)`. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    /**
     * The card is validated before its result is processed, and the loading flag is raised before
     * either step.
     */
    suspend operator fun invoke() {
        viewModel.mutableUiState.update { it.copy(isLoading = true) }
        val cardValidationResult = viewModel.validateCardWithSystem(activity, card, digits)
        viewModel.processCardResult(cardValidationResult, card)
    }
}
