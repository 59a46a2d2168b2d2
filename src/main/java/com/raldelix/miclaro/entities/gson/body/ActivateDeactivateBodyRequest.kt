/*
 * Gson request body in which the JSON keys activate and brandModem fill the Kotlin properties
 * isActivate and modemBrand.
 */
package com.raldelix.miclaro.entities.gson.body

import com.google.gson.annotations.SerializedName

data class ActivateDeactivateBodyRequest(
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("activate")
    val isActivate: Boolean,
    @SerializedName("brandModem")
    val modemBrand: String
)
