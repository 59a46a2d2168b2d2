/*
 * Reads the outage page configuration parcelable from a ServiceChoiceFragment's arguments on each
 * call, returning null when there are no arguments or no such entry.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig

class ConfigurationArgumentReader(private val fragment: ServiceChoiceFragment) : () -> OutageTroubleshootPageConfig? {
    override fun invoke() : OutageTroubleshootPageConfig? {
        return fragment.arguments?.getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")
    }
}
