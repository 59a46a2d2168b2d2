/*
 * Reads the service extra from the final-section activity's intent as Subscriptions; it must be
 * present, because the non-null cast throws otherwise.
 */
package com.raldelix.miclaro.controller.outagereports

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

class SubscriptionExtraProvider(private val activity: OutageReportFinalSectionActivity) : () -> Subscriptions {
    override fun invoke(): Subscriptions = activity.intent.extras?.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions
}
