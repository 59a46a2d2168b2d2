/*
 * Shows the user's subscriptions as a list and sends the chosen one to the next step of the flow
 * named by the launching intent's action: giving data, transferring balance, sharing data or
 * reporting an outage. onCreate reads the action and extras, then either fetches instructions
 * through TaskLauncher or calls loadSubscriptions directly. loadSubscriptions renders cached JSON
 * at once and posts a refresh, or builds a GetUserSubscriptionsController whose callback receives
 * the result. showServiceList turns the list into adapter rows, and row taps come back through
 * SelectServiceListener into handleItemSelected, which starts the next screen with a request code
 * that onActivityResult checks. The @JvmStatic companion helpers give the Java callback classes
 * access to this activity's private state.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ServicesAdapter
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2
import com.raldelix.miclaro.adapters.adapteritem.IconTextItem
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask.UserSubscriptionsFilter
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.controller.offers.BuyOfferActivity
import com.raldelix.miclaro.controller.outagereports.CreateOutageReportOutageSelectionActivity
import com.raldelix.miclaro.entities.balance.planes.BillingType
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.subscriptions.OutageSubscriptionWrapper
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageAddressedSubscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageProductType
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.types.ValidationType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.AppUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * intentAction, mIntentExtras and the placeholder mGetUserSubscriptionsTask are all set in
 * onCreate before anything else reads them, so that order must be kept.
 */
@AndroidEntryPoint
class SelectServiceActivity : SelectServiceBaseActivity() {

    /**
     * Set to this in onCreate and handed out only through getContextActivity.
     */
    private var mContext: Activity? = null

    /**
     * onCreate first gives this a placeholder built with null arguments, so isTaskRunning checks
     * never hit an uninitialized lateinit. loadSubscriptions replaces it when a real fetch starts.
     */
    private lateinit var mGetUserSubscriptionsTask: GetUserSubscriptionsController
    /**
     * Most reads force-unwrap this, so any action that reaches those reads needs the launcher to
     * pass extras.
     */
    private var mIntentExtras: Bundle? = null
    /**
     * Empty string when the intent has no action. Unknown actions then fall into the else
     * branches: empty title, no instructions, ALL filter, no filtering and no navigation on a
     * subscription tap.
     */
    private lateinit var intentAction: String
    private lateinit var mSwipeRefreshListContainer: SwipeRefreshLayout
    private lateinit var mServicesList: RecyclerView

    /**
     * Shared exit path for the back button, the toolbar back action and the dialog. It finishes,
     * stops any fetch still running, and sets the exit animation, which Android applies to the
     * finish that was just requested.
     */
    override fun onDialogConfirmed() {
        // terminar la Actividad y cancelar la obtencion de las suscripciones.
        this.finish()
        if (mGetUserSubscriptionsTask.isTaskRunning()) {
            mGetUserSubscriptionsTask.cancelTask()
        }

        when (intentAction) {
            "com.raldelix.miclaro.GIVE_DATA_PACKET",
            "com.raldelix.miclaro.TRANSFER_BALANCE",
            "com.raldelix.miclaro.CREATE_OUTAGE_REPORT" -> overridePendingTransition(
                R.anim.activity_transition_from_left,
                R.anim.activity_transition_to_right
            )

            "com.raldelix.miclaro.SHARE_DATA_PACKET" -> {
                // The share flow leaves by sliding down, which matches the bottom-to-top row
                // animation chosen for it in showServiceList.
                overridePendingTransition(
                    R.anim.activity_transition_stay_visible,
                    R.anim.activity_transition_to_bottom
                )
            }
        }
    }

    /**
     * The toolbar shows no navigation or action icon on this screen.
     */
    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    /**
     * Toolbar title chosen by the intent action; unknown actions get an empty title.
     */
    override fun getServiceNumber2(): String = when (intentAction) {
        "com.raldelix.miclaro.GIVE_DATA_PACKET" -> getString(R.string.give_internet)
        "com.raldelix.miclaro.TRANSFER_BALANCE" -> getString(R.string.pass_time)
        "com.raldelix.miclaro.SHARE_DATA_PACKET" -> getString(R.string.shared_data)
        "com.raldelix.miclaro.CREATE_OUTAGE_REPORT" -> getString(R.string.fault)
        else -> ""
    }

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    /**
     * The toolbar back button takes the same exit path as a dialog confirmation.
     */
    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {}

    /**
     * Cache first: non-empty cached JSON is shown at once, then a refresh is posted. Without cache
     * it builds a controller when online (no separate start call follows) or posts a refresh when
     * offline. A null filter (outage report with an unmapped product) matches neither branch, so
     * nothing loads.
     */
    fun loadSubscriptions(header: String?) {
        val userSubscriptionsFilter = getSubscriptionsFilter()

        // ALL, OUTAGE_VOICE and OUTAGE_ADSL share the flat Subscriptions JSON format. equals(null)
        // is false for every constant, so the !! below only runs on a non-null filter.
        if (UserSubscriptionsFilter.ALL.equals(userSubscriptionsFilter) ||
            UserSubscriptionsFilter.OUTAGE_VOICE.equals(userSubscriptionsFilter) ||
            UserSubscriptionsFilter.OUTAGE_ADSL.equals(userSubscriptionsFilter)
        ) {
            val cachedAllSubscriptionsKey = userSubscriptionsFilter!!.getCacheKey()
            val cachedAllSubscriptionsJson = CacheFacade.getCached(cachedAllSubscriptionsKey)

            if (!TextUtils.isEmpty(cachedAllSubscriptionsJson)) {
                // Stale data is shown right away; refreshListAsync then posts a runnable that
                // works on top of it.
                showServiceList(header, Subscriptions.fromJson(this, cachedAllSubscriptionsJson))
                refreshListAsync()
            } else {
                // The callback gets the header and cache key so the result can be shown under the
                // same header.
                val callback = SelectServiceCallback(this, header, cachedAllSubscriptionsKey)
                if (checkInternetConnection()) {
                    mGetUserSubscriptionsTask = GetUserSubscriptionsController(
                        this@SelectServiceActivity,
                        userSubscriptionsFilter,
                        false,
                        true,
                        callback
                    )
                } else {
                    refreshListAsync()
                }
            }
        } else if (UserSubscriptionsFilter.OUTAGE_CLARO_TV_IPTV_DTH.equals(userSubscriptionsFilter)) {
            val cachedAllSubscriptionsKey = userSubscriptionsFilter!!.getCacheKey()
            val cachedAllSubscriptionsJson = CacheFacade.getCached(cachedAllSubscriptionsKey)

            if (!TextUtils.isEmpty(cachedAllSubscriptionsJson)) {
                showOutageSubscriptions(
                    o_2.fromJson(OutageAddressedSubscriptions::class.java, cachedAllSubscriptionsJson),
                    header
                )
                refreshListAsync()
            } else {
                val callback = SelectServiceCallback2(this, header, cachedAllSubscriptionsKey)
                if (checkInternetConnection()) {
                    mGetUserSubscriptionsTask = GetUserSubscriptionsController(
                        this@SelectServiceActivity,
                        userSubscriptionsFilter,
                        false,
                        true,
                        callback
                    )
                } else {
                    refreshListAsync()
                }
            }
        }
    }

    /**
     * Returns the first element of the serialized services list passed by the launcher, or null
     * when that extra is absent. mIntentExtras must be non-null.
     */
    fun getServiceFromExtras(): Subscriptions? {
        val serviceList = mIntentExtras!!.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>?
        if (serviceList != null) {
            return serviceList[0]
        }
        return null
    }

    /**
     * Only give-data, transfer-balance and share-data have an instructions string. Their string is
     * a path handed to TaskLauncher with a SelectServiceCmsCallback. Outage reports and unknown
     * actions go straight to loadSubscriptions with no header.
     */
    fun loadOrShowInstructions() {
        val indicationsResourceId = when (intentAction) {
            "com.raldelix.miclaro.GIVE_DATA_PACKET" -> R.string.cms_mobile_select_service_to_give_data_packet_indications
            "com.raldelix.miclaro.TRANSFER_BALANCE" -> R.string.cms_mobile_select_service_to_transfer_balance_indications
            "com.raldelix.miclaro.SHARE_DATA_PACKET" -> R.string.cms_mobile_select_service_to_share_data_packet_indications
            else -> 0
        }

        if (indicationsResourceId != 0) {
            val indicationsPath = getString(indicationsResourceId)
            TaskLauncher(this, indicationsPath, SelectServiceCmsCallback(this, indicationsPath), true)
        } else {
            loadSubscriptions(null)
        }
    }

    /**
     * Example: CREATE_OUTAGE_REPORT with product PSTN maps to OUTAGE_VOICE, INTERNET to
     * OUTAGE_ADSL, and a missing or other product to null. Every other action maps to ALL.
     */
    fun getSubscriptionsFilter(): UserSubscriptionsFilter? = when (intentAction) {
        "com.raldelix.miclaro.CREATE_OUTAGE_REPORT" -> {
            val product = mIntentExtras!!.getSerializable("com.raldelix.miclaro.OUTAGE_REPORT_PRODUCT_TYPE") as OutageProductType?
            if (OutageProductType.PSTN.equals(product)) UserSubscriptionsFilter.OUTAGE_VOICE
            else if (OutageProductType.CLARO_TV.equals(product)) UserSubscriptionsFilter.OUTAGE_CLARO_TV_IPTV_DTH
            else if (OutageProductType.INTERNET.equals(product)) UserSubscriptionsFilter.OUTAGE_ADSL
            else null
        }
        else -> UserSubscriptionsFilter.ALL
    }

    /**
     * Only RESULT_OK is handled; any other result leaves this screen open. On OK it forwards a
     * result and then finishes with the slide-down animation, whatever the request code.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Codes 28, 29, 26 and 14 are the ones handleItemSelected uses for the
                // service-number, transfer, give-data and share screens. They pass OK upward with
                // no data.
                28,
                29,
                26,
                14 -> setResult(RESULT_OK)

                // Code 52 is the outage-report screen. Its service string is copied into a new
                // result intent, and when it is missing setResult is not called here at all.
                52 -> if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
                    val intentData = Intent()
                    intentData.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"))
                    setResult(RESULT_OK, intentData)
                }
            }

            this.finish()
            overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom
            )
        }
    }

    /**
     * Adds the same task cancellation and exit animation as the toolbar back button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    /**
     * The layout must be set before the findViewById calls. The action, placeholder task and
     * extras must be assigned before loadOrShowInstructions, because it reads all three through
     * getSubscriptionsFilter and loadSubscriptions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableEdgeToEdge()
        setContentView(R.layout.select_service_activity_layout)

        mContext = this
        // A null or empty action becomes "", which sends every when over intentAction to its else
        // branch.
        intentAction = if (!TextUtils.isEmpty(intent.action)) intent.action!! else ""

        mSwipeRefreshListContainer = findViewById(R.id.select_service_services_list_container)
        AppUtils.setupRefreshContainer(mSwipeRefreshListContainer)
        mServicesList = findViewById(R.id.services_list)

        mGetUserSubscriptionsTask = GetUserSubscriptionsController(null, null, false, false, null)
        mIntentExtras = intent.extras

        initToolbar()
        loadOrShowInstructions()

        // The secured-device check runs only for the two flows that move balance or data away from
        // the user.
        if (intentAction.equals("com.raldelix.miclaro.GIVE_DATA_PACKET") ||
            intentAction.equals("com.raldelix.miclaro.TRANSFER_BALANCE")
        ) {
            val fragmentManager = supportFragmentManager
            SecuredDeviceHelper.checkSecuredDevice(this, fragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached again on every resume. The same listener type also serves as
        // the adapter's item callback.
        mSwipeRefreshListContainer.setOnRefreshListener(SelectServiceListener(this))
    }

    /**
     * Turns the address-grouped outage response into a flat list of OutageSubscriptionWrapper
     * rows. Each row carries its group's address and a phone-formatted service number.
     */
    fun showOutageSubscriptions(outageAddressedSubscriptions: OutageAddressedSubscriptions, header: String?) {
        // llenar el listado temporal y pasarlo al esquema de la UI/showServiceList.
        val outageSubscriptions = ArrayList<Subscriptions>()

        // formateador de numeros
        val stringFormatter = StringFormatter(this@SelectServiceActivity)
        // The same formatter is reused for every row; each call sets a new unformatted string
        // before format().
        stringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER)

        for (addressedSubscriptions in outageAddressedSubscriptions.getOutageAddressedSubscriptions()) {
            val presentationAddress = addressedSubscriptions.address
            for (subscription in addressedSubscriptions.subscriptions) {
                val outageSubscription = OutageSubscriptionWrapper()
                outageSubscription.setAddress(presentationAddress)
                outageSubscription.setServiceNumber(
                    stringFormatter.setUnFormattedString(subscription.serviceNumber).format()
                )
                outageSubscription.setServiceCategories(subscription.serviceCategories)
                outageSubscription.setServiceId(subscription.serviceId)
                outageSubscription.setStatus(subscription.status)
                outageSubscription.setServiceCategory(subscription.serviceCategory)
                // The nickname is computed from the wrapper as filled so far: number, categories,
                // id, status and category. Category type and commercial name are set after it.
                outageSubscription.setServiceNickname(Subscriptions.getNickname(this@SelectServiceActivity, outageSubscription))
                outageSubscription.setCategoryType(subscription.categoryType)
                outageSubscription.setCommercialName(subscription.commercialName)

                outageSubscriptions.add(outageSubscription)
            }
        }

        showServiceList(header, outageSubscriptions)
    }

    /**
     * Filters the list for the current action, then builds the adapter rows and replaces the
     * RecyclerView's adapter. It runs again on every render or refresh.
     */
    fun showServiceList(header: String?, allSubscriptions: ArrayList<Subscriptions>) {
        // filtrar los servicios existentes de acuerdo al servicio seleccionado.
        val strBillingTypes = ArrayList<BillingType>()
        // Both lists start empty; only the cases below add to them. Outage reports and unknown
        // actions skip filtering entirely.
        val strValidationTypes = ArrayList<ValidationType>()

        when (intentAction) {
            "com.raldelix.miclaro.GIVE_DATA_PACKET",
            "com.raldelix.miclaro.SHARE_DATA_PACKET" -> {
                // Give and share filter by INVOICE validation only, with no billing types, plus
                // the launcher's own services list. The filter's return value is ignored, so rows
                // come from allSubscriptions as it stands after the call.
                strValidationTypes.add(ValidationType.INVOICE)

                Subscriptions.filter(
                    allSubscriptions, strBillingTypes,
                    mIntentExtras!!.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>?,
                    strValidationTypes
                )
            }

            "com.raldelix.miclaro.TRANSFER_BALANCE" -> {
                // Transfer keeps postpaid and unknown billing, INVOICE validation and the plan
                // types listed in PlanType.isSifLike.
                strBillingTypes.add(BillingType.POSTPAID)
                strBillingTypes.add(BillingType.UNKNOWN)
                strValidationTypes.add(ValidationType.INVOICE)

                val strPlanTypes = ArrayList(PlanType.isSifLike)

                Subscriptions.filter(
                    allSubscriptions,
                    strBillingTypes,
                    mIntentExtras!!.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>?,
                    strValidationTypes,
                    strPlanTypes
                )
            }
        }

        // Row order, top to bottom: optional header, then action-specific content.
        val adapterItems = ArrayList<GenericAdapterItem2>()

        // A null or empty header adds no header row; loadOrShowInstructions passes null for flows
        // without instructions.
        if (!TextUtils.isEmpty(header)) {
            val adapterItem = GenericAdapterItem2()
            adapterItem.setItemType(AdapterItemType.HEADER_VIEW)
            adapterItem.setItemValue(header!!)
            adapterItems.add(adapterItem)
        }

        // agregar la accion extra "opcion diferente al listado" al adapter.
        val anotherServiceTextId =
            if ("com.raldelix.miclaro.CREATE_OUTAGE_REPORT".equals(intentAction)) R.string.report_another_service else R.string.another_service
        // Built once here and used by both branches below as the "another service" extra-action
        // row.
        val itemValue = GenericAdapterItem2()
        val iconTextItem = IconTextItem(itemValue, 0, anotherServiceTextId, true)

        // Outage layout: a "my services" header, then either an empty-state row or the
        // subscription rows. The third-party section is added only for PSTN or an unset product.
        if ("com.raldelix.miclaro.CREATE_OUTAGE_REPORT".equals(intentAction)) {
            val adapterItem = GenericAdapterItem2(AdapterItemType.HEADER_VIEW, R.string.my_services)
            adapterItems.add(adapterItem)

            val outageProductType =
                intent.getSerializableExtra("com.raldelix.miclaro.OUTAGE_REPORT_PRODUCT_TYPE") as OutageProductType?
            if (allSubscriptions.isEmpty()) {
                val itemValuePresentation = GenericAdapterItem2()
                val presentationIconTextItem = IconTextItem(
                    itemValuePresentation,
                    R.drawable.info_outline_grey_50dp,
                    R.string.you_do_not_have_residential_services,
                    true
                )

                // Shown instead of subscription rows when the list is empty, so the section never
                // looks blank.
                adapterItems.add(GenericAdapterItem2(AdapterItemType.EMPTY_VIEW, presentationIconTextItem))
            } else {
                // llenar el resto de los servicios.
                val planTypes = PlanType.getPlanTypes(this)
                // Each subscription is tagged in place with a plan type derived from the outage
                // product, then with a matching small image.
                for (subscriptions in allSubscriptions) {
                    var billingType: PlanType? = null

                    // Example: a PSTN report row whose serviceCategories holds "PSTN" gets
                    // PlanType.PSTN; any other row gets VOIP.
                    if (OutageProductType.PSTN.equals(outageProductType)) {
                        billingType = if (subscriptions.serviceCategories.contains(PlanType.PSTN.toString())) {
                            PlanType.PSTN
                        } else {
                            PlanType.VOIP
                        }
                    } else if (OutageProductType.CLARO_TV.equals(outageProductType)) {
                        billingType = PlanType.CLARO_TV
                    } else if (OutageProductType.INTERNET.equals(outageProductType)) {
                        billingType = PlanType.ADSL
                    }

                    // Stays null when the product extra is missing or unmapped, which leaves the
                    // billing type and description untouched. The description is a map lookup and
                    // can be null when planTypes lacks the key.
                    if (billingType != null) {
                        subscriptions.setBillingType(billingType)
                        subscriptions.setServiceCategoryDescription(planTypes[billingType.toString()])
                    }

                    if (OutageProductType.CLARO_TV.equals(outageProductType)) {
                        subscriptions.overrideDefaultSmallImageWithClaroTvImage()
                    } else if (OutageProductType.INTERNET.equals(outageProductType)) {
                        subscriptions.overrideDefaultSmallImageWithInternetImage()
                    } else {
                        // Every product other than the two above, including a missing one, gets
                        // the landline image.
                        subscriptions.overrideDefaultSmallImageWithLandlineImage()
                    }
                    adapterItems.add(GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, subscriptions))
                }
            }

            // Example: an INTERNET report with two services yields the "my services" header and
            // two rows, with no third-party header and no extra action.
            if (!OutageProductType.CLARO_TV.equals(outageProductType) &&
                !OutageProductType.INTERNET.equals(outageProductType)
            ) {
                val adapterItem2 = GenericAdapterItem2(AdapterItemType.HEADER_VIEW, R.string.third_party_services)
                adapterItems.add(adapterItem2)

                adapterItems.add(GenericAdapterItem2(AdapterItemType.EXTRA_ACTION, iconTextItem))
            }
        } else {
            // Outside outage reports, the extra action sits above the subscriptions, right under
            // any header.
            adapterItems.add(GenericAdapterItem2(AdapterItemType.EXTRA_ACTION, iconTextItem))

            if (!allSubscriptions.isEmpty()) {
                // llenar el resto de los servicios.
                for (subscriptions in allSubscriptions) {
                    adapterItems.add(GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, subscriptions))
                }
            }
        }

        // A new LinearLayoutManager is set on every render along with the new adapter.
        mServicesList.setLayoutManager(LinearLayoutManager(this))

        val adapter = ServicesAdapter(
            this,
            adapterItems,
            this.mServicesList,
            if ("com.raldelix.miclaro.SHARE_DATA_PACKET".equals(intentAction))
                ReboundAnimatorType.BOTTOM_TO_TOP
            else ReboundAnimatorType.RIGHT_TO_LEFT
        )
        // Row taps reach handleItemSelected through this listener.
        adapter.setItemSelectedCallback(SelectServiceListener(this))

        mServicesList.setAdapter(adapter)
    }

    /**
     * Posting to the refresh container runs the runnable later on the UI thread, after the current
     * call returns. Mode 0 is used here, while postRefresh uses 1.
     */
    fun refreshListAsync() {
        mSwipeRefreshListContainer.post(SelectServiceRunnable(this, 0))
    }

    companion object {
        /** The default transition value that the screen's Java callbacks read. */
        const val defaultTransitionValue = 0


        const val DEFAULT_REQUEST_CODE: Int = 0

        /**
         * Does nothing while a fetch is running. Otherwise a cached filter only needs a refresh,
         * and a cache miss reruns the full instructions-then-load path. The filter must be
         * non-null because of the !!.
         */
        @JvmStatic
        fun loadServicesIfIdle(activity: SelectServiceActivity) {
            // verificar si se esta ejecutando el task.
            if (!activity.mGetUserSubscriptionsTask.isTaskRunning) {
                val userSubscriptionsFilter = activity.getSubscriptionsFilter()
                if (CacheFacade.isCached(userSubscriptionsFilter!!.getCacheKey())) {
                    activity.refreshListAsync()
                } else {
                    activity.loadOrShowInstructions()
                }
            }
        }

        @JvmStatic
        fun showRefreshing(activity: SelectServiceActivity) {
            // Shows the swipe spinner; hideRefreshing clears it.
            activity.mSwipeRefreshListContainer.setRefreshing(true)
        }

        @JvmStatic
        fun hideRefreshing(activity: SelectServiceActivity) {
            activity.mSwipeRefreshListContainer.setRefreshing(false)
        }

        @JvmStatic
        fun getContextActivity(activity: SelectServiceActivity): Activity? {
            // Returns the activity stored in mContext during onCreate.
            return activity.mContext
        }

        @JvmStatic
        fun postRefresh(activity: SelectServiceActivity) {
            // Same deferred post as refreshListAsync, but with mode 1.
            activity.mSwipeRefreshListContainer.post(SelectServiceRunnable(activity, 1))
        }

        /**
         * Dispatches on row type. Headers and empty-state rows are ignored, subscription rows open
         * the flow for the current action, and the extra-action row asks for a service number by
         * hand.
         */
        @JvmStatic
        fun handleItemSelected(activity: SelectServiceActivity, item: GenericAdapterItem2) {
            when (item.itemType) {
                // The request code used for each action is the one onActivityResult expects: give
                // 26, share 14, transfer 29, outage 52. An unknown action does nothing.
                AdapterItemType.SUBSCRIPTION -> {
                    // lanzar la pantalla correspondiente de acuerdo al action del intent
                    // y pasarle la suscripcion seleccionada.
                    val subscriptions = item.itemValue as Subscriptions
                    when (activity.intentAction) {
                        "com.raldelix.miclaro.GIVE_DATA_PACKET" -> {
                            // The next screen gets the same action plus a list that
                            // Subscriptions.getSubscriptionsList builds from the launcher's
                            // service and the selected one.
                            val intent = Intent(activity, BuyOfferActivity::class.java)
                            intent.action = activity.intentAction
                            intent.putExtra(
                                "com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(
                                    activity.getServiceFromExtras(), subscriptions
                                )
                            )
                            activity.startActivityForResult(
                                intent,
                                26
                            )
                            activity.overridePendingTransition(
                                R.anim.activity_transition_from_right,
                                R.anim.activity_transition_to_left
                            )
                        }

                        "com.raldelix.miclaro.SHARE_DATA_PACKET" -> {
                            val replaceActivityIntent =
                                Intent(activity, PaymentConfirmationActivity::class.java)
                            replaceActivityIntent.putExtra(
                                "com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.SHARE_DATA_PACKET.toString()
                            )
                            replaceActivityIntent.putExtra(
                                "com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(
                                    activity.getServiceFromExtras(), subscriptions
                                )
                            )
                            activity.startActivityForResult(
                                replaceActivityIntent, 14
                            )
                            activity.overridePendingTransition(
                                R.anim.activity_transition_from_right,
                                R.anim.activity_transition_to_left
                            )
                        }

                        "com.raldelix.miclaro.TRANSFER_BALANCE" -> {
                            // The balance is forwarded from the extras; Bundle.getDouble returns
                            // 0.0 when the key is absent.
                            val transferBalanceAmountIntent =
                                Intent(activity, TransferBalanceAmountActivity::class.java)
                            transferBalanceAmountIntent.putExtra(
                                "com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(
                                    activity.getServiceFromExtras(), subscriptions
                                )
                            )
                            transferBalanceAmountIntent.putExtra(
                                "com.raldelix.miclaro.BALANCE", activity.mIntentExtras!!
                                    .getDouble("com.raldelix.miclaro.BALANCE")
                            )
                            activity.startActivityForResult(
                                transferBalanceAmountIntent,
                                29
                            )
                            activity.overridePendingTransition(
                                R.anim.activity_transition_from_right,
                                R.anim.activity_transition_to_left
                            )
                        }

                        "com.raldelix.miclaro.CREATE_OUTAGE_REPORT" -> {
                            // Unlike the other flows, this one sends the selected subscription
                            // alone, along with the product type and the process id taken from the
                            // launching intent.
                            val intent3 =
                                Intent(activity, CreateOutageReportOutageSelectionActivity::class.java)
                            intent3.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscriptions)
                            intent3.putExtra(
                                "com.raldelix.miclaro.OUTAGE_REPORT_PRODUCT_TYPE",
                                activity.mIntentExtras!!.getSerializable("com.raldelix.miclaro.OUTAGE_REPORT_PRODUCT_TYPE")
                            )
                            intent3.putExtra(
                                "com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID",
                                activity.getIntent().getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
                            )
                            activity.startActivityForResult(
                                intent3,
                                52
                            )
                            activity.overridePendingTransition(
                                R.anim.activity_transition_from_right,
                                R.anim.activity_transition_to_left
                            )

                            // Logs the service choice under the same process id that the next
                            // screen receives, together with the chosen service's category.
                            val eventParams = HashMap<String, String?>()
                            eventParams[activity.getString(R.string.create_outage_report_process_unique_id_event_param)] =
                                activity.getIntent()
                                    .getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
                            eventParams[activity.getString(R.string.service_category_event_param)] =
                                subscriptions.serviceCategory

                            AnalyticsLogger.logEvent2(
                                activity,
                                AnalyticsTool.ALL,
                                activity.getString(R.string.create_outage_report_service_selection_event_name),
                                eventParams
                            )
                        }
                    }
                }

                AdapterItemType.EXTRA_ACTION -> {
                    // All launching extras and the action are copied, so the manual-entry screen
                    // runs the same flow. Its request code 28 is forwarded as OK in
                    // onActivityResult.
                    val requestServiceNumberIntent = Intent(activity, RequestServiceNumberActivity::class.java)
                    requestServiceNumberIntent.action = activity.intentAction
                    val extras = activity.mIntentExtras
                    if (extras != null) {
                        requestServiceNumberIntent.putExtras(extras)
                    }
                    activity.startActivityForResult(
                        requestServiceNumberIntent,
                        28
                    )
                    activity.overridePendingTransition(
                        R.anim.activity_transition_from_right,
                        R.anim.activity_transition_to_left
                    )
                }
                // Headers, footers and other rows are not selectable.
                else -> {}
            }
        }
    }
}
