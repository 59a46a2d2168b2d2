/*
 * Reads the auto-diagnose activity's subscription from the EXTRA_SERVICE intent extra.
 */
package com.raldelix.miclaro.controller.outagereports

import com.raldelix.miclaro.entities.subscriptions.Subscriptions

class AutoDiagnoseSubscriptionProvider(
    private val activity: OutageAutoDiagnoseActivity,
) : () -> Subscriptions {
    override fun invoke(): Subscriptions {
        val arguments = this.activity.intent.extras
        // With no extras or no entry, the non-null cast throws rather than returning null.
        return arguments?.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions
    }
}
