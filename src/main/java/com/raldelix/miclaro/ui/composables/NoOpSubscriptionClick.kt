/*
 * A shared (Subscriptions) -> Unit handler that discards its argument and does nothing.
 */
package com.raldelix.miclaro.ui.composables

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

object NoOpSubscriptionClick:Function1<Subscriptions, Unit> {
    override fun invoke(p1: Subscriptions) {}
}
