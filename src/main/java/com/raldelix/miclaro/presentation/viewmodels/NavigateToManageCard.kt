/*
 * This card intent asks to manage the given credit card, with a blocked-status message that
 * defaults to empty.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard

data class NavigateToManageCard(
    val card: CreditCard,
    val blockedStatusMessage: String = "",
) : CardsIntent()
