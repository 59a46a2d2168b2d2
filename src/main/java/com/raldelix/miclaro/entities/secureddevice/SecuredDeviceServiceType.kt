/*
 * Gson model of a service option: icon and text strings, paired with a list of ValidationType
 * values under key validationTypes.
 */
package com.raldelix.miclaro.entities.secureddevice

import com.raldelix.miclaro.types.ValidationType
import com.google.gson.annotations.SerializedName

data class SecuredDeviceServiceType(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("validationTypes")
    val validationTypes: List<ValidationType>
)
