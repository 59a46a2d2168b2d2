/*
 * Reads the list of next troubleshooting steps from an OutageConfettiFragment's arguments under
 * PinStepFragment's key, or returns null when the arguments or that entry are absent.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.fragments.outage.common.PinStepFragment

class TroubleshootingStepsArgumentReader(
    private val fragment: OutageConfettiFragment
) : () -> ArrayList<OutageTroubleShootInfo>? {
    override fun invoke(): ArrayList<OutageTroubleShootInfo>? {
        return fragment.arguments?.getParcelableArrayList(PinStepFragment.NEXT_TROUBLESHOOTING_STEPS_EXTRA)
    }
}
