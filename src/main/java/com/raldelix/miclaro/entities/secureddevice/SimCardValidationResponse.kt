/*
 * Gson response model pairing a success flag with a data string from JSON keys success and data.
 */
package com.raldelix.miclaro.entities.secureddevice

import com.google.gson.annotations.SerializedName

data class SimCardValidationResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: String
)
