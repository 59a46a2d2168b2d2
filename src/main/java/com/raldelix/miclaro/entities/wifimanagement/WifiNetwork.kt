/*
 * One network entry inside the modem info; every field is nullable, so a key absent from the JSON
 * is read as null.
 */
package com.raldelix.miclaro.entities.wifimanagement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WifiNetwork(
    @SerializedName("frequency")
    val frequency: String?,
    @SerializedName("ssid")
    val ssid: String?,
    @SerializedName("isHidden")
    val isHidden: Boolean?,
    @SerializedName("isActive")
    val isActive: Boolean?,
    @SerializedName("channel")
    val channel: Int?
) : Serializable
