/*
 * Callback that resets the credit-card validation view model's UI state and does nothing else.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel

class ViewModelResetAction(
    private val viewModel: CreditCardValidationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetUiState()
    }
}
