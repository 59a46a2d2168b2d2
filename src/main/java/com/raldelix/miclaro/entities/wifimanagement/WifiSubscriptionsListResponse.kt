package com.raldelix.miclaro.entities.wifimanagement

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * This class represents the payload of the Wi-Fi subscriptions list response and is used
 * to deserialize from the JSON string to an object of this class.
 */
data class WifiSubscriptionsListResponse(@field:SerializedName("subscriptions") val subscriptions: ArrayList<WifiSubscription>)
