/*
 * One optional service read from JSON, with a mutable type and enabled flag and a fixed serviceId.
 */
package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

data class OptionalService(
   @SerializedName("optionalServiceType")
   var optionalServiceType: OptionalServiceType,
   @SerializedName("serviceId")
   val serviceId: String,
   @SerializedName("enabled")
   var isEnabled: Boolean
)
