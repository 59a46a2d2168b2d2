/*
 * Request body carrying one string under JSON key value, with no msisdn alongside it.
 */
package com.raldelix.miclaro.entities.secureddevice

import com.google.gson.annotations.SerializedName

data class SimCardTokenValidationRequestBody(
    @SerializedName("value")
    val value: String
)
