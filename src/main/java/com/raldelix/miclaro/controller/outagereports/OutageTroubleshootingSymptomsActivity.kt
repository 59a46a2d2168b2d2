/*
 * Runs one outage configuration's troubleshooting steps. onCreate reads the subscription,
 * configuration and unique id from the launching intent, builds an OutageNavigator over the
 * configuration's mapped steps and shows the current step through OutageStepDisplayer.
 * navigateToStep displays a step and then, depending on its action identifier, checks Wi-Fi,
 * branches on plan status, advances automatically or starts the final section. Step fragments
 * drive the rest through contract callbacks that advance, go back, follow a true or false branch
 * or jump to a named link step. The final section runs for result under request code 52, and its
 * result either ends this activity or steps back.
 */
package com.raldelix.miclaro.controller.outagereports

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import app.outage.navigation.OutageNavigator
import app.outage.navigation.OutageStepDisplayer
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.outagereport.OutageTaskLauncher
import com.raldelix.miclaro.entities.balance.planes.PlanStatus
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract
import com.raldelix.miclaro.fragments.outage.common.OutageStepData
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment
import com.raldelix.miclaro.fragments.outage.common.PinValueListener
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import com.raldelix.miclaro.types.ToolbarType
import dagger.hilt.android.AndroidEntryPoint
import java.util.function.Consumer

@AndroidEntryPoint
/**
 * Activity that walks the user through the troubleshooting steps of an outage configuration.
 */
class OutageTroubleshootingSymptomsActivity : OutageTroubleshootingHiltActivity(), OutageStepContract,
    PinValueListener {

    /**
     * Created in onCreate after the layout is set; navigateToStep shows steps through it, so no
     * step can be shown before then.
     */
    private lateinit var screenFlowFragmentManager: OutageStepDisplayer
    private var currentSubscription: Subscriptions? = null
    private var outageConfigurations: OutageConfigurations? = null
    private var outageUniqueId: String? = null
    private lateinit var stepTreeNavigationManager: OutageNavigator
    private lateinit var titleView: TextView

    /**
     * Shared by the steps of this flow; the symptoms flow never runs the auto-diagnosis.
     */
    private val stepData = OutageStepData(autoDiagnose = false)

    /**
     * Hands the single shared stepData to the caller to mutate in place, so every step reading
     * getStepData sees the change.
     */
    override fun updateData(update: Consumer<OutageStepData>) {
        update.accept(stepData)
    }

    override fun getStepData(): OutageStepData = stepData

    override fun onNextRequested(linkStepName: String?) {
        // A named link step is jumped to; otherwise the flow moves on as after any step.
        if (linkStepName != null) onPhoneDialed(linkStepName) else onNextStep()
    }

    /**
     * Shared exit path: callers set the result first, then this finishes with a slide-out
     * animation.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right
        )
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }


    /**
     * The non-null assertion relies on onCreate having rejected a launch without a configuration.
     */
    private val serviceNumber2Value: String?
        get() {
            return outageConfigurations!!.description
        }
    override fun getServiceNumber2(): String = serviceNumber2Value ?: ""

    private val toolbarTypeValue: ToolbarType
        get() = ToolbarType.NAVIGATION
    override fun getToolbarType(): ToolbarType = toolbarTypeValue

    override fun onOptionsButtonClicked2() {

    }

    /**
     * Toolbar back shares onBackPressed, so it is also ignored while the back button is hidden.
     */
    @Suppress("DEPRECATION")
    override fun onBackButtonClicked2() = onBackPressed()

    private val actionIconValue: Drawable?
        get() = null
    override fun getActionIcon(): Drawable? = actionIconValue

    override fun onActionButtonClicked2() = Unit
    /**
     * Shows the step first and then acts on its action identifier. Automatic outcomes recurse into
     * this method, so a chain of automatic steps is walked in one call. A null step returns
     * without showing anything.
     */
    fun navigateToStep(step: OutageTroubleshootPageConfig?) {
        step ?: return
        screenFlowFragmentManager.showStep(step)
        when (step.actionIdentifier) {
            ActionIdentifier.VALIDATE_WIFI_CONNECTIVITY_ACTION_IDENTIFIER -> {
                val connectivityManager =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val cap =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Only Wi-Fi counts; with no active network the capabilities are null, and the
                // error dialog is shown instead of advancing.
                if (cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    navigateToStep(stepTreeNavigationManager.advance())
                } else {
                    showErrorDialog(R.string.empty_title, getString(R.string.no_internet_connection))
                }
            }

            ActionIdentifier.VERIFY_SUBSCRIPTION_STATUS_ACTION_IDENTIFIER ->
                if (PlanStatus.ACTIVE == PlanStatus.getStatus(currentSubscription!!.status)) {
                    navigateToStep(stepTreeNavigationManager.followBranch(false))
                } else {
                    navigateToStep(stepTreeNavigationManager.followBranch(true))
                }

            ActionIdentifier.CREATE_OUTAGE_REPORT -> onStepsCompleted()

            ActionIdentifier.AUTO_SELECTION_STEP_ACTION_IDENTIFIER ->
                navigateToStep(stepTreeNavigationManager.advance())

            else -> Unit
        }
    }

    override fun onStepShown() {
        getBackButton().visibility = View.VISIBLE
    }

    override fun onFlowFinished() {
        navigateToStep(stepTreeNavigationManager.followBranch(true))
    }


    override fun onValueEntered(value: String?) {
        titleView.text = value
    }

    override fun onRetry() {
        navigateToStep(stepTreeNavigationManager.followBranch(false))
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 52 is the request code onStepsCompleted uses for the final section.
        if (requestCode == 52) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes the final section's data back when it carries an EXTRA_SERVICE string;
                // otherwise reports plain success without data.
                if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
                    setResult(Activity.RESULT_OK, data)
                } else {
                    setResult(Activity.RESULT_OK)
                }
                onDialogConfirmed()
            }
            // A cancelled final section returns to the previous step, or closes this activity when
            // there is none.
            if (resultCode == Activity.RESULT_CANCELED) {
                val previousStep = stepTreeNavigationManager.goBack()
                if (previousStep != null)
                    navigateToStep(previousStep)
                else
                    finish()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back does nothing while onSupportRequested has hidden the button; onStepShown makes it
        // visible again.
        if (getBackButton().visibility == View.VISIBLE) {
            val previousStep = stepTreeNavigationManager.goBack()
            if (previousStep != null)
                navigateToStep(previousStep)
            else
                finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent = intent
            ?: throw NullPointerException("currentSubscription must not be null")
        currentSubscription =
            intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
        outageConfigurations =
            intent.getParcelableExtra("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS")
        outageUniqueId = intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
        // Both extras are required, while a missing unique id is tolerated and passed on as an
        // empty string.
        if (currentSubscription == null || outageConfigurations == null)
            throw NullPointerException("currentSubscription must not be null")
        enableEdgeToEdge()
        setContentView(R.layout.outage_troubleshooting_layout)
        titleView = findViewById(R.id.title)
        // Built after setContentView so R.id.main_container exists, and before navigateToStep
        // below, which shows steps through it.
        screenFlowFragmentManager = OutageStepDisplayer(
            this, supportFragmentManager,
            R.id.main_container, currentSubscription!!, outageUniqueId.orEmpty(),
        )
        initToolbar()
        val description = outageConfigurations!!.description
        titleView.text = description
        stepTreeNavigationManager = OutageNavigator(outageConfigurations!!.troubleshootingStepsMapped)
        navigateToStep(stepTreeNavigationManager.currentStep())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Discards everything the superclass just wrote, including view and fragment state, so a
        // recreated activity has nothing of it to restore.
        outState.clear()
    }

    override fun onCallSupport() {
        // Reports result code 52 to the caller before exiting.
        setResult(52)
        onDialogConfirmed()
    }

    override fun onPhoneDialed(phoneNumber: String) {
        // The argument is used as a link step name; onNextRequested routes named link steps here
        // too.
        navigateToStep(stepTreeNavigationManager.jumpToLinkStep(phoneNumber))
    }

    override fun onOutageFixed() {
        finishWithSuccess()
    }

    @Suppress("DEPRECATION")
    fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        onDialogConfirmed()
    }


    override fun onCloseRequested() {
        val previousStep = stepTreeNavigationManager.goBack()
        if (previousStep != null)
            navigateToStep(previousStep)
        else
            finish()
    }

    override fun showStepImage(
        imageUrl: String,
        imageTarget: ImageView,
        placeholderDrawable: Drawable?,
        pinStepFragment: PinStepFragment,
    ) {
        // The download follows this activity's lifecycle and reports to
        // TroubleshootingImageCallback, which receives the pin fragment that asked for the image.
        SvgImageDownloadBuilder(this).apply {
            this.uri = Uri.parse(imageUrl)
            this.placeholderDrawable = placeholderDrawable
            this.imageView = imageTarget
            this.lifecycle = this@OutageTroubleshootingSymptomsActivity.lifecycle
            onResultImageDownload = TroubleshootingImageCallback(this@OutageTroubleshootingSymptomsActivity, pinStepFragment)
        }.build().start()
    }

    override fun onNextStep() {
        // While more than one step is queued, this only advances. Only at the last queued step
        // does it build the report request and start the final section.
        if (stepTreeNavigationManager.hasMultipleQueuedSteps()) {
            navigateToStep(stepTreeNavigationManager.advance())
            return
        }

        // The request is only built when isNetworkAvailable is true and both the subscription and
        // the configuration are present.
        if (com.bumptech.glide.f_2.isNetworkAvailable(this)) {
            currentSubscription?.let {
                val formatter = StringFormatter(
                    this, it.serviceNumber,
                    StringFormatter.FormatType.PLAIN_PHONE_NUMBER
                )

                outageConfigurations?.let { config ->
                    HashMap<String, String>().apply {
                        // The service number is sent as a plain phone number, alongside the
                        // configuration's third-level case type.
                        put("msisdn", formatter.format())
                        put("caseTypeLevel3", config.thirdCaseTypeLevel)
                        // The launcher is constructed with the map passed through toJson; nothing
                        // here keeps a reference to it.
                        OutageTaskLauncher(this@OutageTroubleshootingSymptomsActivity, androidx.navigation.o_2.toJson(this))
                    }
                }
            }
        }
        // Runs whether or not the request was built, so the final section opens even without a
        // network.
        onStepsCompleted()
    }


    override fun onStepsCompleted() {
        // Passes on this activity's intent action and the same three extras it received, so the
        // final section sees the same subscription, configuration and unique id.
        val finalSectionIntent = Intent(this, OutageReportFinalSectionActivity::class.java)
        finalSectionIntent.action = intent.action
        val extras = Bundle()
        extras.putString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID", outageUniqueId)
        extras.putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", currentSubscription)
        extras.putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", outageConfigurations)
        finalSectionIntent.putExtras(extras)
        startActivityForResult(
            finalSectionIntent,
            52
        )
    }

    override fun onSupportRequested() {
        // Hiding the button also blocks onBackPressed and toolbar back until onStepShown shows it
        // again.
        getBackButton().visibility = View.GONE
    }
}
