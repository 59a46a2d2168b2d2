/*
 * Gson response model reading only a success flag; Gson ignores any other JSON keys.
 */
package com.raldelix.miclaro.entities.secureddevice

import com.google.gson.annotations.SerializedName

data class ValidateSecuredDeviceSmsTokenResponse(
    @SerializedName("success")
    val success: Boolean
)
