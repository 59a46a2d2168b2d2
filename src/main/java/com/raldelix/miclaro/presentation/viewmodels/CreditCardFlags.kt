package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard

/** The card's flags as the card view model reads them (the entity exposes them as is-functions). */
internal val CreditCard.isRequireToken: Boolean get() = isRequireToken()

internal val CreditCard.isExpired: Boolean get() = isExpired()

/** The card's account number under the getter name the card view model calls. */
internal fun CreditCard.getAccountNumber(): String? = accountNumber

internal val CreditCard.isFirstAccess: Boolean get() = isFirstAccess()
