/*
 * Turns a handler that expects a Subscriptions value into a no-argument callback by holding the
 * subscription and handing it over whenever the callback runs.
 */
package com.raldelix.miclaro.ui.composables

import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import kotlin.jvm.internal.Lambda

class SubscriptionInfoClickAction(
    private val onClick: (Subscriptions) -> Unit,
    private val subscriptionsInfo: Subscriptions
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onClick(subscriptionsInfo)
    }
}
