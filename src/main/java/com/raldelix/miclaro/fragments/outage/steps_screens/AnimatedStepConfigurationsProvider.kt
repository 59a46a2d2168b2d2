/*
 * Reads the page configuration from the AutoDiagnoseFragment's arguments under the
 * OUTAGE_CONFIGURATIONS key, returning null when there are no arguments or no such entry.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig

internal class AnimatedStepConfigurationsProvider(
    private val fragment: AutoDiagnoseFragment
) : Function0<OutageTroubleshootPageConfig?> {
    override fun invoke(): OutageTroubleshootPageConfig? {
        val args = fragment.arguments ?: return null
        return args.getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")
    }  }
