/*
 * Adapts an InvoiceValidationViewModel into a no-argument action that calls setLoading each time
 * it runs.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel

internal class ViewModelLoadAction(
    private val viewModel: InvoiceValidationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setLoading()
    }
}
