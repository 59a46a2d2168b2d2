/*
 * Function wrapper that, when called, clears the transient flags on the given
 * CreditCardValidationViewModel.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel

class ViewModelActionLambda2(private val fragmentViewModel: CreditCardValidationViewModel) : () -> Unit {
    override fun invoke() {
        fragmentViewModel.clearTransientFlags()
    }
}
