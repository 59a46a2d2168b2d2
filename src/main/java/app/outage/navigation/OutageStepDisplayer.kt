/*
 * Turns one troubleshooting step configuration into a screen: showStep picks a Fragment class by
 * the config's step type, packs the config and sometimes the subscription into its arguments, and
 * swaps it into the container. The transaction is tagged and pushed on the fragment back stack
 * under the step name, so a shown step can be popped back to. After the transaction is queued, a
 * step analytics event is logged with the outage id, the service category and the step's
 * functional description. A last step also logs a result event. The displayer keeps no state of
 * its own beyond the values passed to its constructor.
 */
package app.outage.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageStepType
import com.raldelix.miclaro.fragments.details.ServiceAgreementDetailsFragment
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.steps_screens.PinStepScreenFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageStepFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageStepFragment2
import com.raldelix.miclaro.fragments.outage.steps_screens.ServiceChoiceFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageWebViewStepFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageHistoryFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.AutoDiagnoseFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageInformationRequestFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageInternetSpeedStepFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageChoicesListStepFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageQuestionStepFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageConfettiFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutagePinQuestionFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageChoiceStepFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageActionStepFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.ChoiceStepFragment
import com.raldelix.miclaro.fragments.outage.steps_screens.TimerStepFragment
import com.raldelix.miclaro.utilities.ActivityConstants.Extras

import analytics.AnalyticsLogger

/**
 * Responsible for presenting individual outage troubleshooting steps in the UI.
 * <p>
 * Maps the step configuration [OutageTroubleshootPageConfig.getStepType] to the appropriate
 * [Fragment] implementation, attaches the configuration as a [Bundle] argument, and
 * replaces the current fragment in the container.
 *
 * @param context        The activity acting as the presentation context host.
 * @param fragmentManager   The fragment manager used for transactions.
 * @param fragmentContainerId The container view ID where step fragments are mounted.
 * @param currentSubscription The active service subscription context passed to relevant fragments.
 * @param outageUniqueId A unique identifier for the outage report, used for analytics/tracking.
 */
class OutageStepDisplayer(
    private val context : BaseActivity,
    private val fragmentManager: FragmentManager,
    private val fragmentContainerId: Int,
    private val currentSubscription: Subscriptions,
    private val outageUniqueId: String,
) {

    /**
     * Displays the given outage step fragment in place.
     * <p>
     * Creates the corresponding fragment based on [config] type,
     * attaches configuration as arguments under "com.raldelix.miclaro.OUTAGE_CONFIGURATIONS",
     * replaces any existing fragment in [fragmentContainerId] and logs the step
     * (and, for a last step, the troubleshooting result) to analytics.
     *
     * @param config The configuration of the step to display.
     */
    fun showStep(config: OutageTroubleshootPageConfig) {
        // Every branch builds a new fragment instance, and data reaches it only through a fresh
        // arguments Bundle, so the receiving fragment must read the same string keys used here.
        // Steps that need the subscription get it serialized under the EXTRA_SERVICE key, while
        // the others get only the config.
        val fragment: Fragment = when (config.stepType) {
            // WEB_VIEW_URL and WEB_VIEW_HTML build the same fragment class with the same single
            // argument, so the fragment can only tell them apart from the config it receives.
            OutageStepType.WEB_VIEW_URL -> OutageWebViewStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            // Timer steps get the subscription as well as the config.
            OutageStepType.STEP -> TimerStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                    putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", currentSubscription)
                }
            }

            // Unlike the pin question step below, the pin step screen gets only the config,
            // without the subscription.
            OutageStepType.STEP_WITH_PIN -> PinStepScreenFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            OutageStepType.ACTION -> OutageActionStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                    putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", currentSubscription)
                }
            }

            OutageStepType.QUESTION_WITH_PIN -> OutagePinQuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                    putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", currentSubscription)
                }
            }

            OutageStepType.B_CHOICE -> OutageChoiceStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            OutageStepType.S_CHOICE -> ChoiceStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            OutageStepType.QUESTION -> OutageQuestionStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            OutageStepType.SCREEN_WITH_BUTTON_AND_LOTTIE -> OutageConfettiFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            // Both keys are present in the Bundle, but the diagnostic result is stored as null, so
            // getParcelable on that key returns null while containsKey still reports true.
            OutageStepType.INTERNET_SPEEDS -> OutageInternetSpeedStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                    putParcelable(Extras.SUBSCRIPTION_DIAGNOSTIC_RESULT.name, null)
                }
            }

            OutageStepType.LIST -> OutageChoicesListStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            // Auto-diagnose steps, like the action, pin-question, information-request and history
            // steps, receive the subscription alongside the config.
            OutageStepType.BACKEND_ACTION_WITH_LOTTIE -> AutoDiagnoseFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                    putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", currentSubscription)
                }
            }

            OutageStepType.SCREEN_WITH_TRIPLE_BUTTON_ACTIONS -> OutageStepFragment2().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            OutageStepType.SCREEN_WITH_DOUBLE_BUTTON_ACTIONS -> OutageStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            // Unlike the other branches, this fragment gets no arguments at all: neither the
            // config nor the subscription is passed.
            OutageStepType.SERVICE_DETAILS -> ServiceAgreementDetailsFragment()

            OutageStepType.INFORMATION_REQUEST -> OutageInformationRequestFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                    putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", currentSubscription)
                }
            }

            OutageStepType.OUTAGE_HISTORY -> OutageHistoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                    putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", currentSubscription)
                }
            }
            OutageStepType.WEB_VIEW_HTML -> OutageWebViewStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            // The order of the two puts does not matter, because Bundle entries are looked up by
            // key.
            OutageStepType.SCREEN_WITH_IMAGE_BUTTON_LIST -> ServiceChoiceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", currentSubscription)
                    putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", config)
                }
            }

            else -> Fragment() // Fallback for unknown types
        }

        // The first two animations play when this fragment enters and the previous one leaves; the
        // pop animations are 0, so going back returns without animation. The step name serves as
        // both the fragment tag and the back-stack entry name, so a step can be found or popped to
        // by name; if two shown steps share a name, both entries carry it. commit only schedules
        // the transaction, so the fragment is not yet attached when showStep returns.
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.activity_transition_from_left,
                R.anim.activity_transition_to_right,
                0,
                0
            )
            .replace(fragmentContainerId, fragment, config.stepName)
            .addToBackStack(config.stepName)
            .commit()

        // Logged on every call, including steps that fell through to the empty fallback fragment,
        // and right after the transaction is scheduled rather than after the screen appears.
        AnalyticsLogger.logEvent(
            context,
            AnalyticsTool.ALL,
            context.getString(R.string.troubleshooting_step_event_name),
            mapOf(
                Pair(context.getString(R.string.create_outage_report_process_unique_id_event_param),
                    this.outageUniqueId),
                Pair(context.getString(R.string.service_category_event_param), this.currentSubscription.serviceCategory),
                Pair(context.getString(R.string.step_description_event_param), config.stepFunctionalDescription)
            )
        )

        // A last step logs a second event after the step event, so two events are sent for it, in
        // that order.
        if(config.isLastStep) {
            // Matching is exact on the step name: a last step named "BAD_WEATHER_STEP" reports the
            // bad-weather failure string, and a last step whose name matches neither literal
            // reports the generic failure string.
            val successValue = when (config.stepName) {
                "SUCCESSFUL_TROUBLE_SHOOTING_STEP" -> context.getString(R.string.successful_event_param)
                "BAD_WEATHER_STEP" -> context.getString(R.string.not_successful_bad_weather_event_param)
                else -> context.getString(R.string.not_successful_event_param)
            }
            // The result event repeats the outage id and service category but leaves out the step
            // description.
            AnalyticsLogger.logEvent(
                context,
                AnalyticsTool.ALL,
                context.getString(R.string.troubleshooting_result_event_name),
                mapOf(
                    Pair(context.getString(R.string.result_event_param), successValue),
                    Pair(context.getString(R.string.create_outage_report_process_unique_id_event_param),
                        this.outageUniqueId),
                    Pair(context.getString(R.string.service_category_event_param), this.currentSubscription.serviceCategory)
                )
            )
        }
    }
}
