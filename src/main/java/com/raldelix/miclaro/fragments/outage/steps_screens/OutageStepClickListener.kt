/*
 * Routes a button click to the owning fragment's action, chosen by mode. Mode 0 starts a new
 * outage report, modes 1 to 4 submit or advance the current step screen, and any other value
 * proceeds from the web view step.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import analytics.AnalyticsLogger
import kotlinx.coroutines.launch
import java.util.UUID

class OutageStepClickListener (
    private val owner: Fragment,
    private val mode : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Each mode assumes a specific owner type; a mismatched owner makes the cast throw
                // ClassCastException.
                val fragment = owner as OutageHistoryFragment
                // A fresh id is created on each click, so every started report gets its own
                // process id in analytics.
                val processId = UUID.randomUUID().toString()
                val eventParams = mapOf(
                    fragment.getString(R.string.create_outage_report_process_unique_id_event_param) to processId
                )
                AnalyticsLogger.logEvent(
                    fragment.requireContext(),
                    AnalyticsManager.AnalyticsTool.ALL,
                    fragment.getString(R.string.create_outage_report_process_initiated_event_name),
                    eventParams
                )
                // The flow starts in the fragment's lifecycleScope only after the event is logged,
                // so it is cancelled if the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.startOutageFlow()
                }
            }
            1 -> {
                (owner as OutageInformationRequestFragment).submitChannel ()
            }
            2 -> {
                (owner as ChoiceStepFragment).submitSelectedChoice ()
            }
            3 -> {
                (owner as TimerStepFragment).onActionButtonClick ()
            }
            4 -> {
                (owner as PinStepScreenFragment).proceedToNextStep ()
            }
            else -> {
                (owner as OutageWebViewStepFragment).proceed()
            }
        }
    }
}
