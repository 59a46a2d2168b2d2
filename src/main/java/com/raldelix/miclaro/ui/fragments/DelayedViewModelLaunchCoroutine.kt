/*
 * After a short pause, starts card validation and then asks the view model to refresh cards.
 */
package com.raldelix.miclaro.ui.fragments

import com.raldelix.miclaro.presentation.viewmodels.emitRefreshCards
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.presentation.viewmodels.EventEmitJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun DelayedViewModelLaunchCoroutine(fragment: CreditCardSelectionFragment) {
    // Waits 1500 ms, and cancellation during this wait skips both steps.
    delay(1500)
    with(fragment) {
        viewModel.startCardValidation(requireActivity())
        // The refresh runs in the view model's scope, so the caller's cancellation does not stop
        // it.
        viewModel.viewModelScope.launch {
            viewModel.emitRefreshCards()
        }
    }
}
