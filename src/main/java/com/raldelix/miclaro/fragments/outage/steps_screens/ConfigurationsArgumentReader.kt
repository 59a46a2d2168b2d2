/*
 * Reads the OUTAGE_CONFIGURATIONS parcelable argument of an OutageConfettiFragment, giving null
 * when the arguments or that entry are absent.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig

class ConfigurationsArgumentReader(
    private val fragment: OutageConfettiFragment
) : () -> OutageTroubleshootPageConfig? {
    override fun invoke(): OutageTroubleshootPageConfig? {
        return fragment.arguments?.getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")
    }
}
