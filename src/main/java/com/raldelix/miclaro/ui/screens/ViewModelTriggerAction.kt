/*
 * Callback that clears the invoice validation view model's state and does nothing else.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel

class ViewModelTriggerAction(
    private val viewModel: InvoiceValidationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearState()
    }
}
