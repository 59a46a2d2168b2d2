/*
 * Shows a customer's data offers, or fixed internet speed plans, as sections of an expandable
 * list, and resumes pending purchase transactions on this screen. onCreate reads the plan, service
 * and view type from the intent and starts the CMS message request. It then either builds the list
 * at once (fixed internet) or starts an offers request behind a loading dialog (data packets),
 * while populateOffers turns the JSON plan list and optional consumption data into adapter
 * sections. Static companion setters let callbacks store the info messages and transaction state
 * in the fields that populateOffers, handleTransaction and onActivityResult later read. Results
 * from child screens are passed to the caller before the screen closes.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.node.y_2
import coil3.network.m_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.adapteritem.DataRatingSectionItem
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryExpandableAdapter
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.asynctask.offers.OffersTaskLauncher
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.balance.pcrf.OfferTypes
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan
import com.raldelix.miclaro.entities.balance.planes.Plan
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.summarizedpackages.SumOfferData
import com.raldelix.miclaro.entities.transaction.TransactionInfo
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.balance.adapter.PlanListItem
import java.util.Collections

class ViewAllOffersConsumptionsActivity : BaseActivity() {

    private lateinit var expandableListView: ExpandableListView
    /**
     * Title resource for the toolbar; onCreate may change it before initToolbar, which reads it
     * through getServiceNumber2.
     */
    private var toolbarTitleRes: Int = R.string.my_data_packets_capitalized
    /**
     * Text attached to plans that carry app networks; it is set through the companion setters and
     * read only when populateOffers runs, so plans already built keep the value of that moment.
     */
    private var appsAndNetworksIncludedMessage: String? = null
    /**
     * Text attached to every other plan, under the same rule as the app networks message.
     */
    private var freeNetworksIncludedMessage: String? = null
    private var subscription: Subscriptions? = null
    private var plan: Plan? = null
    /**
     * Last transaction handed in by onResume or the companion; onActivityResult reads its turbo
     * charger data and needs it non-null.
     */
    private var transactionInfo: TransactionInfo? = null

    /**
     * Every exit path ends here, closing the screen with the slide-down animation.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * Returns the title from toolbarTitleRes, so it reflects any change made before initToolbar.
     */
    override fun getServiceNumber2(): String {
        return getString(toolbarTitleRes)
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {
    }

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(R.layout.view_all_offers_consumptions_activity_layout)

        // Keys of the two CMS messages to fetch: the included apps text and the included networks
        // header.
        val appNetworksIncludedInfoFilter = ArrayList<String?>()
        appNetworksIncludedInfoFilter.add(CmsMessageInformation.OFFER_INCLUDED_APPS_INFO_MESSAGE.value)
        appNetworksIncludedInfoFilter.add(CmsMessageInformation.MOBILE_OFFER_INCLUDED_NETWORKS_INFO_HEADER_TEXT.value)

        // The request is launched without keeping a reference; its callback is built with this
        // screen.
        TaskLauncher(
            this,
            appNetworksIncludedInfoFilter,
            ViewAllOffersCmsCallback(this),
            false
        )

        // A missing or unknown view type matches neither branch below, so the list never gets an
        // adapter.
        val view_type = getIntent().getSerializableExtra("VIEW_OFFERS_TYPE") as ViewOffersType?

        plan = getIntent().getSerializableExtra("com.raldelix.miclaro.PLAN") as Plan?

        subscription = getIntent().getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?

        expandableListView = findViewById<View?>(R.id.data_packets_list) as ExpandableListView

        // Fixed internet passes no consumption data, so an unlimited section, if any, gets no
        // header or rows.
        if (ViewOffersType.FIXED_INTERNET == view_type) {
            toolbarTitleRes = R.string.internet
            populateOffers(null)
        } else if (ViewOffersType.DATA_PACKETS == view_type) {
            // Data packets need the service id, so the service extra must be present; the dialog
            // goes to the listener, which outlives this call.
            val dialog = LoadingDialog(
                this,
                R.string.please_wait,
                R.string.quering_information
            )
            dialog.showDialog()
            OffersTaskLauncher(
                this,
                subscription!!.getServiceId(),
                ViewAllOffersConsumptionsTaskListener(this, dialog)
            )
        }

        // Runs after the branch above so the toolbar picks up the fixed internet title.
        initToolbar()

        // Logs the view event once per creation, whatever the view type.
        AnalyticsLogger.logEvent(
            this,
            AnalyticsTool.ALL,
            getString(R.string.view_more_data_packets_event_name),
            null
        )
    }

    public override fun onResume() {
        super.onResume()

        // Set again on every resume.
        expandableListView.setOnGroupClickListener(ExpandableGroupClickBlocker())

        // A pending transaction in the intent is handled once: its sub-transaction becomes the
        // main transaction, it is stored for onActivityResult, and the extra is removed so a later
        // resume does not repeat it. An entry without a sub-transaction is dropped unhandled.
        if (getIntent().getExtras() != null && getIntent()
                .getExtras()!!
                .containsKey(Extras.TRANSACTION_INFO.toString())
        ) {
            val transaction_info = getIntent().getSerializableExtra(Extras.TRANSACTION_INFO.toString()) as TransactionInfo?
            if (transaction_info != null && transaction_info.getSubTransaction() != null) {
                transaction_info.setTransaction(transaction_info.getSubTransaction())
                transactionInfo = transaction_info
                handleTransaction(transaction_info)
            }
            getIntent().removeExtra(Extras.TRANSACTION_INFO.toString())
        }
    }

    /**
     * Requires a non-null transaction_info. If the lite login rules allow the transaction, only a
     * turbo charger purchase goes on, with the plan, turbo charger data and service; other allowed
     * types do nothing. If not allowed, the lite login flow starts instead.
     */
    fun handleTransaction(transaction_info: TransactionInfo?) {
        if (LiteLoginFlowHelper.isTransactionAvailableForLite(
                subscription,
                getIntent().getBooleanExtra(Extras.IS_LITE_USER.toString(), false),
                transaction_info!!.getTransaction()
            )
        ) {
            if (TransactionType.BUY_TURBO_CHARGER_DATA === transaction_info.getTransaction()) {
                m_2.J(
                    this,
                    null,
                    plan,
                    transaction_info.getTurboChargerTransactionData(),
                    subscription
                )
            }
        } else {
            LiteLoginFlowHelper.startLiteLoginCoroutine(this)
        }
    }

    /**
     * Builds the list sections from the plans JSON in the DATA_PACKETS extra, in this order:
     * contracted (base plus rollover), unlimited, additional, bonus, roaming, one section per
     * leftover offer type, then the fixed internet plan and its speed boost. Example: base A,
     * rollover B, unlimited sum offers C and D, additional E and F of some other type give
     * contracted [A, B], unlimited [C], additional [E] and one section [F]; D is shown nowhere.
     * sum_offer_balance supplies the unlimited consumption rows and may be null.
     */
    fun populateOffers(sum_offer_balance: SumOfferData?) {
        val expandable_group_item_click_listener = ViewAllOffersClickBinder(this)
        val expandable_group_item_click_listener1 = ViewAllOffersClickBinder(this)

        val data = expandableListView
        val appNetworksIncludedMsg = appsAndNetworksIncludedMessage
        val plan_type = getIntent().getStringExtra("com.raldelix.miclaro.DATA_PACKETS")
        val plan_list_type = object : TypeToken<ArrayList<DataRatingPlan?>?>() {
        }.getType()
        // Null or missing JSON gives null here and an empty list below; plans is a copy, so the
        // loops can remove from it while parsedPlans stays whole for the unlimited rows.
        val parsedPlans = Gson().fromJson<ArrayList<DataRatingPlan>?>(plan_type, plan_list_type)
        val plans = ArrayList<DataRatingPlan>(parsedPlans ?: Collections.emptyList())

        // Only the first base home roaming offer is dropped before sorting; it appears in no
        // section.
        val baseBundledPlan = plans.iterator()
        while (baseBundledPlan.hasNext()) {
            val p = baseBundledPlan.next()
            if (p.isBaseHomeRoamingOffer) {
                baseBundledPlan.remove()
                break
            }
        }

        val offers = ArrayList<DataRatingSectionItem?>()
        val contractedPlanList = ArrayList<DataRatingPlan?>()
        val unlimitedPlanList = ArrayList<DataRatingPlan?>()
        val bonusPlanList = ArrayList<DataRatingPlan?>()
        val rolloverPlanList = ArrayList<DataRatingPlan?>()
        val additionalPlanList = ArrayList<DataRatingPlan?>()
        val roamingPlanList = ArrayList<DataRatingPlan?>()
        var mergedUnlimited = false
        var it = plans.iterator()
        while (it.hasNext()) {
            val p = it.next()
            // Each plan gets one info text: the app networks message when its configuration lists
            // app networks and it is not a free networks package, otherwise the free networks
            // message.
            if (((p.agpConfiguration != null) && !p.agpConfiguration!!.appNetworks!!
                    .isEmpty()) && (OfferTypes.PACKAGES_FREE_NETWORKS !== p.type)
            ) {
                p.setAdditionalInfo(appNetworksIncludedMsg)
            } else {
                p.setAdditionalInfo(freeNetworksIncludedMessage)
            }
            // Base, home base and roaming base offers go to the contracted section and skip the
            // checks below.
            if (p.isBaseOffer || p.isBaseHomeOffer || p.isBaseRoamingOffer) {
                contractedPlanList.add(p)
                it.remove()
            } else {
                // Rollover and bonus are checked first; the unlimited, additional and roaming
                // checks below still run for every non-base plan, including those just matched.
                if (p.isRolloverOffer) {
                    rolloverPlanList.add(p)
                    it.remove()
                } else if (p.isBonusOffer) {
                    bonusPlanList.add(p)
                    it.remove()
                }
                // only the first unlimited sum offer is listed
                if (p.isSumOffer && (p.isUnlimited || p.isPrepaidUnlimited)) {
                    if (!mergedUnlimited) {
                        unlimitedPlanList.add(p)
                        mergedUnlimited = true
                    }
                    it.remove()
                } else if (p.isAdditionalOffer) {
                    additionalPlanList.add(p)
                    it.remove()
                } else if (p.isRoamingOffer) {
                    roamingPlanList.add(p)
                    it.remove()
                }
            }
        }

        // Rollover plans are shown only as part of the contracted section, so without a base plan
        // they appear in no section.
        if (!contractedPlanList.isEmpty()) {
            contractedPlanList.addAll(rolloverPlanList)
            offers.add(
                DataRatingSectionItem(
                    getString(R.string.contracted_lowercase), contractedPlanList
                )
            )
        }
        if (!unlimitedPlanList.isEmpty()) {
            Collections.sort<DataRatingPlan?>(unlimitedPlanList, y_2(7))
            val unlimited_text = getString(R.string.unlimited)
            val adapter_items = ArrayList<PlanListItem?>()
            // Consumption rows come only with balance data, whose sumOffers must then be non-null.
            // Each key of each grouped map adds a header with packet, consumed and validity column
            // titles, followed by one row per bundle under that key, built against the full
            // parsedPlans list. The section's plan list still holds only the one listed unlimited
            // plan.
            if (sum_offer_balance != null && sum_offer_balance.getSumOfferBalance() != null) {
                val consumptions = sum_offer_balance.getSumOfferBalance()!!
                    .sumOffers!!.getGroupedSumOffers()
                val grouped_sum_offer_it = consumptions.iterator()
                while (grouped_sum_offer_it.hasNext()) {
                    val grouped_sum_offer = grouped_sum_offer_it.next()
                    val grouped_sum_offer_entry_it =
                        grouped_sum_offer.entries.iterator()
                    while (grouped_sum_offer_entry_it.hasNext()) {
                        val entry = grouped_sum_offer_entry_it.next()
                        val header = PlanListItem.createHeaderItem(
                            entry.key, getString(R.string.packet),
                            getString(R.string.consumed_lowercase),
                            getString(R.string.days_of_validity)
                        )
                        // Each key's bundle list must be non-null.
                        val unlimited_bundles = entry.value!!
                        adapter_items.add(header)
                        for (unlimited_bundle in unlimited_bundles) {
                            val item =
                                PlanListItem.createRowItem(
                                    unlimited_bundle,
                                    parsedPlans
                                )
                            adapter_items.add(item)
                        }
                    }
                }
            }
            offers.add(
                DataRatingSectionItem(
                    unlimited_text, unlimitedPlanList,
                    adapter_items
                )
            )
        }
        if (!additionalPlanList.isEmpty()) {
            Collections.sort<DataRatingPlan?>(additionalPlanList, y_2(8))
            offers.add(
                DataRatingSectionItem(
                    getString(R.string.additional_packets), additionalPlanList
                )
            )
        }
        if (!bonusPlanList.isEmpty()) {
            Collections.sort<DataRatingPlan?>(bonusPlanList, y_2(8))
            offers.add(
                DataRatingSectionItem(getString(R.string.bonus), bonusPlanList)
            )
        }
        if (!roamingPlanList.isEmpty()) {
            offers.add(
                DataRatingSectionItem(getString(R.string.roaming), roamingPlanList)
            )
        }
        // Plans left after the loop above are grouped by type; the HashSet sets the section order,
        // not the input order, and each pass removes its type's plans so the list ends empty. Each
        // type must be non-null to get its title.
        if (!plans.isEmpty()) {
            val offer_types = HashSet<OfferTypes?>()
            for (p in plans) {
                offer_types.add(p.type)
            }
            for (offer_type in offer_types) {
                val title = offer_type!!.getStringRepresentation(this)
                val this_type = ArrayList<DataRatingPlan?>()
                val iter = plans.iterator()
                while (iter.hasNext()) {
                    val p = iter.next()
                    if (offer_type === p.type) {
                        this_type.add(p)
                        iter.remove()
                    }
                }
                offers.add(DataRatingSectionItem(title, this_type))
            }
        }

        //fixed internet
        if (plan!!.internetFixedSpeedInfoPlan != null) {
            // The plan extra must be present whatever the view type; its fixed speed plan adds a
            // contracted section, and its speed boost a bonus section, after all data sections.
            offers.add(
                DataRatingSectionItem(
                    getString(R.string.contracted_lowercase),
                    plan!!.internetFixedSpeedInfoPlan!!
                )
            )
            if (plan!!.internetFixedSpeedInfoPlan!!.speedBoostInfo != null) {
                offers.add(
                    DataRatingSectionItem(
                        getString(R.string.bonus),
                        plan!!.internetFixedSpeedInfoPlan!!.speedBoostInfo!!
                    )
                )
            }
        }

        // Both item click binders are separate instances built from this screen.
        val adapter = ServiceSummaryExpandableAdapter(
            this, data, offers, plan,
            expandable_group_item_click_listener,
            expandable_group_item_click_listener1
        )
        expandableListView.setAdapter(adapter)
        // Every section opens expanded.
        adapter.expandAllGroups()
    }

    /**
     * Only RESULT_OK results are handled; others leave the screen open and set no result.
     */
    public override fun onActivityResult(request_code: Int, result_code: Int, data: Intent?) {
        super.onActivityResult(request_code, result_code, data)

        if (Activity.RESULT_OK == result_code) {
            when (request_code) {
                46 -> {
                    // An unsecured device is sent to the secured device flow and this screen stays
                    // open. Otherwise the caller receives the view-all-offers transaction with the
                    // turbo charger sub-transaction, so it can resume the purchase. This reads
                    // transactionInfo, which onResume, applyTransactionInfo or
                    // updateTransactionInfo set.
                    if (!UserData.getInstance(this).isSecuredDevice()) {
                        SecuredDeviceHelper.startSecuredDeviceActivity(this)
                    } else {
                        val transaction_to_complete = TransactionType.VIEW_ALL_OFFERS
                        val subtransaction_to_complete = TransactionType.BUY_TURBO_CHARGER_DATA
                        val intent = Intent(
                            "com.raldelix.miclaro.LITE_TO_FULL_TRANSITION"
                        )
                        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription)
                        intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transaction_to_complete)
                        intent.putExtra(
                            "com.raldelix.miclaro.OFFER_INFORMATION",
                            transactionInfo!!.getTurboChargerTransactionData()
                        )
                        intent.putExtra("com.raldelix.miclaro.SUB_TRANSACTION_TYPE", subtransaction_to_complete)
                        // -1 equals Activity.RESULT_OK.
                        setResult(-1, intent)
                        onDialogConfirmed()
                    }
                }

                // With no data, or without both the service and the transaction type as strings,
                // the screen closes with a bare RESULT_OK; otherwise those two strings are copied
                // into a new result intent. Example: data with a service but no transaction type
                // closes with no result data.
                58 -> if (data == null) {
                    setResult(Activity.RESULT_OK)
                    onDialogConfirmed()
                } else if ((data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") == null) || (data.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE") == null)
                ) {
                    setResult(Activity.RESULT_OK)
                    onDialogConfirmed()
                } else {
                    val result_data = Intent()
                    result_data.putExtra(
                        "com.raldelix.miclaro.EXTRA_SERVICE",
                        data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE")
                    )
                    result_data.putExtra(
                        "com.raldelix.miclaro.TRANSACTION_TYPE",
                        data.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE")
                    )
                    setResult(Activity.RESULT_OK, result_data)
                    onDialogConfirmed()
                }

                else -> {}
            }
        }
    }

    /**
     * Chooses the branch in onCreate; read from the VIEW_OFFERS_TYPE extra.
     */
    enum class ViewOffersType {
        DATA_PACKETS,
        FIXED_INTERNET
    }

    /**
     * Back closes through onDialogConfirmed after the default handling.
     */
    public override fun onBackPressed() {
        super.onBackPressed()

        onDialogConfirmed()
    }

    companion object {
        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun setAppsAndNetworksIncludedMessage(activity: ViewAllOffersConsumptionsActivity, value: String?) {
            activity.appsAndNetworksIncludedMessage = value
        }

        @JvmStatic
        fun setFreeNetworksIncludedMessage(activity: ViewAllOffersConsumptionsActivity, value: String?) {
            activity.freeNetworksIncludedMessage = value
        }

        const val DEFAULT_INDEX = 0

        /**
         * Stores the transaction before handling it, so a later turbo charger result in
         * onActivityResult finds its data.
         */
        @JvmStatic
        fun applyTransactionInfo(
            activity: ViewAllOffersConsumptionsActivity, transaction_info: TransactionInfo?
        ) {
            activity.transactionInfo = transaction_info
            activity.handleTransaction(transaction_info)
        }

        /**
         * Same steps as applyTransactionInfo.
         */
        @JvmStatic
        fun updateTransactionInfo(
            activity: ViewAllOffersConsumptionsActivity, transaction_info: TransactionInfo?
        ) {
            activity.transactionInfo = transaction_info
            activity.handleTransaction(transaction_info)
        }

        /**
         * Same effect as setAppsAndNetworksIncludedMessage; likewise applyFreeNetworksMessage
         * matches setFreeNetworksIncludedMessage.
         */
        @JvmStatic
        fun applyAppNetworksMessage(
            activity: ViewAllOffersConsumptionsActivity, appNetworksMsg: String?
        ) {
            activity.appsAndNetworksIncludedMessage = appNetworksMsg
        }

        @JvmStatic
        fun applyFreeNetworksMessage(
            activity: ViewAllOffersConsumptionsActivity, freeNetworksMsg: String?
        ) {
            activity.freeNetworksIncludedMessage = freeNetworksMsg
        }
    }
}
