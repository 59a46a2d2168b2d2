/*
 * Gson response holding the card list read from JSON key creditCard; the Kotlin default is empty.
 */
package com.raldelix.miclaro.entities.payments.creditcard

import com.google.gson.annotations.SerializedName

data class CustomerCreditCardListResponse(
    @SerializedName("creditCard")
    val creditCards: List<CreditCard> = emptyList()
)
