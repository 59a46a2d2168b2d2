/*
 * A no-argument action that only clears the error message held by the
 * CreditCardValidationViewModel and then returns Unit.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import kotlin.jvm.internal.Lambda

class FragmentViewModelRefreshAction(private val fragmentViewModel: CreditCardValidationViewModel) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        fragmentViewModel.clearErrorMessage()
        return Unit
    }
}
