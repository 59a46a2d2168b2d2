/*
 * A shared (Subscriptions) -> Unit callback that ignores the subscription it receives.
 */
package com.raldelix.miclaro.ui.composables

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

object EmptySubscriptionClick: Function1<Subscriptions, Unit> {
    override fun invoke(p1: Subscriptions) {}
}
