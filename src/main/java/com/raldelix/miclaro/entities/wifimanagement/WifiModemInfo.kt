/*
 * Gson-mapped modem description with its networks; being Serializable, it relies on WifiNetwork
 * also being Serializable for the list to serialize.
 */
package com.raldelix.miclaro.entities.wifimanagement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WifiModemInfo(
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("serialNumber")
    val serialNumber: String?,
    @SerializedName("isDualBand")
    val dualBand: Boolean?,
    @SerializedName("networks")
    val networks: ArrayList<WifiNetwork>?
) : Serializable
