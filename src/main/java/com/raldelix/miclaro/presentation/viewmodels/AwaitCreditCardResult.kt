/*
 * Loads the credit card screen data: it starts the header load in the view model's scope without
 * waiting for it, then suspends until the card list callback resumes the continuation it is given.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.asynctask.creditcards.CustomerCardsLoader
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AwaitCreditCardResult(
    private val viewModel: CreditCardViewModel,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch {
            CreditCardHeaderLoader(viewModel)()
        }
        suspendCancellableCoroutine { continuation ->
            CustomerCardsLoader(
                activity,
                CreditCardListCallback(viewModel, continuation)
            ).execute()
        }
    }
}
