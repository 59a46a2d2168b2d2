/*
 * Binds one CreditCard to a selection callback, so a list item can use a plain click handler that
 * still reports which card was tapped.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import kotlin.jvm.internal.Lambda

class CardSelectAction(
    private val onCardSelected: (CreditCard) -> Unit,
    private val card: CreditCard
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onCardSelected.invoke(card)
    }
}
