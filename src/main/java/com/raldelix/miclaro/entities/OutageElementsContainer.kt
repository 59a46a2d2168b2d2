/*
 * Wraps the grouped outage configurations Gson reads from "groupedConfigurations"; null when that
 * key is missing.
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageGroupedConfigurations
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class OutageElementsContainer(
   @SerializedName("groupedConfigurations")
   val groupedConfigurations: ArrayList<OutageGroupedConfigurations>? = null
)
