/*
 * Adapts a CreditCardValidationViewModel into a no-argument action that calls its
 * clearRefreshState each time it runs.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel

internal class FragmentViewModelQuitAction(
    private val fragmentViewModel: CreditCardValidationViewModel
) : () -> Unit {
    override fun invoke() {
        fragmentViewModel.clearRefreshState()
    }
}
