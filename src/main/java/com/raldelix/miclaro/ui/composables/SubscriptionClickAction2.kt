/*
 * Turns onClick and one fixed Subscriptions value into a no-argument callback that passes that
 * value on every invoke.
 */
package com.raldelix.miclaro.ui.composables

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

class SubscriptionClickAction2 (private val onClick:(Subscriptions)->Unit, private val subscriptionsInfo: Subscriptions):Function0<Unit> {
    override fun invoke() {
        onClick(subscriptionsInfo)
    }
}
