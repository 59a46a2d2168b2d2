/*
 * Request body reporting a failure by symptom id with optional contact email and phone; every
 * field is nullable and defaults to null.
 */
package com.raldelix.miclaro.entities.saam

import com.google.gson.annotations.SerializedName

data class SaamFailureRequestBody(
    @SerializedName("symptomId")
    val symptomId: Long? = null,
    @SerializedName("contactEmail")
    val contactEmail: String? = null,
    @SerializedName("contactPhone")
    val contactPhone: String? = null
)
