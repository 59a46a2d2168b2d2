/*
 * Request body for a token call, serialized by Gson under these JSON keys; every field is nullable
 * and defaults to null.
 */
package com.raldelix.miclaro.entities.token

import com.google.gson.annotations.SerializedName

data class TokenRequest(
    @SerializedName("msisdn") val msisdn: String? = null,
    @SerializedName("documentIdentifier") val documentIdentifier: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("idTypeOtp") val idTypeOtp: String? = null
)
