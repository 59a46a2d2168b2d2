/*
 * Gson model that holds the customer outage entries read from the customerOutages JSON array; the
 * list is declared non-null with no default value.
 */
package com.raldelix.miclaro.entities.outage

import com.raldelix.miclaro.entities.subscriptions.outagereports.CustomerOutages
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OutagesCustomerSubscriptions(
        @SerializedName("customerOutages")
        val customerOutages: ArrayList<CustomerOutages>
)
