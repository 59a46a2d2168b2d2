/*
 * Picks the outage flow for the selected subscription and starts it through the activity contract.
 * If canAddReport refuses, it shows a dialog instead. Nothing happens when no subscription is
 * selected.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.R
import com.raldelix.miclaro.utilities.AppUtils

internal fun OutageHistoryFragment.startOutageFlow() {
    selectedSubscription?.let { selectedSubscription ->
        val tag: String = if (selectedSubscription.isAdsl || "IPTV" == selectedSubscription.categoryType) {
            if (canAddReport(true)) {
                "ADSL_V2_FLOW"
            } else {
                AppUtils.showMessageDialog(
                    requireActivity(),
                    R.string.empty_title,
                    getString(R.string.outage_this_service_already_has_a_report),
                    R.string.accept
                )
                // let is inline, so this return leaves startOutageFlow itself and no flow tag is
                // dialed.
                return
            }
        } else {
            if (canAddReport(false)) {
                "DTH_V2_FLOW"
            } else {
                AppUtils.showMessageDialog(
                    requireActivity(),
                    R.string.empty_title,
                    getString(R.string.outage_this_service_already_has_a_report),
                    R.string.accept
                )
                return
            }
        }
        // onPhoneDialed carries the chosen flow tag, ADSL_V2_FLOW or DTH_V2_FLOW.
        activityContract.onPhoneDialed(tag)
    }
}
