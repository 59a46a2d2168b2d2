/*
 * Carries the OfferInfo list Gson maps from "pcrfPackets"; null when that key is missing.
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.balance.pcrf.OfferInfo
import com.google.gson.annotations.SerializedName

data class FreeNavigationDataPacketsInfo(
   @SerializedName("pcrfPackets")
   val freeNavigationDataPackets: ArrayList<OfferInfo>? = null
)
