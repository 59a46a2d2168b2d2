/*
 * Runs the automatic diagnose step of the outage flow. It starts a diagnose task for the selected
 * service and polls its status while the fragment is started. It shows status and fix texts with a
 * fade, then tells the host activity which outcome path to take through onPhoneDialed. onAttach
 * captures the activity contract, and onViewCreated loads the CMS texts that the message and
 * animation methods read, so those texts must be set before any message is shown. A soft-cache
 * flag set with the finish request makes a later view creation close the step instead of
 * diagnosing again, and onDestroy clears that flag.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import config.ConfigProvider
import cms.CmsKey
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.outagereport.CreateDiagnoseExecutor
import com.raldelix.miclaro.asynctask.outagereport.FinishDiagnoseExecutor
import com.raldelix.miclaro.data.remote.cms.OutageCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.domain.model.DiagnoseStatus
import com.raldelix.miclaro.domain.model.OutageDiagnoseTask
import com.raldelix.miclaro.domain.model.OutageReportDetailState
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig
import com.raldelix.miclaro.utilities.AppUtilities
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LottieMessageBinding
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import com.raldelix.miclaro.utilities.AppUtils

@AndroidEntryPoint
class AutoDiagnoseFragment : HiltTextStepFragment() {

    companion object {
        // Same key as OutageHistoryFragment and ServiceArgumentProvider.
        const val SELECTED_SUBSCRIPTION_EXTRA = "com.raldelix.miclaro.EXTRA_SERVICE"
    }

    /**
     * Holds the OUTAGE_AUTO_DIAGNOSE_REQ_PERFORMED_KEY flag. requestAutoDiagnose sets it,
     * onViewCreated reads and clears it, and onDestroy clears it. A missing value counts as false.
     */
    @Inject
    lateinit var softCache: ConfigProvider

    /**
     * Inflated once, without a parent, on first access; onCreateView returns its root, so every
     * later view lookup hits these same views.
     */
    private val binding by lazy { LottieMessageBinding.inflate(layoutInflater) }
    /**
     * Null when the arguments bundle or the entry is missing; startAutoDiagnose then sends an
     * empty service number.
     */
    private val selectedSubscription by lazy { argument<Subscriptions>(SELECTED_SUBSCRIPTION_EXTRA) }
    private val configurations by lazy { argument<OutageTroubleshootPageConfig>("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS") }

    /**
     * Assigned in onAttach only when the host implements OutageStepContract; otherwise any read
     * throws UninitializedPropertyAccessException. StepActionDispatcher kind 2 also reads it.
     */
    internal lateinit var activityContract: OutageStepContract
    /**
     * Keeps the polling coroutine started by startStatusLoop so that onStop can cancel it.
     */
    internal var loopJob: Job? = null
    /**
     * Set only through setCmsValues; message methods that run before then throw
     * UninitializedPropertyAccessException. A key missing from the map shows as an empty string.
     */
    private lateinit var cmsValues: Map<CmsKey, String>

    internal suspend fun requestAutoDiagnose(diagnoseTaskId: String) {
        // Suspends until the continuation handed to ContinuationResultCallback is resumed, or
        // until the calling coroutine is cancelled.
        suspendCancellableCoroutine { continuation ->
            FinishDiagnoseExecutor(
                requireActivity(),
                UserData.getInstance(context).customer.userId,
                diagnoseTaskId, ContinuationResultCallback(continuation))

            // The flag is raised as soon as the finish request is created, before any result
            // arrives, so a view recreated meanwhile closes the step.
            softCache.add("OUTAGE_AUTO_DIAGNOSE_REQ_PERFORMED_KEY", true)
        }
    }

    /**
     * Maps a finished task to exactly one outcome sent through onPhoneDialed, and sends nothing
     * when the report is null. A line error wins over every other field and returns before the
     * speed info is saved.
     */
    internal fun handleDiagnoseTask(diagnoseTask: OutageDiagnoseTask) {

        val report = diagnoseTask.report

        if (report != null) {
            if (report.hasLineError) {
                activityContract.onPhoneDialed("AUTO_DIAGNOSE_TECHNICAL_ASSISTANCE_FLOW")
                return
            }

            val speedInfo = diagnoseTask.diagnoseReport?.speedInfo

            // Stores the speed info as JSON in the outage preferences; Gson writes a null
            // speedInfo as the text null.
            AppUtils.saveString(
                "com.raldelix.miclaro.OUTAGE_PREFERENCES",
                "com.raldelix.miclaro.OUTAGE_OUTAGE_ADSL_SPEED_INFO",
                Gson().toJson(speedInfo),
                requireContext())

            if (report.details.isNotEmpty()) {
                // Only the first detail decides the outcome. For example, a first state of
                // FIX_REJECTED, FIX_FAILED or FIX_PENDING falls to the else branch and opens the
                // technical assistance flow.
                when (report.details[0].state) {
                    OutageReportDetailState.FIX_COMPLETED_SUCCESSFULLY -> {
                        activityContract.onPhoneDialed("AUTO_DIAGNOSE_AUTO_FIX_MADE")
                    }
                    OutageReportDetailState.FIX_NO_NEEDED, OutageReportDetailState.UNKNOWN -> {
                        activityContract.onPhoneDialed("AUTO_DIAGNOSE_NO_ERRORS_FOUND")
                    }
                    else -> {
                        activityContract.onPhoneDialed("AUTO_DIAGNOSE_TECHNICAL_ASSISTANCE_FLOW")
                    }
                }
            } else {
                // With no details, a configuration error counts as fixed automatically and
                // anything else counts as no errors found.
                when {
                    report.hasConfigurationError -> activityContract.onPhoneDialed(
                        "AUTO_DIAGNOSE_AUTO_FIX_MADE")
                    else -> {
                        activityContract.onPhoneDialed("AUTO_DIAGNOSE_NO_ERRORS_FOUND")
                    }
                }
            }
        }
    }

    /**
     * Chooses the text shown while polling: the first detail's fix state when the report has
     * details, UNKNOWN when it has none, and the raw task status when there is no report yet.
     */
    internal fun handleTaskReport(taskStatus: OutageDiagnoseTask) {

        val report = taskStatus.report
        if (report != null) {
            if (report.details.isNotEmpty()) {
                showFixStateMessage(report.details[0].state)
            } else {
                // UNKNOWN has no branch of its own in showFixStateMessage, so this case shows the
                // waiting text.
                showFixStateMessage(OutageReportDetailState.UNKNOWN)
            }
        } else {
            showStatusMessage(taskStatus.status)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    fun showStatusMessage(status: DiagnoseStatus) {

        // Each known status picks its CMS text. Any other status shows the waiting text, and a
        // missing CMS entry becomes an empty string.
        val message = when (status) {
            DiagnoseStatus.TASK_IN_PROGRESS -> cmsValues[OutageCmsKeys.OUTAGE_DIAGNOSTIC_IN_PROGRESS]
            DiagnoseStatus.TASK_ID_NOT_FOUND -> cmsValues[OutageCmsKeys.OUTAGE_DIAGNOSTIC_ID_NOT_FOUND]
            DiagnoseStatus.TASK_COMPLETED -> cmsValues[OutageCmsKeys.OUTAGE_DIAGNOSTIC_COMPLETED]
            DiagnoseStatus.TASK_FAILED_SERVICE_TEST_NOT_RESPONSE_ON_TIME -> cmsValues[OutageCmsKeys.OUTAGE_DIAGNOSTIC_TIMEOUT]
            DiagnoseStatus.TASK_FAILED -> cmsValues[OutageCmsKeys.OUTAGE_DIAGNOSTIC_FAILED]
            else -> cmsValues[OutageCmsKeys.AUTO_DIAGNOSE_WAITING_TEXT]
        } ?: ""

        showMessage(message)
    }

    fun showFixStateMessage(state: OutageReportDetailState) {

        // Same lookup as showStatusMessage but keyed by fix state. UNKNOWN and any unlisted state
        // fall back to the waiting text.
        val message = when (state) {
            OutageReportDetailState.FIX_COMPLETED_SUCCESSFULLY -> cmsValues[OutageCmsKeys.OUTAGE_AUTO_FIX_COMPLETED_SUCCESSFULLY]
            OutageReportDetailState.FIX_NO_NEEDED -> cmsValues[OutageCmsKeys.OUTAGE_AUTO_FIX_NO_NEEDED]
            OutageReportDetailState.FIX_REJECTED -> cmsValues[OutageCmsKeys.OUTAGE_AUTO_FIX_REJECTED]
            OutageReportDetailState.FIX_FAILED -> cmsValues[OutageCmsKeys.OUTAGE_AUTO_FIX_FAILED]
            OutageReportDetailState.FIX_PENDING -> cmsValues[OutageCmsKeys.OUTAGE_AUTO_FIX_PENDING]
            else -> cmsValues[OutageCmsKeys.AUTO_DIAGNOSE_WAITING_TEXT]
        } ?: ""

        showMessage(message)
    }

    /**
     * A missing animation URL is passed as an empty string. The page text is set directly, without
     * the fade, and is left unchanged when the configurations argument is absent.
     */
    internal fun showDiagnoseAnimation() {
        binding.lottieAnimationView.setAnimationFromUrl(
            cmsValues[OutageCmsKeys.OUTAGE_DIAGNOSTIC_LOTTIE_URL] ?: "")
        configurations?.apply {
            binding.message.text = execPageContent
        }
    }

    fun showMessage(message: String) {

        // Each half of the transition lasts 500 ms, so one message change takes about a second.
        val duration = 500L

        binding.message.apply {
            val textFadeOut = AlphaAnimation(1f, 0f).apply {
                //  How long the animation should last. The duration must be a positive number
                //  and represents the length of time in milli-seconds the animation runs.
                this.duration = duration
                //This indicates what will be the state of the View object when the animation
                // ends. If this method is set to true, the fillAfter flag will force the object
                // to keep the values it had when transformed during the animation.
                fillAfter = true
                // The new text is swapped in only when the fade-out ends, so the change is hidden.
                // fillAfter keeps the view invisible until the fade-in starts.
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        binding.message.text = message
                        AlphaAnimation(0f, 1f).apply {
                            fillAfter = true
                            setDuration(duration)
                            binding.message.startAnimation(this)
                        }
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            startAnimation(textFadeOut)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host doesn't implement the contract, activityContract stays unassigned.
        if (context is OutageStepContract) {
            activityContract = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A set flag means the finish request was already sent and onDestroy has not run since.
        // The step then resets the flag and closes instead of loading texts again.
        if ((softCache.get("OUTAGE_AUTO_DIAGNOSE_REQ_PERFORMED_KEY") as Boolean?) ?: false) {
            softCache.add("OUTAGE_AUTO_DIAGNOSE_REQ_PERFORMED_KEY", false)
            activityContract.onCloseRequested()
            return
        }

        // Placeholder shown until the CMS texts arrive and a real message replaces it.
        binding.message.text = getString(R.string.please_wait)

        val cmsRepository = CmsRepositoryImpl(requireContext())

        // Loads the texts in the fragment's lifecycle scope; loadDiagnosticTexts hands them over
        // through setCmsValues.
        AppUtilities.lifecycleScope(this).launch {
            loadDiagnosticTexts(cmsRepository)
        }
    }

    override fun onPinChanged(currentValue: Int, previousValue: Int) {
    }

    override fun onPinReset() {
    }

    /**
     * Stops polling when the fragment is no longer visible; nothing in onStart restarts it.
     */
    override fun onStop() {
        super.onStop()
        loopJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag so that a new instance of this step starts a fresh diagnose.
        softCache.add("OUTAGE_AUTO_DIAGNOSE_REQ_PERFORMED_KEY", false)
    }

    /**
     * Acts only when the configurations argument is present and its action is AUTOMATIC_DIAGNOSE;
     * any other action does nothing. A missing subscription sends an empty service number. The
     * result goes to DiagnoseResultCallback with this fragment.
     */
    internal fun startAutoDiagnose() {
        configurations?.apply {
            when(this.actionIdentifier) {
                ActionIdentifier.AUTOMATIC_DIAGNOSE -> {
                    CreateDiagnoseExecutor(
                        requireActivity(),
                        UserData.getInstance(context).customer.userId,
                        selectedSubscription?.rawServiceNumber ?: ""
                        , DiagnoseResultCallback(this@AutoDiagnoseFragment))
                }
                else -> {
                }
            }
        }
    }

    internal fun startStatusLoop(diagnoseId: String) {
        // The task's status is polled until it ends or one minute passes (runDiagnoseTaskWithTimeout).
        loopJob = AppUtilities.lifecycleScope(this).launch {
            diagnoseTaskTimeoutCoroutine(diagnoseId)
        }
    }

    /** Reads an argument of this step, or null when it is absent or of another type. */
    @Suppress("DEPRECATION")
    internal inline fun <reified T> argument(key: String): T? = arguments?.get(key) as? T

    /** Used by [loadDiagnosticTexts] once the CMS texts are fetched. */
    internal fun setCmsValues(values: Map<CmsKey, String>) {
        cmsValues = values
    }

    /** Used by [startStatusLoop] and [RefreshStopRunnable]: polls the task until it ends or one minute passes. */
    internal suspend fun diagnoseTaskTimeoutCoroutine(taskId: String) = runDiagnoseTaskWithTimeout(taskId)
}

/** The text shown under the diagnose animation: the step's text content. */
internal val OutageTroubleshootPageConfig.execPageContent: String
    get() = textContent
