package com.raldelix.miclaro.entities.wifimanagement

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * This class represents one subscription of the Wi-Fi subscriptions list response.
 *
 * Fields:
 * serialNumber: The serial number of the Wi-Fi device that is connected to the subscription.
 * suspensionType: The type of suspension of the subscription.
 * suspendedForPayment: Indicates if the subscription is suspended because of late payment.
 * subscriptionCategory: The category of the subscription.
 * subscriptionId: The subscription id of the subscription.
 * isActive: Indicates if the subscription is active or not.
 * isManagementAllowed: Indicates if wifi management is allowed for the subscription.
 * subscriptionCategories: The categories of the subscription.
 * msisdn: The phone number of the subscription.
 * isModemConnected: Indicates if there is a Wi-Fi device connected to the subscription.
 */
data class WifiSubscription(
    @field:SerializedName("serialNumber") val serialNumber: String?,
    @field:SerializedName("suspensionType") val suspensionType: Any?,
    @field:SerializedName("suspendedForPayment") val suspendedForPayment: Boolean?,
    @field:SerializedName("subscriptionCategory") val subscriptionCategory: String,
    @field:SerializedName("subscriptionId") val subscriptionId: String?,
    @field:SerializedName("active") val isActive: Boolean?,
    @field:SerializedName("modificationAllowed") val isManagementAllowed: Boolean?,
    @field:SerializedName("subscriptionCategories") val subscriptionCategories: ArrayList<String>?,
    @field:SerializedName("msisdn") val msisdn: String?,
    @field:SerializedName("connected") val isModemConnected: Boolean)
