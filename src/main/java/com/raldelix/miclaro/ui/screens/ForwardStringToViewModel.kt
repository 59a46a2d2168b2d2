package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel

/**
 * Passes the text unchanged, with no trimming or parsing here.
 */
fun ForwardStringToViewModel(viewModel: InvoiceValidationViewModel): (String) -> Unit = { s -> viewModel.onAmountChanged(s) }

/** The callback type that [ForwardStringToViewModel] builds, under the name its holders use. */
typealias ForwardStringToViewModel = (String) -> Unit
