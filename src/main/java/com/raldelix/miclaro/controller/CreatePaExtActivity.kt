/*
 * Shows the services for which a payment extension or a payment agreement can be created, with the
 * mode taken from the launching intent's action. onCreate reads the mode, wires the views, posts a
 * runnable and asks TaskLauncher for three CMS texts, which go to CreatePaExtCmsCallback.
 * loadAvailableSubscriptions either parses cached availability JSON or starts
 * GetUserSubscriptionsController with CreatePaExtCallback, and showAvailabilities turns the result
 * into a sorted list. A tap on an eligible row opens the next screen for a result; a RESULT_OK
 * passes EXTRA_SERVICE upward, clears the cache and closes this screen. The companion's static
 * helpers give code outside the class access to its private views and fields.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ServiceSelectionAdapter
import com.raldelix.miclaro.adapters.adapteritem.SubscriptionHeaderAdapterItem
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask.UserSubscriptionsFilter
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailability
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.SubscriptionRowsController
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Collections

class CreatePaExtActivity : BaseActivity() {

    /**
     * Both request codes are handled the same way in onActivityResult, so each child screen must
     * return with its own code for its result to be accepted.
     */
    private val CREATE_PAYMENT_EXTENSION_CONFIRMATION_ACTIVITY_RQ = 1
    @JvmField
    val CREATE_PAYMENT_AGREEMENT_CONFIRMATION_ACTIVITY_RQ = 2

    /**
     * The constant names must match the launching intent's action string exactly, because onCreate
     * converts the action with valueOf.
     */
    enum class CreatePaExtActivityAction {
        PAYMENT_EXTENSION, PAYMENT_AGREEMENT
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var infoView: BottomSheetDialog
    private lateinit var refreshListContainer: SwipeRefreshLayout
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var activityAction: CreatePaExtActivityAction

    /**
     * Stays null until setServiceNotAvailableMessage is called; while it is null or empty, tapping
     * an ineligible row shows nothing.
     */
    private var serviceNotAvailableMessage: String? = null

    /**
     * Both back navigation and an accepted child result end here, so the screen closes with the
     * slide-to-bottom transition.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    override fun getNavigationIcon(): Drawable? =
        com.bumptech.glide.h_2.getDrawable(this, R.drawable.info_icon)

    override fun getActionIcon(): Drawable? = null

    /**
     * Gives the title for the current mode; extensions and agreements each map to their own string
     * resource.
     */
    override fun getServiceNumber(): String {
        return if (CreatePaExtActivityAction.PAYMENT_EXTENSION == activityAction) {
            this.getString(R.string.payment_extensions)
        } else if (CreatePaExtActivityAction.PAYMENT_AGREEMENT == activityAction) {
            this.resources.getString(R.string.payment_agreements)
        } else ""
    }

    override fun getToolbarType(): ToolbarType = ToolbarType.INFO

    /**
     * Shows the bottom sheet, which has content only after showInfoBottomSheet has set it.
     */
    override fun onOptionsButtonClicked() {
        infoView.show()
    }

    override fun onBackButtonClicked() {
        onBackPressed()
    }

    override fun onActionButtonClicked() {}

    /**
     * A null argument shows the generic error dialog instead of a list. Otherwise the list holds
     * one header followed by one row per subscription of each availability entry. For example,
     * entries with 2 and 1 subscriptions give 1 header and 3 rows. Each row keeps its parent entry
     * so that a tap can pass it on.
     */
    fun showAvailabilities(availabilities: PaExtAgreementAvailability?) {
        availabilities?.let {
            recyclerView.layoutManager = LinearLayoutManager(this)

            val actionListener = AdapterItemClickListener(this, 7)


            // This local refers to the same RecyclerView as the field.
            val recyclerView = recyclerView
            val list = arrayListOf<SubscriptionHeaderAdapterItem>()

            val headerItem = SubscriptionHeaderAdapterItem()
            headerItem.viewType = AdapterItemType.HEADER_VIEW
            if (CreatePaExtActivityAction.PAYMENT_EXTENSION == activityAction) {
                headerItem.headerText = getString(R.string.create_payment_extension_header)
            } else if (CreatePaExtActivityAction.PAYMENT_AGREEMENT == activityAction) {
                headerItem.headerText =
                    getString(R.string.selected_service_for_payment_agreement)
            }
            list.add(headerItem)

            val toShowList = arrayListOf<SubscriptionHeaderAdapterItem>()

            val planTypes = PlanType.getPlanTypes(this)

            val stringFormatter: StringFormatter = StringFormatter(this)
                .setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
            // A subscription listed under two entries produces two rows, each tied to a different
            // entry.
            for (agreementAvailabilityInfo in it.availabilities) {
                for (subscription in agreementAvailabilityInfo.subscriptions) {
                    // Each subscription is filled with plan-type data before it is wrapped. One
                    // phone-number formatter is shared by all rows.
                    SubscriptionRowsController.populateSubscriptionWithPlanTypes(
                        this,
                        subscription,
                        planTypes,
                        stringFormatter
                    )

                    val item = SubscriptionHeaderAdapterItem()
                    item.viewType = AdapterItemType.SUBSCRIPTION
                    item.subscription = subscription
                    item.availabilityInfo = agreementAvailabilityInfo
                    toShowList.add(item)
                }
            }

            // Only the subscription rows are sorted, and they are appended after the header, so
            // the header always stays first.
            Collections.sort(
                toShowList,
                androidx.compose.ui.node.y_2(6)
            )
            list.addAll(toShowList)
            val adapter = ServiceSelectionAdapter(this, recyclerView, list)
            adapter.setOnItemClickListener(actionListener)
            this.recyclerView.adapter = adapter

            // Posting queues the runnable to run after the current UI work.
            refreshListContainer.post(CreatePaExtRunnable(this, 1))
        } ?: showMessageDialogWithResource(R.string.empty_title,
            R.string.error_processing_request, true)
    }

    /**
     * Only RESULT_OK from either child screen is acted on; a cancelled result leaves this screen
     * open. EXTRA_SERVICE is forwarded only when the child supplied it. The cached availabilities
     * are then removed so that the next load fetches fresh data, and finally the screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode &&
            (CREATE_PAYMENT_EXTENSION_CONFIRMATION_ACTIVITY_RQ == requestCode ||
                    CREATE_PAYMENT_AGREEMENT_CONFIRMATION_ACTIVITY_RQ == requestCode)
        ) {
            if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
                val returnIntent = Intent()
                returnIntent.putExtra(
                    "com.raldelix.miclaro.EXTRA_SERVICE",
                    data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE")
                )
                setResult(Activity.RESULT_OK, returnIntent)
            } else {
                setResult(Activity.RESULT_OK)
            }
            CacheFacade.removeCached(CacheKeys.KEY_AVAILABLE_SUBSCRIPTIONS_FOR_CREATING_PA_EXT)
            onDialogConfirmed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    /**
     * Views and the bottom sheet are created before anything is posted or launched, because the
     * companion helpers dereference these lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.create_pa_ext_activity_layout)
        recyclerView = findViewById(R.id.subscriptions_list)
        refreshListContainer = findViewById(R.id.refresh_list_container)
        AppUtils.setupRefreshLayout(refreshListContainer)
        infoView = BottomSheetDialog(this)
        // Throws if the intent has no action or if the action is not one of the enum's names.
        activityAction =
            CreatePaExtActivityAction.valueOf(intent.action!!)
        initToolbar()
        actionButton.visibility = View.GONE

        refreshListContainer.post(CreatePaExtRunnable(this, 0))

        // The title, message and ineligible texts are chosen by mode. They are passed to the
        // callback and also, in the same order, as TaskLauncher's task list.
        val conditionsTitle =
            if (CreatePaExtActivityAction.PAYMENT_EXTENSION == activityAction)
                getString(R.string.cms_mobile_conditions_for_creating_pe_title)
            else
                getString(R.string.cms_mobile_conditions_for_creating_pa_title)

        val conditionsMessage =
            if (CreatePaExtActivityAction.PAYMENT_EXTENSION == activityAction)
                getString(R.string.cms_mobile_conditions_for_creating_pe_message)
            else
                getString(R.string.cms_mobile_conditions_for_creating_pa_message)

        // For agreements, the ineligible text comes from a CmsMessageInformation constant rather
        // than from a string resource.
        val ineligibleMessage =
            if (CreatePaExtActivityAction.PAYMENT_EXTENSION == activityAction)
                getString(R.string.cms_mobile_service_not_available_for_ext)
            else
                CmsMessageInformation.SERVICE_NOT_AVAILABLE_ACP.value

        val taskListener =
            CreatePaExtCmsCallback(this, conditionsTitle, conditionsMessage, ineligibleMessage)
        val tasks = ArrayList<String>()
        tasks.add(conditionsTitle)
        tasks.add(conditionsMessage)
        tasks.add(ineligibleMessage)

        // The instance is not stored. The false flag is passed as given.
        TaskLauncher(
            this,
            tasks,
            taskListener,
            false
        )
    }


    /**
     * The refresh listener exists only while the screen is resumed. It is removed here and a new
     * one is attached on each onResume.
     */
    override fun onPause() {
        super.onPause()
        refreshListContainer.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        refreshListContainer.setOnRefreshListener(CreatePaExtRefreshListener(this))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Eligible rows (isInfoAvailable) open the next screen. Extension mode opens the
         * confirmation screen. Agreement mode opens PaymentAgreementActivity with the CREATE
         * action. Both receive the row's availability info under the same extra key. Ineligible
         * rows only show the stored message.
         */
        @JvmStatic
        fun handleItemClick(parent: CreatePaExtActivity, item: SubscriptionHeaderAdapterItem) {
            if (item.isInfoAvailable) {
                if (CreatePaExtActivityAction.PAYMENT_EXTENSION == parent.activityAction) {
                    val bundle = Bundle()
                    bundle.putParcelable("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO", item.availabilityInfo)
                    val intent = Intent(
                        parent,
                        CreatePaymentExtensionConfirmationActivity::class.java
                    )

                    intent.putExtras(bundle)
                    parent.startActivityForResult(
                        intent,
                        parent.CREATE_PAYMENT_EXTENSION_CONFIRMATION_ACTIVITY_RQ
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putParcelable("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO", item.availabilityInfo)
                    val intent = Intent(
                        parent,
                        PaymentAgreementActivity::class.java
                    )
                    intent.action = PaymentAgreementActivity.ViewModeActivity.CREATE.toString()
                    intent.putExtras(bundle)
                    parent.startActivityForResult(
                        intent,
                        parent.CREATE_PAYMENT_AGREEMENT_CONFIRMATION_ACTIVITY_RQ
                    )
                }
                // Both navigation branches use the same right-to-left slide.
                parent.overridePendingTransition(
                    R.anim.activity_transition_from_right,
                    R.anim.activity_transition_to_left
                )
            } else {
                // A null or empty message means an ineligible tap shows no dialog.
                if (!TextUtils.isEmpty(parent.serviceNotAvailableMessage)) {
                    AppUtils.showInfoDialog(
                        parent, R.string.information,
                        parent.serviceNotAvailableMessage,
                        R.string.accept
                    )
                }
            }
        }

        @JvmStatic
        fun dismissInfoView(activity: CreatePaExtActivity) {
            activity.infoView.dismiss()
        }

        @JvmStatic
        fun hideRefreshing(activity: CreatePaExtActivity) {
            activity.refreshListContainer.isRefreshing = false
        }

        @JvmStatic
        fun showRefreshing(activity: CreatePaExtActivity){
            activity.refreshListContainer.isRefreshing = true
        }

        @JvmStatic
        fun getRefreshListContainer(activity: CreatePaExtActivity) = activity.refreshListContainer

        @JvmStatic
        fun setServiceNotAvailableMessage(activity: CreatePaExtActivity, msg: String?) {
            activity.apply { serviceNotAvailableMessage = msg }
        }

        /**
         * Inflates the sheet layout without attaching it to main_container, which is used only for
         * layout parameters. It then sets the close listener, renders the title and message as
         * HTML, hides the image and installs the result as the infoView content.
         */
        @JvmStatic
        fun showInfoBottomSheet(
            activity: CreatePaExtActivity,
            title: String?, message: String?
        ) {
            val bottomSheetLayout = LayoutInflater.from(activity).inflate(
                R.layout.informative_bottom_sheet_layout,
                activity.findViewById<ViewGroup>(R.id.main_container),
                false
            )

            bottomSheetLayout.findViewById<View>(R.id.close_button_container).setOnClickListener(
                ActivityClickListener(activity, 1)
            )

            (bottomSheetLayout.findViewById<View>(R.id.title_view) as TextView).text =
                HtmlUtils.fromHtml(title)
            (bottomSheetLayout.findViewById<View>(R.id.message_view) as TextView).text =
                HtmlUtils.fromHtml(message)
            bottomSheetLayout.findViewById<View>(R.id.image_view).visibility = View.GONE

            activity.infoView.setContentView(bottomSheetLayout)
        }

        /**
         * On a cache hit, the stored JSON is shown at once and no request is made. On a miss, the
         * controller is started with the PA_SUBSCRIPTIONS filter and CreatePaExtCallback.
         * onActivityResult removes the same cache key after a success, which forces a refetch.
         */
        @JvmStatic
        fun loadAvailableSubscriptions(activity: CreatePaExtActivity) {

            val key: String = CacheKeys.KEY_AVAILABLE_SUBSCRIPTIONS_FOR_CREATING_PA_EXT
            if (CacheFacade.isCached(key)) {
                // The parsed value may be null, and showAvailabilities then shows the error
                // dialog.
                val availabilities: PaExtAgreementAvailability? = androidx.navigation.o_2.fromJson(
                    PaExtAgreementAvailability::class.java,
                    CacheFacade.getCached(key)
                )
                activity.showAvailabilities(availabilities)
                return
            }

            val availabilitiesTaskListener = CreatePaExtCallback(activity)
            GetUserSubscriptionsController(
                activity,
                UserSubscriptionsFilter.PA_SUBSCRIPTIONS,
                false,
                true,
                availabilitiesTaskListener
            )
        }

    }
}
