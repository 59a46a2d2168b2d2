/*
 * Gson model of a token check: the JSON "expired" flag maps to isExpired, with an integer reason.
 */
package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

data class TokenInfoResponse(@SerializedName("expirationReason") val expirationReason : Int,
                             @SerializedName("expired") val isExpired : Boolean)
