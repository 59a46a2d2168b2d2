/*
 * Wraps the list of subscription repair entries that Gson maps to and from the
 * "subscriptionRepairs" JSON field.
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.SubscriptionRepair
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RepairCustomerSubscriptions(
    @SerializedName("subscriptionRepairs")
    val subscriptionRepairs: ArrayList<SubscriptionRepair>
)
