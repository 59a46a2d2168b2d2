/*
 * Carries a serial number, suspension details and management and modem flags as a Subscriptions
 * subtype; only the last two flags are non-null.
 */
package com.raldelix.miclaro.domain.models

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

data class WifiSubscriptionsListItem(
    val serialNumber: String?,
    val suspensionType: Any?,
    val isSuspendedForPayment: Boolean?,
    val isManagementAllowed: Boolean,
    val isModemConnected: Boolean
) : Subscriptions()
