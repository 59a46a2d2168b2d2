/*
 * Runs the auto-diagnosis troubleshooting flow for one service as a walk through a step tree. The
 * navigator picks the next step by branch, link jump, queue advance or going back. showStep
 * applies the back-button rule, then either runs the step's special action or hands the step to
 * the displayer. Steps report back through the OutageStepContract callbacks and share one
 * OutageStepData. The symptom and final report screens are started with request code 52, and a
 * RESULT_OK from either closes this activity too.
 */
package com.raldelix.miclaro.controller.outagereports

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.OutageCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.model.OutageFirstCaseType
import com.raldelix.miclaro.domain.model.OutageSecondCaseType
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract
import com.raldelix.miclaro.fragments.outage.common.OutageStepData
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.AppUtils
import app.outage.navigation.OutageNavigator
import app.outage.navigation.OutageStepDisplayer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.function.Consumer

@AndroidEntryPoint
class OutageAutoDiagnoseActivity : OutageAutoDiagnoseHiltActivity(), OutageStepContract {

    /**
     * A new id is made for each activity instance and passed to the displayer, the symptom screen
     * and the final section, so every screen of one report carries it; recreating the activity
     * gives a new id.
     */
    private val outageUniqueId: String = UUID.randomUUID().toString()
    private val binding by lazy(AutoDiagnoseBindingInflater(this))
    private val selectedService by lazy(AutoDiagnoseSubscriptionProvider(this))
    /**
     * Every navigation callback reads this, but onCreate does not assign it; any of them called
     * before it is set throws UninitializedPropertyAccessException.
     */
    internal lateinit var stepTreeNavigationManager: OutageNavigator
    private lateinit var screenFlowFragmentManager: OutageStepDisplayer
    private lateinit var cmsRepository: RepositoryContract

    /**
     * Shared by the steps of this flow; this flow always runs the auto-diagnosis.
     */
    private val stepData = OutageStepData(autoDiagnose = true)

    /**
     * The caller gets the one shared instance, so its changes are seen by later getStepData calls
     * and by onNextRequested.
     */
    override fun updateData(update: Consumer<OutageStepData>) {
        update.accept(stepData)
    }

    override fun getStepData(): OutageStepData = stepData

    override fun onNextRequested(linkStepName: String?) {
        // Without a named link step the service decides the flow, as on the history screen:
        // ADSL and IPTV services are diagnosed, all others go to the service selector.
        val subscription = stepData.subscription ?: selectedService
        // An explicit linkStepName always wins; otherwise, for example, a service that is not ADSL
        // but has categoryType "IPTV" still jumps to ADSL_V2_FLOW.
        onPhoneDialed(
            linkStepName
                ?: if (subscription.isAdsl || "IPTV" == subscription.categoryType) "ADSL_V2_FLOW"
                else "DTH_V2_FLOW"
        )
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.outages)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.INFO
    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onStepShown() {
        getBackButton().visibility = View.VISIBLE
    }

    // Returns true when the step has no special action and should be displayed
    fun handleAction(action: ActionIdentifier?): Boolean {
        // Both special actions step back in the tree right after acting, so the user is returned
        // to the previous step. Returning false tells showStep not to display the step itself.
        when (action) {
            ActionIdentifier.SHOW_SYMPTOMS -> {
                val intent = Intent(this, CreateOutageReportOutageSelectionActivity::class.java)
                val extras = Bundle().apply {
                    putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", selectedService)
                    putString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID", outageUniqueId)
                }
                intent.putExtras(extras)
                startActivityForResult(intent, 52)
                stepTreeNavigationManager.goBack()
            }
            ActionIdentifier.CREATE_OUTAGE_REPORT -> {
                this.onStepsCompleted()
                stepTreeNavigationManager.goBack()
            }
            else -> return true
        }
        return false
    }

    override fun onFlowFinished() {
        // true follows the branch a finished flow leads to; onRetry passes false for the other
        // branch.
        showStep(stepTreeNavigationManager.followBranch(true))
    }

    fun showStep(step: OutageTroubleshootPageConfig?) {
        // A null step from the navigator is ignored and leaves the current screen unchanged.
        if (step == null) return
        // Last steps hide the back button and all others show it; this runs before handleAction,
        // so it also applies to steps whose action is intercepted.
        if (step.isLastStep) {
            onSupportRequested()
        } else {
            onStepShown()
        }
        if (handleAction(step.actionIdentifier)) {
            screenFlowFragmentManager.showStep(step)
        }
    }

    override fun onRetry() {
        showStep(stepTreeNavigationManager.followBranch(false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from a screen started with request 52 closes this flow; a
        // cancel keeps the current step.
        if (resultCode == RESULT_OK && requestCode == 52) finish()
    }

    override fun onBackPressed() {
        val newStep = stepTreeNavigationManager.goBack()
        // goBack yields the previous step, or null at the tree root, where leaving the activity is
        // the only way back.
        if (newStep == null) finish() else showStep(newStep)
    }

    override fun onSupportRequested() {
        getBackButton().visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The layout must be set before the displayer is built, because the displayer is given
        // binding.container.id as its container.
        setContentView(binding.getRootView())

        cmsRepository = CmsRepositoryImpl(this)

        screenFlowFragmentManager = OutageStepDisplayer(
            this,
            supportFragmentManager,
            binding.container.id,
            selectedService,
            outageUniqueId
        )

        // Launched after the displayer and cmsRepository are assigned, so showStep and
        // loadCmsTexts work from then on.
        AppUtils.getScope(this).launch {
            autoDiagnoseFlow(this@OutageAutoDiagnoseActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        initToolbar()
    }

    override fun onCallSupport() {
        // The caller receives result code 52 here, unlike the RESULT_OK that onOutageFixed sends.
        setResult(52)
        finish()
    }

    override fun onPhoneDialed(phoneNumber: String?) {
        // The !! makes a null name throw; onNextRequested always passes a non-null one.
        showStep(stepTreeNavigationManager.jumpToLinkStep(phoneNumber!!))
    }

    override fun onOutageFixed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCloseRequested() {
        // Same as the back button: one step back in the tree, or leave at its root.
        onBackPressed()
    }

    override fun showStepImage(
        imageUrl: String?,
        imageView: ImageView?,
        placeholderDrawable: Drawable?,
        fragment: PinStepFragment,
    ) {
        // Without a view there is nothing to load into, so no download starts. The download is
        // tied to this activity's lifecycle and reports its outcome to the fragment.
        if (imageView == null) return
        val imageDownloadBuilder = SvgImageDownloadBuilder(this)
        imageDownloadBuilder.setImageView(imageView)
        imageDownloadBuilder.setUri(Uri.parse(imageUrl))
        imageDownloadBuilder.setLifecycle(lifecycle)
        imageDownloadBuilder.setPlaceholderDrawable(placeholderDrawable)
        imageDownloadBuilder.setOnResultImageDownload(PictureLoadCallback(fragment))
        imageDownloadBuilder.build().start()
    }

    override fun onNextStep() {
        // With several steps queued, the next one is shown. Otherwise the current step's children
        // decide: none means the report is finished, and if there are any, only the first child's
        // action is run.
        if (stepTreeNavigationManager.hasMultipleQueuedSteps())
            showStep(stepTreeNavigationManager.advance())
        else {
            val currentNextSteps = stepTreeNavigationManager.currentStep()?.nextSteps
            if (currentNextSteps.isNullOrEmpty()) {
                onStepsCompleted()
            } else {
                handleAction(currentNextSteps.first().actionIdentifier)
            }
        }
    }

    override fun onStepsCompleted() {
        // The first case level is always OUTAGE. A serviceCategory equal to
        // PlanType.CLARO_TV.toString() gives IPTV as the second level, and any other value gives
        // INTERNET. Request 52 makes a RESULT_OK from that screen close this one as well.
        val intent = Intent(this, OutageReportFinalSectionActivity::class.java)
        val extras = Bundle().apply {
            putString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID", outageUniqueId)
            putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", selectedService)
            putParcelable(
                "com.raldelix.miclaro.OUTAGE_CONFIGURATIONS",
                OutageConfigurations().copy(
                    firstCaseTypeLevel = OutageFirstCaseType.OUTAGE.value,
                    secondCaseTypeLevel = when (selectedService.serviceCategory) {
                        PlanType.CLARO_TV.toString() -> OutageSecondCaseType.IPTV.value
                        else -> OutageSecondCaseType.INTERNET.value
                    },
                    targetedCategory = selectedService.serviceCategory,
                )
            )
        }
        intent.putExtras(extras)
        startActivityForResult(intent, 52)
    }

    /**
     * Needs onCreate to have run, as cmsRepository is lateinit and assigned there.
     */
    suspend fun loadCmsTexts() =
        cmsRepository.fetchCmsContents(
            arrayOf<cms.CmsKey>(
                OutageCmsKeys.OUTAGE_FIXED_QUESTION,
                OutageCmsKeys.MODEM_IMAGE_URL,
                OutageCmsKeys.CHECK_MODEM_IS_ONLINE_TEXT,
                OutageCmsKeys.AUTO_DIAGNOSE_WAITING_TEXT,
                OutageCmsKeys.OUTAGE_FIXED_QUESTION_IMAGE_URL,
                OutageCmsKeys.OUTAGE_FIXED_SUCCESSFUL_TEXT,
                OutageCmsKeys.PICK_SERVICE_TO_CHECK_TEXT,
                OutageCmsKeys.THE_REPORT_NEEDS_ASSISTANCE_TEXT,
                OutageCmsKeys.VISIT_COORDINATION_TEXT,
                OutageCmsKeys.TECHNICAL_ASSISTANCE_IMAGE_URL,
                OutageCmsKeys.OUTAGE_FIXED_QUESTION,
                OutageCmsKeys.OUTAGE_FIXED_QUESTION_CONTEXT,
                OutageCmsKeys.PICK_SERVICE_TO_CHECK_TEXT
            )
        )
}
