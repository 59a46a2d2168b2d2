/*
 * Passes a chosen CreditCard to CreditCardValidationViewModel.setSelectedCard, so a card picker
 * can report its choice as a plain one-argument function.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import kotlin.jvm.internal.Lambda

class CardSelectedLambda(
    private val fragmentViewModel: CreditCardValidationViewModel,
) : Lambda<Unit>(1), Function1<CreditCard, Unit> {

    override operator fun invoke(card: CreditCard) {
        fragmentViewModel.setSelectedCard(card)
    }
}
