/*
 * Holds a reserved IIN range as two integer bounds, read by Gson from the start and end JSON
 * fields.
 */
package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

data class ReservedIIN constructor(@SerializedName("reservedIINRangeStart") val reservedIINRangeStart: Int,
                                   @SerializedName("reservedIINRangeEnd") val reservedIINRangeEnd: Int)
