/*
 * Binds a subscription to a handler that takes one, which gives the caller a no-argument callback
 * that passes the subscription on at each call.
 */
package com.raldelix.miclaro.ui.composables

import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import kotlin.jvm.internal.Lambda

class SubscriptionClickAction(
    private val onClick: (Subscriptions) -> Unit,
    private val subscriptionInfo: Subscriptions
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onClick(subscriptionInfo)
    }
}
