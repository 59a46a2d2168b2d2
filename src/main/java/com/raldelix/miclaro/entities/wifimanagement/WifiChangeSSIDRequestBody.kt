/*
 * Gson request body for renaming a network on one frequency; the Kotlin names map to the JSON keys
 * "newSsid" and "ssid".
 */
package com.raldelix.miclaro.entities.wifimanagement

import com.google.gson.annotations.SerializedName

data class WifiChangeSSIDRequestBody(
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("newSsid")
    val newSSID: String,
    @SerializedName("ssid")
    val currentSSID: String
)
