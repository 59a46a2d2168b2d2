/*
 * Request body pairing an msisdn with a value string, unlike SimCardTokenValidationRequestBody,
 * which sends value alone.
 */
package com.raldelix.miclaro.entities.secureddevice

import com.google.gson.annotations.SerializedName

data class ValidateTokenBodyRequest(
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("value")
    val value: String
)
