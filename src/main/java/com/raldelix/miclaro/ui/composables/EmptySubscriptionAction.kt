/*
 * A shared no-op handler for Subscriptions; invoking it does nothing.
 */
package com.raldelix.miclaro.ui.composables

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

object EmptySubscriptionAction :
    Function1<Subscriptions, Unit> {
    override fun invoke(it: Subscriptions) {}
}
