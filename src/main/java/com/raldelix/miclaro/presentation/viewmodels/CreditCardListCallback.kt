/*
 * Resumes a coroutine waiting for the customer's card list. Success stores the cards in the view
 * model and failure stores an error message. Both paths resume normally, so the waiter reads the
 * view model to tell them apart.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.ValueTaskCallback
import com.raldelix.miclaro.entities.payments.creditcard.CustomerCreditCardListResponse
import com.raldelix.miclaro.networking.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class CreditCardListCallback(
    private val viewModel: CreditCardValidationViewModel,
    private val continuation: CancellableContinuation<Unit>,
) : ValueTaskCallback {

    override fun onValueReceived(result: Any, json: String) {
        // Any other result type throws ClassCastException here, and the continuation is then not
        // resumed.
        val response = result as CustomerCreditCardListResponse
        (viewModel).setCreditCards(response.creditCards)
        continuation.resume(Unit)
    }

    override fun onTaskCompletedWithError(e: ApiResponse?) {
        (viewModel).setErrorMessage(
            (viewModel).context.getString(R.string.error_fetching_cards) + (e?.responseCode?.toString() ?: "")
        )
        // A null response or code appends nothing to the message.
        continuation.resume(Unit)
    }
}
