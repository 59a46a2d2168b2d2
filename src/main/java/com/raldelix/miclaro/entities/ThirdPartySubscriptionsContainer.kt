/*
 * Gson container for the "thirdPartySubscriptions" JSON list; the list may be null, and null is
 * also the constructor default.
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ThirdPartySubscriptionsContainer constructor(@SerializedName("thirdPartySubscriptions") val thirdPartySubscriptions: ArrayList<Subscriptions>? = null)
