package com.raldelix.miclaro.entities.wifimanagement

import com.google.gson.annotations.SerializedName

/**
 * Body of the Wi-Fi change-password request: the network's frequency, its SSID and the new
 * password.
 */
data class WifiEditPasswordRequestBody(
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("ssid")
    val ssid: String,
    @SerializedName("newPassword")
    val newPassword: String
)
