/*
 * Shows one payment extension: its related services, bill dates and balance, the remaining days
 * with a steps chart, and a pay button that opens PaymentMethodsActivity. onCreate shows the
 * loading dialog and then picks where PaExtInfo comes from based on the intent action. When opened
 * from main it comes from an extra. When opened from the dashboard it comes from a cached
 * per-subscription collection, or from a TaskLauncher request with a
 * SubscriptionPaExtInfoCallback. Callback objects reach back into the screen through the
 * companion's static members. showRelatedServices either binds cached billable info at once
 * through bindBillableDetails or requests it with a BillableInfoForBanCallback.
 * bindBillableDetails dismisses the dialog and reveals the details. A RESULT_OK from the payment
 * methods screen clears the payment caches and closes with RESULT_OK.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.o_2
import analytics.AnalyticsLogger
import com.bumptech.glide.f_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity
import com.raldelix.miclaro.customviews.charts.CustomStepsChartView
import com.raldelix.miclaro.customviews.charts.StepsChartConfig
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.payments.BillableInfoForBanCollection
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfoForSubscriptionCollection
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.DateUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.raldelix.miclaro.utilities.SubscriptionRowsController
import cache.ServiceNumberCache
import java.util.HashMap

class PaymentExtensionDetailsActivity : BaseActivity()
{
    companion object
    {
        /* Static forms for the screen's Java listeners (SwitchingClickListener, PaymentExtensionCmsCallback). */
        @JvmStatic
        fun startPaymentMethods(activity: PaymentExtensionDetailsActivity): Unit = activity.startPaymentMethods()

        // Forwards to showRelatedServices; footerMessage is only used by the multiple-services
        // layout and is ignored when the extension has a single service.
        @JvmStatic
        fun bindServiceDetails(activity: PaymentExtensionDetailsActivity, footerMessage: String?) =
            activity.showRelatedServices(footerMessage)

        // Lets an outside caller replace paymentExtensionInfo. The later steps read it with !!, so
        // it must be set before showRelatedServices, bindBillableDetails or startPaymentMethods
        // run.
        @JvmStatic
        fun setPaymentExtensionInfo(activity: PaymentExtensionDetailsActivity, paExtInfo: PaExtInfo?) {
            activity.paymentExtensionInfo = paExtInfo
        }

        const val DEFAULT_VALUE = 0

        /* Accessors used by BillableInfoForBanCallback. */
        @JvmStatic
        fun getLoadingDialog(activity: PaymentExtensionDetailsActivity): LoadingDialog = activity.loadingDialog

        @JvmStatic
        fun getPaymentExtensionInfo(activity: PaymentExtensionDetailsActivity): PaExtInfo? = activity.paymentExtensionInfo

        /** The result of the payment methods screen, for ActionListener. */
        @JvmStatic
        fun updateRegisteredMethods(activity: PaymentExtensionDetailsActivity, result: ActivityResult) =
            activity.onPaymentMethodsResult(result)
    }

    /**
     * Compared against intent.action through valueOf, so the launching intent's action must be
     * exactly one of these names.
     */
    enum class PaymentExtensionDetailsActivityAction { DISPLAY_DETAILS_FROM_MAIN, DISPLAY_DETAILS_FROM_DASHBOARD }

    /**
     * Registered in onCreate and launched by startPaymentMethods; each result is delivered to
     * onPaymentMethodsResult.
     */
    private lateinit var paymentMethodsActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Null until it is filled from the intent extra, the cached collection or the static setter.
     */
    var paymentExtensionInfo: PaExtInfo? = null
    private lateinit var payButton: Button
    /**
     * Shown in onCreate and dismissed either by bindBillableDetails or when the dashboard path has
     * no service.
     */
    lateinit var loadingDialog: LoadingDialog

    override fun getNavigationIcon(): Drawable? = null
    override fun getActionIcon(): Drawable? = null
    override fun getServiceNumber2(): String = getString(R.string.payment_extensions)
    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION
    override fun onOptionsButtonClicked2() = Unit
    override fun onBackButtonClicked2() = onBackPressed()
    override fun onActionButtonClicked2() = Unit

    /**
     * Shared closing path with a slide-down transition, used by back, by the missing-service case
     * and after a successful payment.
     */
    override fun onDialogConfirmed()
    {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun onBackPressed()
    {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.payment_extension_detail_layout)

        payButton = findViewById(R.id.action_button)

        // valueOf throws when the action is null or names no enum constant, so every launch must
        // set a valid action.
        if (PaymentExtensionDetailsActivityAction.DISPLAY_DETAILS_FROM_MAIN == PaymentExtensionDetailsActivityAction.valueOf(intent.action!!))
        {
            // From main the PaExtInfo arrives complete in the extra, and nothing is fetched for
            // it.
            paymentExtensionInfo = intent.getParcelableExtra("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO")
        }

        loadingDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)

        // registerForActivityResult must be called while the activity is being created, before it
        // is started, so this cannot move into a click handler.
        paymentMethodsActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onPaymentMethodsResult(result) }

        initToolbar()

        // Shown before any loading begins. Every later branch either dismisses it here or leaves
        // it to bindBillableDetails.
        loadingDialog.showDialog()

        if (PaymentExtensionDetailsActivityAction.DISPLAY_DETAILS_FROM_DASHBOARD == PaymentExtensionDetailsActivityAction.valueOf(intent.action!!))
        {
            // The dashboard path depends on the EXTRA_SERVICE Subscriptions. Its serviceNumber is
            // the lookup key and its serviceId is used for the request.
            val subscriptions = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?

            val jsonPayExtInfoForSubscriptionCollection = CacheFacade.getCached(CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS)

            if (subscriptions != null)
            {
                // A missing or empty cache entry yields null, which sends the flow to the fetching
                // branch below.
                val paymentExtInfoForSubscriptionCollection = if (!jsonPayExtInfoForSubscriptionCollection.isNullOrEmpty())
                {
                    o_2.fromJson(PaExtInfoForSubscriptionCollection::class.java, jsonPayExtInfoForSubscriptionCollection)
                }
                else
                {
                    null
                }

                // A cache hit needs a collection that contains this service number. Any other
                // case, including a null collection, falls through to TaskLauncher.
                if (null != paymentExtInfoForSubscriptionCollection && paymentExtInfoForSubscriptionCollection.containsPaExtInfoForSubscription(subscriptions.serviceNumber))
                {
                    paymentExtensionInfo = paymentExtInfoForSubscriptionCollection.getPaExtInfoForSubscription(subscriptions.serviceNumber)

                    loadIncludeAllServicesMessage()
                }
                else
                {
                    // On a cache miss the callback receives the service number, so the fetched
                    // info can be matched to this service.
                    TaskLauncher(this, subscriptions.serviceId, SubscriptionPaExtInfoCallback(this, subscriptions.serviceNumber))
                }
            }
            else
            {
                // Nothing can be loaded without a service, so the wait ends and the screen closes.
                loadingDialog.dismissDialog()
                onDialogConfirmed()
            }

        }
        else
        {
            // The main path already holds its PaExtInfo, so it goes straight to loading the CMS
            // message.
            loadIncludeAllServicesMessage()
        }

        // The survey number comes from the service extra on the dashboard path, or "" when that
        // extra is missing. On the main path it comes from the first related subscription.
        val stringFormatter = StringFormatter(this).setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER)

        if (PaymentExtensionDetailsActivityAction.DISPLAY_DETAILS_FROM_DASHBOARD == PaymentExtensionDetailsActivityAction.valueOf(intent.action!!))
        {
            val subscriptions = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
            stringFormatter.setUnFormattedString(subscriptions?.serviceNumber ?: "")
        }
        else
        {
            // Requires paymentExtensionInfo to be non-null with at least one subscription;
            // otherwise this line throws.
            stringFormatter.setUnFormattedString((paymentExtensionInfo!!.subscriptions.iterator().next() as Subscriptions).serviceNumber)
        }

        val unEncryptedServiceNumber = stringFormatter.format()

        // The survey is offered only when format() returns a non-empty number.
        if (!unEncryptedServiceNumber.isNullOrEmpty())
        {
            f_2.offerSatisfactionSurvey(this, unEncryptedServiceNumber, TransactionType.VIEW_PAYMENT_EXTENSION_DETAILS)
        }
    }

    override fun onResume()
    {
        super.onResume()

        // The click listener exists only while the screen is resumed, so taps made while it is
        // paused do nothing.
        payButton.setOnClickListener { startPaymentMethods() }
    }

    override fun onPause()
    {
        super.onPause()

        payButton.setOnClickListener(null)
    }

    /**
     * Any result code other than RESULT_OK leaves the caches untouched and the screen open.
     */
    fun onPaymentMethodsResult(result: ActivityResult)
    {
        if (Activity.RESULT_OK == result.resultCode)
        {
            // All three payment-related cache entries are dropped, so later screens cannot reuse
            // data read before the payment.
            CacheFacade.removeCached(CacheKeys.KEY_PAYMENT_EXTENSIONS)
            CacheFacade.removeCached(CacheKeys.KEY_BILLABLE_INFORMATION_FOR_BANS)
            CacheFacade.removeCached(CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS)

            // Each related service number is added, not only the first.
            paymentExtensionInfo!!.subscriptions.forEach { ServiceNumberCache.add(it.serviceNumber) }

            setResult(Activity.RESULT_OK)
            onDialogConfirmed()
        }
    }

    fun startPaymentMethods()
    {
        val paymentMethodsActivityIntent = Intent(this, PaymentMethodsActivity::class.java)
        // Every incoming extra is copied first, so the three putExtra calls below replace any
        // copied values under the same keys.
        paymentMethodsActivityIntent.putExtras(intent.extras ?: Bundle())
        paymentMethodsActivityIntent.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), TransactionType.PAY_PAYMENT_EXTENSION)
        // The SERVICE extra is built from the first subscription only, while the full PaExtInfo
        // travels under its own key.
        paymentMethodsActivityIntent.putExtra(ActivityConstants.Extras.SERVICE.toString(), Subscriptions.getSubscriptionsList(paymentExtensionInfo!!.subscriptions.iterator().next()))
        paymentMethodsActivityIntent.putExtra("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO", paymentExtensionInfo)
        paymentMethodsActivityLauncher.launch(paymentMethodsActivityIntent)

        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    fun loadIncludeAllServicesMessage()
    {
        // This is the same CMS code that PaymentExtensionHistoryActivity loads. That screen passes
        // true as the last TaskLauncher argument, where this one passes false.
        val cmsCode = CmsMessageInformation.INCLUDE_ALL_SERVICES_SAME_BILL.value

        TaskLauncher(this, cmsCode, PaymentExtensionCmsCallback(this, cmsCode), false)
    }

    fun showRelatedServices(footerMessage: String?)
    {
        // Billable info is cached by ban. On a hit the details are bound immediately, without a
        // request.
        if (BillableInfoForBanCollection.containsBillableInfoForBan(paymentExtensionInfo!!.ban))
        {
            bindBillableDetails(BillableInfoForBanCollection.getBillableInfoForBan(paymentExtensionInfo!!.ban))
        }
        else
        {
            val billableInfoCallback = BillableInfoForBanCallback(this)

            // On a miss the request uses the first subscription's number formatted as a plain
            // phone number. BillableInfoForBanCallback receives the result.
            TaskLauncher(this, StringFormatter(this).setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER).setUnFormattedString((paymentExtensionInfo!!.subscriptions.iterator().next() as Subscriptions).serviceNumber).format(), billableInfoCallback)
        }

        // A single service is shown inline, several go into the expandable list
        if (1 == paymentExtensionInfo!!.subscriptions.size)
        {
            findViewById<View>(R.id.multiple_services_container).visibility = View.GONE

            val singleServiceContainer = findViewById<View>(R.id.single_service_container)
            singleServiceContainer.visibility = View.VISIBLE

            val subscriptions = paymentExtensionInfo!!.subscriptions[0] as Subscriptions

            // The old background is cleared before AsyncTaskExecutionHelper loads the picture into
            // the same ImageView.
            singleServiceContainer.findViewById<View>(R.id.minimized_service_picture).background = null

            AsyncTaskExecutionHelper(singleServiceContainer.context as Activity).setSubscriptionPicture(subscriptions, singleServiceContainer.findViewById<ImageView>(R.id.minimized_service_picture), subscriptions.defaultSmallImageResourceId, singleServiceContainer.findViewById<View>(R.id.minimized_service_picture_loading), singleServiceContainer.context.resources.getDimensionPixelSize(R.dimen.service_selection_service_pic_width))

            singleServiceContainer.findViewById<TextView>(R.id.service_nickname).text = subscriptions.serviceNicknameIfAvailable

            val phoneNumberView = singleServiceContainer.findViewById<TextView>(R.id.service_phone_number)

            // The phone number row is shown only when a nickname exists; otherwise the row is
            // removed from layout.
            if (!StringUtils.isAnyNullOrEmpty(subscriptions.serviceNickname))
            {
                phoneNumberView.visibility = View.VISIBLE
                phoneNumberView.text = subscriptions.serviceNumber
            }
            else
            {
                phoneNumberView.visibility = View.GONE
            }

            val serviceTypeView = singleServiceContainer.findViewById<TextView>(R.id.service_type)
            serviceTypeView.text = subscriptions.serviceCategoryDescription
            serviceTypeView.visibility = View.VISIBLE

            // Returning here skips the expandable-list setup, so footerMessage has no effect for a
            // single service.
            return
        }

        findViewById<View>(R.id.multiple_services_container).visibility = View.VISIBLE
        findViewById<View>(R.id.single_service_container).visibility = View.GONE

        val expandCollapseContainer = findViewById<View>(R.id.expand_collapse_view_container)

        expandCollapseContainer.findViewById<TextView>(R.id.title_view).text = getString(R.string.services_related_to_payment_extension)

        val footerView = expandCollapseContainer.findViewById<TextView>(R.id.footer_text_view)

        // TextUtils.isEmpty is true for both null and "", and either one hides the footer.
        if (TextUtils.isEmpty(footerMessage))
        {
            footerView.visibility = View.GONE
        }
        else
        {
            footerView.visibility = View.VISIBLE
            footerView.text = HtmlUtils.fromHtml(footerMessage)
        }

        val subscriptionRowsController = SubscriptionRowsController()

        val contentContainer = expandCollapseContainer.findViewById<ViewGroup>(R.id.content_container)
        val mainContainer = expandCollapseContainer.findViewById<View>(R.id.main_container)
        val expandCollapseContainerView = expandCollapseContainer.findViewById<View>(R.id.expand_collapse_container_view)
        val expandCollapseImageViewContainer = expandCollapseContainer.findViewById<View>(R.id.expand_collapse_image_view_container)
        val expandCollapseImageView = expandCollapseContainer.findViewById<ImageView>(R.id.expand_collapse_image_view)

        val subscriptions = paymentExtensionInfo!!.subscriptions

        // The static populate call runs on the subscription list before addSubscriptionRows builds
        // rows from the same list.
        SubscriptionRowsController.populateSubscriptions(this, subscriptions)

        subscriptionRowsController.addSubscriptionRows(this, expandCollapseContainer, contentContainer, mainContainer, expandCollapseContainerView, expandCollapseImageViewContainer, expandCollapseImageView, subscriptions)
    }

    /**
     * Dismisses the loading dialog first, whether it was reached with cached billable info or from
     * the request path. It then binds the dates, balance, remaining days, chart and animation, and
     * logs the analytics event.
     */
    fun bindBillableDetails(billableInfo: OwnBillableSubscriptions)
    {
        loadingDialog.dismissDialog()

        // This changes the first subscription held inside paymentExtensionInfo, so these values
        // travel with the PaExtInfo that startPaymentMethods puts into the intent.
        val subscriptions = paymentExtensionInfo!!.subscriptions.iterator().next() as Subscriptions

        // Due amount and total balance both take billableInfo.balance.
        subscriptions.serviceDueAmount = billableInfo.balance.toString()
        subscriptions.serviceTotalBalance = billableInfo.balance.toString()
        subscriptions.serviceReconnectionDueAmount = billableInfo.reconnectionAmount.toString()
        subscriptions.servicePaymentLimit = paymentExtensionInfo!!.agreementEndDate

        val stringFormatter = StringFormatter(this)

        findViewById<TextView>(R.id.bill_due_date_view).text = stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME).setUnFormattedString(billableInfo.billDate).format()
        // No format type is set here, so it keeps DATE_SHORT_MONTH_NAME from the line above.
        findViewById<TextView>(R.id.payment_limit_date_view).text = stringFormatter.setUnFormattedString(billableInfo.preferredPaymentDate).format()
        findViewById<TextView>(R.id.bill_balance_view).text = stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION).setUnFormattedString(billableInfo.balance.toString()).format()
        // The type has to be set again because the previous line switched the shared formatter to
        // MONEY_FOR_PRESENTATION.
        findViewById<TextView>(R.id.payment_extension_due_date_view).text = stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME).setUnFormattedString(paymentExtensionInfo!!.agreementEndDate).format()

        val remainingDays = DateUtils.daysBetween(null, paymentExtensionInfo!!.agreementEndDate)

        val chartView = findViewById<CustomStepsChartView>(R.id.steps_chart_view)

        val containerView = findViewById<LinearLayout>(R.id.remaining_time_container) as View

        // Zero or more shows the text and the chart: 1 gives "1 " plus the day string, and 5 gives
        // "5 " plus the days string. A negative count hides both views.
        if (remainingDays >= 0)
        {
            val remainingDaysView = findViewById<TextView>(R.id.remaining_time_view)

            var remainingDaysViewText = remainingDays.toString() + " "

            remainingDaysViewText += getString(if (1 == remainingDays) R.string.day else R.string.days)

            remainingDaysView.text = remainingDaysViewText

            val pxConfig = StepsChartConfig()
            // The chart's draw callback receives the same remainingDays that the text shows.
            pxConfig.setOnViewDrawnCallback(PaymentExtensionChartListener(this, chartView, paymentExtensionInfo!!, remainingDays))

            chartView.setStepsChartProperties(pxConfig)
        }

        else
        {
            chartView.visibility = View.GONE
            containerView.visibility = View.GONE
        }

        // Chart and remaining-time views are in the list in both branches, together with the pay
        // button.
        val toBeAnimatedViews = arrayOf<View>(
            findViewById(R.id.image_view),
            findViewById(R.id.expand_collapse_view_container),
            findViewById(R.id.bill_due_date_container),
            findViewById(R.id.payment_limit_date_container),
            findViewById(R.id.bill_balance_container),
            findViewById(R.id.billable_subscription_information_divider),
            findViewById(R.id.payment_extension_due_date_container),
            chartView,
            containerView,
            payButton
        )

        // The details container becomes visible just before the bottom-to-top animation runs over
        // its children.
        findViewById<View>(R.id.payment_extension_details_container).visibility = View.VISIBLE

        ReboundAnimations.animateViews(this, ReboundAnimatorType.BOTTOM_TO_TOP, null, *toBeAnimatedViews)

        val paramsBundle = HashMap<String, String>()

        // Parameter keys are string resources, and each value comes from the agreement fields of
        // paymentExtensionInfo.
        paramsBundle[getString(R.string.amount_event_param)] = paymentExtensionInfo!!.agreementAmount.toString()
        paramsBundle[getString(R.string.scheduled_payment_date_event_param)] = paymentExtensionInfo!!.agreementEndDate
        paramsBundle[getString(R.string.created_date_event_param)] = paymentExtensionInfo!!.agreementStartDate

        // FROM_MAIN picks the main event name. Any other action, which in practice is only
        // FROM_DASHBOARD, picks the dashboard one.
        val eventName = getString(if (PaymentExtensionDetailsActivityAction.DISPLAY_DETAILS_FROM_MAIN == PaymentExtensionDetailsActivityAction.valueOf(intent.action!!)) R.string.query_open_payment_extension_details_event_name else R.string.query_open_payment_extension_details_from_dashboard_event_name)

        AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, eventName, paramsBundle)
    }
}
