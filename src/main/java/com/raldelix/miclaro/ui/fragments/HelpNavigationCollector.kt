package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.AboutActivity
import com.raldelix.miclaro.controller.FrequentlyAskedQuestionsActivity
import com.raldelix.miclaro.controller.HelpActivity
import com.raldelix.miclaro.controller.ReportFailureHelpOptionActivity
import com.raldelix.miclaro.controller.location.ClaroCentersActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Manages help screen navigation.
 *
 * When graph navigation fails inside a [HelpActivity], the known help actions are started
 * through direct intents instead. It handles navigation for:
 * - Claro Centers
 * - About information screen
 * - Frequently Asked Questions
 * - Failure reporting options
 *
 * Implementation details:
 * - Uses NavController for primary navigation
 * - Falls back to direct intents when graph navigation fails
 */
class HelpNavigationCollector(private val fragment: HelpFragment) : FlowCollector<NavDirections?> {

    /**
     * Processes navigation events from the view model.
     * Attempts to navigate using NavController first, falling back to direct intents when necessary.
     *
     * @param value The navigation command containing destination information, or null
     * @throws IllegalStateException if navigation fails and no fallback is possible
     */
    override suspend fun emit(value: NavDirections?) {
        // Null events are ignored, so they never navigate or throw.
        if (value != null) {
            // findNavController throws IllegalStateException when no NavController is attached;
            // only that exception type reaches the fallback below.
            try {
                // Attempt primary navigation through Navigation component
                fragment.findNavController().navigate(value)
            } catch (exception: IllegalStateException) {
                // If the fragment is detached, requireActivity throws a new IllegalStateException
                // from inside this handler.
                val activity = fragment.requireActivity()

                // Outside HelpActivity the original exception is rethrown rather than replaced.
                if (activity is HelpActivity) {
                    // Map navigation actions to appropriate activities if navigation fails
                    when (value.actionId) {
                        // Only these four action IDs have a fallback; any other ID rethrows the
                        // original exception. The intents carry no arguments from value, so
                        // destinations get no extras.
                        R.id.action_helpFragment_to_ClaroCentersActivity -> {
                            // Launch the Claro Centers activity directly
                            activity.startActivity(
                                Intent(activity, ClaroCentersActivity::class.java)
                            )
                        }

                        R.id.action_helpFragment_to_aboutActivity -> {
                            // Launch the About activity directly
                            activity.startActivity(
                                Intent(activity, AboutActivity::class.java)
                            )
                        }

                        R.id.action_helpFragment_to_frequentlyAskedQuestionsActivity -> {
                            // Launch the FAQ activity directly
                            activity.startActivity(
                                Intent(activity, FrequentlyAskedQuestionsActivity::class.java)
                            )
                        }

                        R.id.action_helpFragment_to_reportFailureHelpOptionActivity -> {
                            // Launch the reporting options activity directly
                            activity.startActivity(
                                Intent(activity, ReportFailureHelpOptionActivity::class.java)
                            )
                        }

                        else -> throw exception
                    }
                } else throw exception
            }
        }
    }
}
