/*
 * Click action that clears the chosen card by calling setSelectedCard(null) on the held view
 * model.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel

class ClearErrorAction(
    private val fragmentViewModel: CreditCardValidationViewModel,
) : () -> Unit {
    override fun invoke() {
        fragmentViewModel.setSelectedCard(null)
    }
}
