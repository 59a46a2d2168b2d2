/*
 * Builds a no-argument action that calls resetCardSelection on the captured view model each time
 * it runs.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel

fun RefreshFragmentViewModelAction(fragmentViewModel: CreditCardValidationViewModel): () -> Unit = {
    fragmentViewModel.resetCardSelection()
}
