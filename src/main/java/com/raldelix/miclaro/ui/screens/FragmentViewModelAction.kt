/*
 * Zero-argument action that clears the card selection in the given CreditCardViewModel; each call
 * goes straight to resetCardSelection.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.CreditCardViewModel
import kotlin.jvm.internal.Lambda

class FragmentViewModelAction(private val fragmentViewModel: CreditCardViewModel) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragmentViewModel.resetCardSelection()
    }
}
