/*
 * Reads the outage configuration handed to the final-section activity through its intent extras.
 */
package com.raldelix.miclaro.controller.outagereports

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations

class FinalSectionConfigurationsProvider(
    private val activity: OutageReportFinalSectionActivity,
) : () -> OutageConfigurations? {
    override fun invoke(): OutageConfigurations? {
        val arguments = this.activity.intent.extras
        // Yields null when the intent has no extras or has no entry under this key.
        return arguments?.getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")
    }
}
