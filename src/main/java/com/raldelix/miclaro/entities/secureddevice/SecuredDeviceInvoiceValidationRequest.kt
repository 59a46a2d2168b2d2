/*
 * Gson request body carrying a single invoice amount as a Double under key amount.
 */
package com.raldelix.miclaro.entities.secureddevice

import com.google.gson.annotations.SerializedName

data class SecuredDeviceInvoiceValidationRequest(
    @SerializedName("amount")
    val amount: Double
)
