/*
 * Maps the boolean "value" key from JSON into isActive.
 */
package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

data class FreeNavigationStatus(
   @SerializedName("value")
   val isActive: Boolean
)
