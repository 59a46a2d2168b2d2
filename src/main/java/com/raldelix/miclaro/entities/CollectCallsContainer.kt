/*
 * Gson model for a blocked-all flag and the collect-call subscriptions list, which is read from
 * the JSON field "phoneYous".
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.subscriptions.CollectCallServices.CollectCallsSubscriptions
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CollectCallsContainer(

		@SerializedName("blockedAll") val isBlockedAll: Boolean,
		@SerializedName("phoneYous") val collectCallsSubscriptions: ArrayList<CollectCallsSubscriptions>
)
