/*
 * Gson model that wraps the list of grouped outage configurations read from the
 * groupedConfigurations key; the list defaults to null when absent.
 */
package com.raldelix.miclaro.entities.outage

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageGroupedConfigurations
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OutageElementsContainer(
    @SerializedName("groupedConfigurations")
    var groupedConfigurations: ArrayList<OutageGroupedConfigurations>? = null
)
