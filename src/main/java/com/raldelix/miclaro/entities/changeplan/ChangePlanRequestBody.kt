/*
 * Gson-serialized plan-change request body; both defaults let it be built with no arguments.
 */
package com.raldelix.miclaro.entities.changeplan

import com.google.gson.annotations.SerializedName

data class ChangePlanRequestBody(
    @SerializedName("isPendingRequest")
    val isPendingRequest: Boolean = false,
    @SerializedName("endDate")
    val endDate: String? = null
)
