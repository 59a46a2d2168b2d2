/*
 * Gson request body carrying frequency, a hide flag and brandModem, which the Kotlin property
 * modemBrand holds.
 */
package com.raldelix.miclaro.entities.gson.bodyrequest

import com.google.gson.annotations.SerializedName

data class HideAndShowSSIDBodyRequest(
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("hide")
    val hide: Boolean,
    @SerializedName("brandModem")
    val modemBrand: String
)
