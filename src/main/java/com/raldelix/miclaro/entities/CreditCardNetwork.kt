/*
 * Gson model of one card network: a required numeric id, an optional name and optional reserved
 * IIN ranges.
 */
package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CreditCardNetwork(
    @SerializedName("networkID")
    val networkID: Long,

    @SerializedName("networkName")
    val networkName: String? = null,

    @SerializedName("reservedIINs")
    val reservedIINs: ArrayList<ReservedIIN>? = null
)
