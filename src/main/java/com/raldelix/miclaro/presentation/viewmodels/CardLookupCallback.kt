/*
 * Turns a callback-based credit card lookup into a suspended coroutine. Each callback ends the
 * waiting continuation. Only a successful task resumes it normally. Every other outcome throws an
 * Exception whose message is a localized string from the view model's context. The cancelled path
 * also updates the view model's UI state before it throws.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.creditcards.CreditCardTaskCallback
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.networking.ApiResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.update

class CardLookupCallback(
    private val continuation: CancellableContinuation<Unit>,
    private val viewModel: CreditCardValidationViewModel,
    private val card: CreditCard
) : CreditCardTaskCallback {
    override fun onLoadStarted() {
        continuation.resumeWithException(
            Exception(viewModel.context.getString(R.string.error_card_not_found))
        )
    }

    override fun onLoadCancelled() {
        // Done before the resume, so loading is already cleared and the attempts-exceeded dialog
        // is raised when the waiting coroutine receives the exception.
        viewModel.mutableUiState.update { it.copy(isLoading = false, showAttemptsExceededDialog = true) }
        continuation.resumeWithException(
            Exception(
                viewModel.context.getString(R.string.error_processing_request)
            )
        )
    }

    override fun onTaskCompletedSuccessfully(httpResponse: ApiResponse) {
        continuation.resume(Unit)
    }

    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        // The not-found template is formatted with card.terminal, so the message names the card
        // that was looked up.
        val message = String.format(
            viewModel.context.getString(R.string.credit_card_not_found),
            card.terminal
        )
        continuation.resumeWithException(Exception(message))
    }
}
