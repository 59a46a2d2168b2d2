/*
 * Request body with one field, the msisdn string, serialized under the same JSON key.
 */
package com.raldelix.miclaro.entities.secureddevice

import com.google.gson.annotations.SerializedName

data class SecuredDeviceTokenGenerationRequest(
    @SerializedName("msisdn")
    val msisdn: String
)
