/*
 * Walks the user through a tree of troubleshooting steps for one service, read from the
 * OutageConfigurations in the launch intent. showTroubleshootingSteps takes the head of a step
 * list and decides how to handle it. Control steps (auto selection, subscription status, Wi-Fi
 * check and create report) are resolved here without a fragment of their own, either by recursing
 * into another list or by showing a dialog or the report screen. Every other supported step type
 * becomes a fragment that receives the step and the rest of the list. Back navigation pops
 * fragments until none remain and then closes the screen, and an OK result delivered with request
 * code 52 is forwarded to the caller.
 */
package com.raldelix.miclaro.controller.outagereports

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import androidx.fragment.app.Fragment
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.entities.balance.planes.PlanStatus
import com.raldelix.miclaro.entities.outage.SubscriptionFacilities
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageProductType
import com.raldelix.miclaro.entities.subscriptions.outagereports.TroubleshootingSteps
import com.raldelix.miclaro.entities.subscriptions.outagereports.TroubleshootingType
import com.raldelix.miclaro.fragments.outage.ActionStepFragment
import com.raldelix.miclaro.fragments.outage.CreateOutageReportFragment
import com.raldelix.miclaro.fragments.outage.InformationRequestFragment
import com.raldelix.miclaro.fragments.outage.InternetSpeedsFragment
import com.raldelix.miclaro.fragments.outage.ListStepFragment
import com.raldelix.miclaro.fragments.outage.MultipleChoiceStepFragment
import com.raldelix.miclaro.fragments.outage.PinStepFragment
import com.raldelix.miclaro.fragments.outage.QuestionStepFragment
import com.raldelix.miclaro.fragments.outage.QuestionWithPinFragment
import com.raldelix.miclaro.fragments.outage.SimpleStepFragment
import com.raldelix.miclaro.fragments.outage.SingleChoiceStepFragment
import com.raldelix.miclaro.fragments.outage.StepNavigationListener
import com.raldelix.miclaro.fragments.outage.TitleSetter
import com.raldelix.miclaro.fragments.outage.TroubleshootingStepFragment
import com.raldelix.miclaro.fragments.outage.WebViewStepFragment
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.HtmlUtils
import imaging.ImageLoadCallback
import outage.TroubleshootingActionListener
import servicedetails.ServiceDetailsFragment
import analytics.AnalyticsLogger

class OutageTroubleshootingActivity : BaseActivity(), TitleSetter, StepNavigationListener {

    private lateinit var titleView: TextView

    /**
     * This is assigned from the launch intent in onCreate before the first step is shown. It also
     * supplies getServiceNumber2's title and is put into the arguments of every step fragment.
     */
    private lateinit var outageConfigurations: OutageConfigurations

    companion object {
        const val defaultCode = 0
    }

    override fun getServiceNumber2(): String {
        return outageConfigurations.getTitle()
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onActionButtonClicked2() { }

    override fun onOptionsButtonClicked2() { }

    override fun onBackButtonClicked2() {
        this.onBackPressed()
    }

    /**
     * Resolves or shows the first step of the given list. If the service extra is missing, the
     * method returns without doing anything. The list is dereferenced with !! and its first
     * element is taken, so it must hold at least one step. Every call logs a step event first, so
     * a chain of control steps logs one event per step. For example, a VERIFY_SUBSCRIPTION_STATUS
     * step that leads to a simple step logs two step events.
     */
    fun showTroubleshootingSteps(troubleshootingSteps: List<TroubleshootingSteps>?) {
        val service = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
            ?: // Nothing to do if the service is null
            return

        val iterator = troubleshootingSteps!!.iterator()
        val currentStep = iterator.next()

        // --- Analytics ---/
        run {
            // Analytics -- Show Step
            val showStepEventParams = HashMap<String, String?>()
            showStepEventParams[getString(R.string.create_outage_report_process_unique_id_event_param)] =
                intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
            showStepEventParams[getString(R.string.service_category_event_param)] =
                service.getServiceCategory()
            showStepEventParams[getString(R.string.step_description_event_param)] = currentStep.getDescription()
            val analyticsTool = AnalyticsTool.ALL

            AnalyticsLogger.logEvent(this, analyticsTool,
                getString(R.string.troubleshooting_step_event_name), showStepEventParams)

            // Result steps also log a result event. The result type string maps to success,
            // bad-weather failure or plain failure, so any unlisted type counts as not successful.
            if (currentStep.isResultStep()) {
                // Analytics -- Show possible result
                val result = when (currentStep.getResultType()) {
                    "SUCCESSFUL_TROUBLE_SHOOTING_STEP" -> getString(R.string.successful_event_param)
                    "BAD_WEATHER_STEP" -> getString(R.string.not_successful_bad_weather_event_param)
                    else -> getString(R.string.not_successful_event_param)
                }

                val errorHandlingEventParams = HashMap<String, String?>()
                errorHandlingEventParams[getString(R.string.create_outage_report_process_unique_id_event_param)] =
                    intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
                errorHandlingEventParams[getString(R.string.service_category_event_param)] =
                    service.getServiceCategory()
                errorHandlingEventParams[getString(R.string.result_event_param)] = result

                AnalyticsLogger.logEvent(this, analyticsTool,
                    getString(R.string.troubleshooting_result_event_name), errorHandlingEventParams)
            }
        }

        // --- Configure/Create Next Step ---/
        var fragment: Fragment? = null
        // replacement marks a control step that was fully handled in the branches below. No
        // fragment is built for such a step, and the method returns early.
        var replacement = false

        // Auto selection resolves only for Internet when subscription facilities are present. The
        // child step whose step code equals the facility code supplies the next list, and the
        // first match wins.
        if ("AUTO_SELECTION" == currentStep.getStepCode()) {
            replacement = true

            // Determine the corresponding steps
            val productType = intent.getSerializableExtra(
                ActivityConstants.Extras.OUTAGE_REPORT_PRODUCT_TYPE.toString()) as OutageProductType?

            var steps: List<TroubleshootingSteps>? = null
            if (productType != null)  {
                if (OutageProductType.INTERNET == productType) {
                    val subscriptionFacilities = intent.getParcelableExtra<Parcelable>(
                        ActivityConstants.Extras.SUBSCRIPTION_FACILITIES.toString()) as SubscriptionFacilities?
                    if (subscriptionFacilities != null) {
                        for (troubleshootingSteps: TroubleshootingSteps in currentStep.getChildSteps()) {
                            if (troubleshootingSteps.getStepCode() == subscriptionFacilities.getFacilityCode()) {
                                steps = troubleshootingSteps.getChildSteps()
                                break
                            }
                        }
                    }
                }
            }
            // Start Next Step
            this.showTroubleshootingSteps(steps)
        } else if ("CREATE_OUTAGE_REPORT" == currentStep.getStepCode()) {
            replacement = true

            showCreateReportStep()
        } else if ("VERIFY_SUBSCRIPTION_STATUS" == currentStep.getStepCode()) {
            // The branches are inverted: an ACTIVE subscription follows the LINK_STEP_FALSE steps,
            // and any other status follows the LINK_STEP_TRUE steps. The linked steps are copied
            // into a new ArrayList before the recursion.
            replacement = true

            // Verify Subscription Status
            val subscriptionStatus = PlanStatus.getStatus(service.getStatus())
            // Decide which list of steps to show
            val childSteps = if (PlanStatus.ACTIVE == subscriptionStatus) {
                // We continue to the list of steps, in the TroubleshootingType.LINK_STEP_FALSE case
                currentStep.getLinkedSteps(TroubleshootingType.LINK_STEP_FALSE)
            } else {
                // We continue to the list of steps, in the TroubleshootingType.LINK_STEP_TRUE case
                currentStep.getLinkedSteps(TroubleshootingType.LINK_STEP_TRUE)
            }

            // Start Next Step
            this.showTroubleshootingSteps(ArrayList(childSteps))

        } else if ("VALIDATE_WIFI_CONNECTIVITY" == currentStep.getStepCode()) {
            replacement = true

            // Verify wifi connectivity
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Wi-Fi is judged only by the transports of the active network. With no active network
            // or no capabilities, the device counts as not on Wi-Fi.
            val capabilities = cm!!.getNetworkCapabilities(cm.activeNetwork)
            val isConnectedByWifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

            // On Wi-Fi the check step is skipped, because the iterator is already past the current
            // step and yields only the rest. For example, [W, A, B] continues with [A, B]. Off
            // Wi-Fi, an error dialog shows the step message with its HTML removed, and no fragment
            // is shown.
            if (isConnectedByWifi) {
                // If the current WIFI is ok, we continue to the list of steps
                val stepList = ArrayList<TroubleshootingSteps>()
                while (iterator.hasNext()) {
                    stepList.add(iterator.next())
                }
                // Start Next Step
                this.showTroubleshootingSteps(stepList)
            } else {
                // If the device has no current WIFI connection, we show the information
                this.showErrorDialog(R.string.empty_title, HtmlUtils.fromHtml(currentStep.getMessage().toString()).toString())
            }
        }

        if (replacement) {
            return
        }

        // Create the rest of the steps array that will be passed to the fragment
        val childSteps = if (iterator.hasNext()) {
            ArrayList(troubleshootingSteps.subList(1, troubleshootingSteps.size))
        } else {
            null
        }

        // Arguments
        val arguments: Bundle? = Bundle()
        arguments!!.putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", outageConfigurations)

        // Other fragment types
        if (TroubleshootingType.STEP == currentStep.getType()) {
            fragment = SimpleStepFragment()

            if (currentStep.isResultStep()) {
                // We add the service
                arguments.putSerializable(
                    "com.raldelix.miclaro.EXTRA_SERVICE",
                    intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")
                )
            }
        } else if (TroubleshootingType.STEP_WITH_PIN == currentStep.getType()) {
            fragment = PinStepFragment()

            // We add the service
            arguments.putSerializable(
                "com.raldelix.miclaro.EXTRA_SERVICE",
                intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")
            )
        } else if (TroubleshootingType.S_CHOICE == currentStep.getType()) {
            fragment = SingleChoiceStepFragment()
        } else if (TroubleshootingType.QUESTION == currentStep.getType()) {
            fragment = QuestionStepFragment()
        } else if (TroubleshootingType.QUESTION_WITH_PIN == currentStep.getType()) {
            // We add the service
            arguments.putSerializable(
                "com.raldelix.miclaro.EXTRA_SERVICE",
                intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")
            )

            fragment = QuestionWithPinFragment()
        } else if (TroubleshootingType.ACTION == currentStep.getType()) {
            // Troubleshooting listener
            val listener = TroubleshootingActionListener(this)
            fragment = ActionStepFragment()
            fragment.troubleshootingListener = listener

            // We add the service
            arguments.putSerializable(
                "com.raldelix.miclaro.EXTRA_SERVICE",
                intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")
            )
        } else if (TroubleshootingType.B_CHOICE == currentStep.getType()) {
            fragment = MultipleChoiceStepFragment()
        } else if (TroubleshootingType.WEB_VIEW_HTML == currentStep.getType() ||
            TroubleshootingType.WEB_VIEW_URL == currentStep.getType()) {
            fragment = WebViewStepFragment()
        } else if (TroubleshootingType.LIST == currentStep.getType()) {
            fragment = ListStepFragment()
        } else if (TroubleshootingType.INTERNET_SPEEDS == currentStep.getType()) {
            fragment = InternetSpeedsFragment()
            arguments.putParcelable(
                ActivityConstants.Extras.SUBSCRIPTION_DIAGNOSTIC_RESULT.toString(),
                intent.getParcelableExtra(ActivityConstants.Extras.SUBSCRIPTION_DIAGNOSTIC_RESULT.toString())
            )
        } else if (TroubleshootingType.SERVICE_DETAILS == currentStep.getType()) {
            fragment = ServiceDetailsFragment()

            // We add the service
            arguments.putSerializable(
                "com.raldelix.miclaro.EXTRA_SERVICE",
                intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")
            )
        } else if (TroubleshootingType.INFORMATION_REQUEST == currentStep.getType()) {
            // Troubleshooting listener
            val listener = TroubleshootingActionListener(this)
            fragment = InformationRequestFragment()
            fragment.troubleshootingListener = listener

            // We add the service
            arguments.putSerializable(
                "com.raldelix.miclaro.EXTRA_SERVICE",
                intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")
            )
        }

        // A type with no matching branch leaves fragment null, so the step is skipped without a
        // message and the current screen stays as it is.
        if (fragment != null) {
            // Arguments
            arguments.putParcelable(TroubleshootingStepFragment.STEP_KEY, currentStep)
            arguments.putParcelableArrayList(TroubleshootingStepFragment.STEP_LIST_KEY, childSteps)

            fragment.setArguments(arguments)

            // Show the fragment
            this.replaceFragment(R.id.main_container, fragment, true)
        }
    }

    /**
     * The default back handling runs first. If that leaves the fragment back stack empty, the
     * activity closes with its own transition.
     */
    fun handleBack() {
        super.onBackPressed()

        if (supportFragmentManager.backStackEntryCount == 0) {
            this.closeScreen()
        }
    }

    /**
     * Makes the main content visible. While it is not visible, onBackPressed ignores back presses.
     */
    fun showMainContainer() {
        contentContainer.visibility = View.VISIBLE
    }

    /**
     * Builds an SVG download for the URL into the target view, passing this activity's lifecycle
     * and the placeholder. The download result goes to an ImageLoadCallback that wraps the
     * requesting step fragment.
     */
    fun loadImage(url: String, target: ImageView, placeholder: Drawable?, callback: TroubleshootingStepFragment) {
        val uri = Uri.parse(url)
        SvgImageDownloadBuilder(this).also {
            it.setUri(uri)
            it.setLifecycle(lifecycle)
            it.setPlaceholderDrawable(placeholder)
            it.setImageView(target)
            it.setOnResultImageDownload(ImageLoadCallback(this, callback, 28))
        }.build().startDownloads()
    }

    /**
     * Shows the report-creation fragment and is reached from the CREATE_OUTAGE_REPORT control
     * step. The fragment receives the configurations, the service and the process id from the
     * launch intent, but no step and no step list.
     */
    fun showCreateReportStep() {
        // Arguments
        val arguments: Bundle? = Bundle()
        arguments!!.putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", outageConfigurations)
        arguments.putSerializable(
            "com.raldelix.miclaro.EXTRA_SERVICE",
            intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")
        )
        // We add the Process Id
        arguments.putString(
            "com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID",
            intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID"))

        // Fragment
        val fragment = CreateOutageReportFragment()
        fragment.setArguments(arguments)

        // Show the fragment
        replaceFragment(R.id.main_container, fragment, true)
    }

    /**
     * This is the TitleSetter entry point, and it writes to the title view looked up in onCreate.
     */
    override fun showTitle(title: String) {
        titleView.text = title
    }

    /**
     * An OK result for request 52 copies the service string, if present, into this activity's
     * result. It then closes at once, without unwinding the step fragments.
     */
    override fun onActivityResult(requestCode:Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 52 && resultCode == RESULT_OK) {
            if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
                val result = Intent()
                result.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"))
                setResult(RESULT_OK, result)
            } else {
                setResult(RESULT_OK)
            }

            this.closeScreen()
        }
    }

    override fun onBackPressed() {
        // Back navigation only while the content container is visible
        if (contentContainer.visibility == View.VISIBLE) {
            this.handleBack()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(R.layout.outage_troubleshooting_layout)

        titleView = findViewById(R.id.title)

        // The configurations extra is required. The !! throws if it is missing, before the toolbar
        // or the first step is set up.
        outageConfigurations = intent.getParcelableExtra<OutageConfigurations>("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")!!

        initToolbar()

        // Starts the flow with the top-level step list from the configurations.
        this.showTroubleshootingSteps(outageConfigurations.getTroubleshootingSteps())
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    /**
     * Clearing the bundle after super also discards the saved fragment state. A recreated activity
     * therefore restores no fragments, and onCreate starts again from the first step.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Finishes with a slide-to-right transition. This runs when the back stack empties and after a
     * successful result.
     */
    fun closeScreen() {
        this.finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun getNavigationIcon(): Drawable? { return null }

    override fun getActionIcon(): Drawable? { return null }
}
