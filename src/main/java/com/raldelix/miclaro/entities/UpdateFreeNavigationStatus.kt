/*
 * Request body that Gson serializes as a "password" string plus a boolean "block" flag.
 */
package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

data class UpdateFreeNavigationStatus(@SerializedName("password") val password : String,
                                      @SerializedName("block") val block : Boolean)
