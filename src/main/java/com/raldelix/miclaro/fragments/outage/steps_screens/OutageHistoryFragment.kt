/*
 * Lists the outage reports of the service passed in the fragment arguments, with open and closed
 * cases in separate sections, and lets the user move on to the next outage step. On view creation
 * it first checks a soft-cache flag and may close at once. Otherwise it fetches CMS texts, then
 * sets the header and report-number prefix, then loads reports. Reports come from the soft cache
 * when an earlier request was flagged, or else from GetOutageListByServiceUseCase through
 * ReportsLoadCallback. Click and refresh listeners live from onResume to onStop, and onDestroy
 * clears the soft-cache entries.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cms.CmsKey
import config.ConfigProvider
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.OutageReportsAdapter
import com.raldelix.miclaro.adapters.adapteritem.OutageCaseAdapterItem
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.data.remote.cms.OutageCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.domain.outage.GetOutageListByServiceUseCase
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.CustomerOutages
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageCase
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.utilities.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.Locale

@AndroidEntryPoint
class OutageHistoryFragment : HiltPinStepFragment() {
    private val binding by lazy(ReportsBindingInflater(this))

    /**
     * Read once from the arguments. It is null when the extra is missing or is not a
     * Subscriptions.
     */
    internal val selectedSubscription by lazy {
        arguments?.getSerializable(
            "com.raldelix.miclaro.EXTRA_SERVICE"
        ) as? Subscriptions
    }

    internal lateinit var activityContract: OutageStepContract

    @Inject
    lateinit var softCache: ConfigProvider

    /**
     * The bare format stays in use until updateReportNumberPrefix replaces it. The adapter
     * receives whatever value is current when showReports runs.
     */
    private var reportNumberPrefixText = "%s"

    /**
     * Set by showReports to true only when at least one open case produced rows. canAddReport
     * reads it.
     */
    private var hasOpenReports: Boolean = false
    /**
     * Holds the last started use case. refreshReports treats a non-null value together with a
     * cached subscriptions key as a request in progress.
     */
    private var getOutageReportsTask: GetOutageListByServiceUseCase? = null
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Assigned inside the coroutine started in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cmsValues: Map<CmsKey, String>

    override fun onPinReset() {
        TODO("Not yet implemented")
    }

    override fun onPinChanged(
        index: Int,
        value: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutageStepContract, otherwise this cast throws
        // ClassCastException during attach.
        this.activityContract = context as OutageStepContract
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.rootView

    override fun onDestroy() {
        super.onDestroy()

        // Resetting these entries makes the next instance request reports again instead of reusing
        // the cached list or auto-closing.
        softCache["OUTAGE_HISTORY_REQ_PERFORMED_KEY"] = false
        softCache.remove("REPORTS_SOFTCACHE_KEY")
        softCache.remove("CAN_AUTONAVIGATE_NEXT_SCREEN_SOFTCACHE_KEY")
    }

    override fun onResume() {
        super.onResume()

        binding.outageReportsListContainer.setOnRefreshListener(RefreshRetryListener(this))
        binding.addReportContainer.setOnClickListener { _: View? ->
            val binding = binding

            // showReports also triggers this handler through performClick for an empty list, and
            // that click is dropped too while the container is GONE.
            if (binding.addReportContainer.visibility == View.GONE) {
                return@setOnClickListener
            }

            // The subscription is written into the step data before getStepData is read back
            // below.
            activityContract.updateData { data -> data.subscription = selectedSubscription }
            val (autoDiagnose, _) = activityContract.getStepData()
            // The next step is not requested only when auto-diagnose is on and open reports exist.
            if (canAddReport(autoDiagnose)) {
                activityContract.onNextRequested(null)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Detaching the listeners keeps clicks and refreshes from acting while stopped; onResume
        // attaches them again.
        binding.outageReportsListContainer.setOnRefreshListener(null)
        binding.addReportContainer.setOnClickListener(null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // When this flag is true, the fragment closes without creating loadingDialog or fetching
        // CMS values, so those fields stay uninitialised.
        val nextOnEntry =
                (softCache["CAN_AUTONAVIGATE_NEXT_SCREEN_SOFTCACHE_KEY"] == true)
        if (nextOnEntry) {
            val cts = activityContract
            cts.onCloseRequested()
            return
        }

        AppUtils.setupRefreshLayout(binding.outageReportsListContainer)
        binding.addImage.setImageResource(R.drawable.outage_add_circle_icon)

        loadingDialog = LoadingDialog(
            requireActivity(), R.string.please_wait,
            R.string.processing_request
        )

        val repo = CmsRepositoryImpl(requireContext())

        // The order matters: cmsValues must be set before the two binders read it, and the prefix
        // must be set before loadOutageReports so that the adapter gets the CMS text.
        AppUtils.getLifecycleScope(this).launch {

            cmsValues = repo.fetchCmsContents(*CMS_KEYS.toTypedArray())

            bindHeaderTitle()
            updateReportNumberPrefix()
            loadOutageReports()
        }
    }

    fun loadOutageReports() {
        if (softCache["OUTAGE_HISTORY_REQ_PERFORMED_KEY"] == true) {
            showReports(
                softCache["REPORTS_SOFTCACHE_KEY"] as List<CustomerOutages.Case>?
                    ?: listOf()
            )
            hideLoading()
            return
        }

        // Both the pull-to-refresh spinner and the dialog are shown; hideLoading dismisses both.
        binding.outageReportsListContainer.isRefreshing = true
        loadingDialog.showDialog()

        val selectedSubscription = selectedSubscription
        val rawServiceNumber = selectedSubscription?.rawServiceNumber
        // Without a service number no request is made and the loading indicators are dismissed at
        // once.
        if (rawServiceNumber != null) {
            val uc = GetOutageListByServiceUseCase(
                requireActivity(),
                rawServiceNumber
            )
            uc.execute(ReportsLoadCallback(this))
            this.getOutageReportsTask = uc
        } else hideLoading()
    }

    /**
     * Keeps only the cases whose closed flag equals closeStatus and turns each into an OutageCase
     * row. When any matched, it appends an uppercase section header followed by those rows to
     * rowsList. Nothing is added for an empty match.
     */
    private fun addReportRows(
        casesList: List<CustomerOutages.Case>,
        rowsList: ArrayList<OutageCaseAdapterItem>,
        closeStatus: Boolean
    ) {
        val outageCasesAdapterItemsList: ArrayList<OutageCaseAdapterItem> = ArrayList()
        val planTypes: HashMap<String, String> = PlanType.getPlanTypes(context)
        casesList.filter { it.isClosed == closeStatus }.forEach { case ->
            val outageCase = OutageCase()
            // The service number is parsed as a Long, and 0 is used when there is no subscription
            // or number.
            outageCase.msisdn = selectedSubscription?.rawServiceNumber?.toLong() ?: 0L
            outageCase.caseNumber = case.caseNumber
            outageCase.isClosed = case.isClosed
            outageCase.description = case.description
            outageCase.statusDescription = case.condition
            outageCase.dueDate = case.dueDate
            outageCase.closeDate = case.closeDate
            outageCase.setSubscriptionCategory(planTypes, case.subscriptionCategory)

            outageCasesAdapterItemsList.add(
                OutageCaseAdapterItem(
                    AdapterItemType.ROW_VIEW,
                    outageCase
                )
            )
        }

        if (outageCasesAdapterItemsList.isNotEmpty()) {
            val headerRes = if (closeStatus)
                R.string.report_completed
            else
                R.string.report_in_process

            rowsList.add(
                OutageCaseAdapterItem(
                    AdapterItemType.HEADER_VIEW,
                    getString(headerRes).uppercase(Locale.getDefault())
                )
            )
            rowsList.addAll(outageCasesAdapterItemsList)
            // Marks the final row of the section just added, since last() is taken right after
            // this section's rows.
            rowsList.last().markLastOutageCaseForStatus()
        }
    }

    fun showReports(cases: List<CustomerOutages.Case>) {
        // With no cases at all, the add-report flow is triggered instead of showing an empty list.
        if (cases.isEmpty()) {
            binding.addReportContainer.performClick()
            return
        }

        binding.addReportContainer.visibility = View.VISIBLE
        val rowsList = ArrayList<OutageCaseAdapterItem>()
        // Open cases go in first, so hasOpenReports counts only them. For example, 2 open and 3
        // closed cases give 7 items: header, 2 rows, header, 3 rows.
        addReportRows(cases, rowsList, false)
        hasOpenReports = rowsList.isNotEmpty()
        addReportRows(cases, rowsList, true)

        binding.outageReportsList.layoutManager = LinearLayoutManager(context)
        val outageReportClickListener = RefreshRetryListener(this)
        binding.outageReportsList.adapter =
            OutageReportsAdapter(
                requireActivity(), reportNumberPrefixText,
                rowsList, binding.outageReportsList, outageReportClickListener
            )
    }

    internal fun canAddReport(autoDiagnose: Boolean): Boolean {
        // Adding is refused only when both conditions hold. For example, auto-diagnose with 1 open
        // case returns false, while auto-diagnose with only closed cases returns true.
        if (autoDiagnose && hasOpenReports) {
            return false
        }

        return true
    }

    fun hideLoading() {
        binding.outageReportsListContainer.isRefreshing = false
        loadingDialog.dismissDialog()
    }

    fun refreshReports() {
        // If a use case was started and the subscriptions cache key exists, the refresh only stops
        // the spinner. Otherwise it reloads, which may still be served from the soft cache.
        val isRequestInProgress =
            (getOutageReportsTask != null
                    && CacheFacade.isCached(CacheKeys.KEY_FAULT_REPORTING_SUBSCRIPTIONS))
        if (isRequestInProgress) {
            hideLoading()
            return
        }

        loadOutageReports()
    }

    private fun bindHeaderTitle() {
        // A key missing from the CMS map sets the text to null.
        binding.headerTitleView.text = cmsValues[OutageCmsKeys.OUTAGE_NEW_REPORT_HEADER]
    }

    private fun updateReportNumberPrefix() {
        val reportNumberPrefix =
            cmsValues[OutageCmsKeys.OUTAGE_NEW_REPORT_REPORT_NUMBER_PREFIX]
        // This fallback joins two string resources and is used only when the CMS map has no
        // prefix.
        val baseValue = (getString(R.string.number_abbreviated_with_space)
                + getString(R.string.outage_history_row_prefix_report_number))

        reportNumberPrefixText = if (reportNumberPrefix != null) {
            reportNumberPrefix
        } else {
            baseValue
        }
    }

    private companion object {
        /**
         * All these keys are fetched in a single fetchCmsContents call in onViewCreated.
         */
        val CMS_KEYS: List<OutageCmsKeys> = listOf(
            OutageCmsKeys.OUTAGE_NEW_REPORT_HEADER,
            OutageCmsKeys.OUTAGE_NEW_REPORT_NAVBAR_TITLE,
            OutageCmsKeys.OUTAGE_NEW_REPORT_REPORT_NUMBER_PREFIX
        )
    }
}
