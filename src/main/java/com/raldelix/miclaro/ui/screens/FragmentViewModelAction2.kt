/*
 * Each invocation calls clearErrorMessage on the captured CreditCardValidationViewModel, taking no
 * arguments and returning nothing.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import kotlin.jvm.internal.Lambda

class FragmentViewModelAction2(
    private val fragmentViewModel: CreditCardValidationViewModel
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragmentViewModel.clearErrorMessage()
    }
}
