/*
 * A CardsIntent carrying a CreditCardItem; toString labels it TransactionNavigation.
 */
package com.raldelix.miclaro.presentation.viewmodels

import app.parcel.CreditCardItem

data class TransactionNavigationEvent(val event: CreditCardItem) :
    CardsIntent() {
    override fun toString(): String = "TransactionNavigation(event=$event)"
}
