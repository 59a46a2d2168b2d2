/*
 * Gives the host activity of an OutageConfettiFragment as an OutageStepContract, or null when
 * there is no activity or it doesn't implement the contract.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.fragments.outage.common.OutageStepContract

class ActivityContractLookup(
    private val fragment: OutageConfettiFragment
) : () -> OutageStepContract? {
    override fun invoke(): OutageStepContract? {
        return fragment.activity as? OutageStepContract
    }
}
