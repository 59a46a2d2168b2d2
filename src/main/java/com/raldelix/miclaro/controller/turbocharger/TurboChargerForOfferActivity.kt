/*
 * Shows one data add-on offer, lets the user buy it, and passes the purchase result back to the
 * caller. onCreate reads the offer, an optional plan and the subscription from intent extras,
 * resolves eight CMS message codes from string resources, and asks TaskLauncher for their texts
 * with TurboChargerOfferCallback. bindOfferViews fills the screen from a code-to-text map keyed by
 * those codes, falling back to local strings for any missing or empty entry.
 * submitTurboChargerRequest posts the purchase with TurboChargerBuyCallback, and
 * startTransactionSuccessful opens the success screen under request code 15, whose result
 * onActivityResult forwards before closing.
 */
package com.raldelix.miclaro.controller.turbocharger

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryCardRenderer
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.TransactionSuccessfulActivity
import com.raldelix.miclaro.customviews.CustomAutoResizeTextView
import com.raldelix.miclaro.customviews.charts.ChartProperties.ChartAnimationType
import com.raldelix.miclaro.customviews.charts.ChartProperties.ChartType
import com.raldelix.miclaro.customviews.charts.ChartProperties.ChartUnit
import com.raldelix.miclaro.customviews.charts.ChartSettings
import com.raldelix.miclaro.customviews.charts.CustomCircleChartView
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan
import com.raldelix.miclaro.entities.balance.planes.Plan
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.DateUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.google.gson.GsonBuilder
import analytics.AnalyticsLogger
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Seconds

class TurboChargerForOfferActivity : BaseActivity() {
    companion object {
        /**
         * Passed to ChartSettings just ahead of the computed percentage; bindOfferViews is the
         * only reader shown.
         */
        const val INITIAL_VALUE: Int = 0

        @JvmStatic
        fun startTransactionSuccessful(activity: TurboChargerForOfferActivity) {
            val intent = Intent(activity, TransactionSuccessfulActivity::class.java).apply {
                // The transaction type travels as the enum's string form, and the subscription
                // travels under the same service key that onCreate reads.
                putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.BUY_TURBO_CHARGER_DATA.toString())
                putExtra("com.raldelix.miclaro.EXTRA_SERVICE", activity.subscription)
            }
            // Request code 15 is the value onActivityResult matches; change both together or the
            // result is never forwarded and the screen stays open.
            activity.startActivityForResult(intent, 15)
            activity.overridePendingTransition(
                R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left
            )
        }

        @JvmStatic
        fun bindOfferViews(activity: TurboChargerForOfferActivity, output: HashMap<String, String?>) {
            // Local copies of the activity's CMS keys, so the lookups below read like field
            // access.
            val CMS_CODE_BUY_TURBO_CHARGER = activity.CMS_CODE_BUY_TURBO_CHARGER
            val CMS_CODE_TURBO_CHARGER_BASE_OFFER_WARNING = activity.CMS_CODE_TURBO_CHARGER_BASE_OFFER_WARNING
            val CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_WARNING = activity.CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_WARNING
            val CMS_CODE_TURBO_CHARGER_OFFER_SIZE_MESSAGE = activity.CMS_CODE_TURBO_CHARGER_OFFER_SIZE_MESSAGE
            val CMS_CODE_TURBO_CHARGER_BASE_OFFER_HEADER = activity.CMS_CODE_TURBO_CHARGER_BASE_OFFER_HEADER
            val CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_HEADER = activity.CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_HEADER
            val CMS_CODE_TURBO_CHARGER_BASE_OFFER_FOOTER = activity.CMS_CODE_TURBO_CHARGER_BASE_OFFER_FOOTER
            val CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_FOOTER = activity.CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_FOOTER
            // set the header view
            val headerView = activity.findViewById<TextView>(R.id.header_view)
            var messageToShow: String? = output[CMS_CODE_BUY_TURBO_CHARGER]
            if (messageToShow.isNullOrEmpty()) {
                messageToShow = activity.getString(R.string.buy_turbo_charger_uppercase)
            }
            headerView.text = HtmlUtils.fromHtml(messageToShow)
            // set the warning view
            val cmsCode: String = if (activity.offer.isBaseOffer)
                CMS_CODE_TURBO_CHARGER_BASE_OFFER_WARNING
            else
                CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_WARNING
            var warningMessage: String? = output[cmsCode]
            if (warningMessage.isNullOrEmpty()) {
                val defaultResource =
                    if (activity.offer.isBaseOffer) R.string.turbo_charger_base_offer_warning_message else R.string.turbo_charger_additional_offer_warning_message
                warningMessage = activity.getString(defaultResource)
            }
            activity.findViewById<TextView>(R.id.warning_message_view).text = HtmlUtils.fromHtml(warningMessage)
            // set images
            ServiceSummaryCardRenderer(activity, null).loadOfferIcon(
                (activity.offer),
                activity.findViewById(R.id.offer_image_view)
            )
            // set the main message
            var offerTitleMessage: String? = output[CMS_CODE_TURBO_CHARGER_OFFER_SIZE_MESSAGE]
            if (offerTitleMessage.isNullOrEmpty()) {
                offerTitleMessage = activity.getString(R.string.turbo_charger_offer_size)
            }
            // The CMS or resource text is used as a format string with the formatted limit as its
            // only argument, so it must hold at most one placeholder that accepts a string; a
            // second placeholder or a %d would throw here.
            activity.findViewById<TextView>(R.id.offer_title_view).text = HtmlUtils.fromHtml(
                String.format(offerTitleMessage, activity.offer.getFormattedLimitWithoutDecimals())
            )
            // set the offer's price
            activity.findViewById<TextView>(R.id.offer_price_view).text = StringFormatter(
                activity,
                activity.offer.getTurboButtonPrice().toString(),
                StringFormatter.FormatType.MONEY_FOR_PRESENTATION
            ).format()
            // set the informative view
            val infoCmsCode: String =
                if (activity.offer.isBaseOffer) CMS_CODE_TURBO_CHARGER_BASE_OFFER_HEADER else CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_HEADER
            // run yields the CMS text when present, otherwise the base or additional fallback
            // resource.
            val infoMessage = run {
                val message: String? = output[infoCmsCode]
                if (message.isNullOrEmpty()) {
                    var defaultResource =
                        if (activity.offer.isBaseOffer) R.string.turbo_charger_base_offer_header_message else R.string.turbo_charger_additional_offer_header_message
                    activity.getString(defaultResource)
                } else {
                    message
                }
            }
            val informativeView = activity.findViewById<TextView>(R.id.informative_message_view).apply {
                text = HtmlUtils.fromHtml(infoMessage)
            }
            // set the remaining-time text
            val diffDays: Int
            val diffHours: Int
            val diffMinutes: Int
            val diffSeconds: Int
            // Breaks the time left into nested units: each step adds the amount already counted to
            // an anchor and measures the rest from there. Example: now 10:00:00, expiry two days
            // later at 13:15:20 gives days 2, then hours 3 from now plus 2 days, then minutes 15,
            // then seconds 20. When the expiry is already past, every count is zero or negative.
            val expirationDate = DateUtils.parseIsoDateTime(activity.offer.getExpirationDate())
            val currentDate = DateTime.now()
            // days
            diffDays = Days.daysBetween(currentDate, expirationDate).days
            // hours
            val diffHoursTemp = currentDate.plusDays(diffDays)
            diffHours = Hours.hoursBetween(diffHoursTemp, expirationDate).hours
            // minutes
            val diffMinutesTemp = diffHoursTemp.plusHours(diffHours)
            diffMinutes = Minutes.minutesBetween(diffMinutesTemp, expirationDate).minutes
            // seconds
            val diffSecondsTemp = diffMinutesTemp.plusMinutes(diffMinutes)
            diffSeconds = Seconds.secondsBetween(diffSecondsTemp, expirationDate).seconds
            var remainingTime: String
            // Only the two largest units are shown: 2 days 3 hours gives "2d 3h"; 0 days 3 hours
            // 15 minutes gives "3h 15m"; anything under an hour gives minutes and seconds, such as
            // "15m 20s".
            if (diffDays > 0) {
                remainingTime = diffDays.toString() + "d" + " " + diffHours.toString() + "h"
            } else {
                if (diffHours > 0) {
                    remainingTime = diffHours.toString() + "h" + " " + diffMinutes.toString() + "m"
                } else {
                    remainingTime =
                        diffMinutes.toString() + "m" + " " + diffSeconds.toString() + "s"
                }
            }
            activity.findViewById<CustomAutoResizeTextView>(R.id.remaining_time_view).apply {
                // The current size from the layout becomes the upper bound, so the auto-resize
                // view can only shrink from there, down to 30.
                setMaxTextSize(textSize)
                setMinTextSize(30f)
                text = remainingTime
            }
            // set the cycle-date text
            activity.findViewById<TextView>(R.id.cycle_end_date_view).apply {
                // The cycle end date appears only for base offers that are not shared, and then
                // plan must be non-null or the !! throws. Every other offer hides this view.
                if (activity.offer.isBaseOffer && !activity.offer.isSharedOffer) {
                    text = String.format(
                        activity.getString(R.string.cycle_end_date),
                        StringFormatter(
                            activity,
                            DateUtils.dayOfMonthToDateTime(activity.plan!!.getCycleDate()).toString(),
                            StringFormatter.FormatType.DATE_SHORT_MONTH_NAME
                        ).format()
                    )
                } else {
                    visibility = View.GONE
                }
            }
            // set the offer-size text
            activity.findViewById<TextView>(R.id.offer_size_view).let {
                // The same formatted limit used in the title fills the size label.
                it.text = activity.offer.getFormattedLimitWithoutDecimals()
            }
            // set the chart view
            val chartView = activity.findViewById<CustomCircleChartView>(R.id.chart_view)
            val originDateTime =
                DateUtils.parseIsoDateTime(activity.offer.getExpirationDate())
            val startDateTime =
                DateUtils.parseIsoDateTime(activity.offer.getInitializationDate())
            // Percent of the offer's lifetime still left: (expiry − now) × 100 / (expiry − start).
            // Example: a 48-hour offer with 36 hours left gives 3600 / 48 = 75. Multiplying before
            // the Long division keeps whole-percent precision, and the remainder is truncated
            // before toInt.
            val timeDifferenceMillis: Long =
                originDateTime.millis - startDateTime.millis
            val currentTimeDifferenceMillis: Long =
                originDateTime.millis - DateTime.now().millis
            val currentPercentage =
                (((currentTimeDifferenceMillis * 100) / timeDifferenceMillis).toInt())
            val animationTime =
                activity.resources.getInteger(R.integer.service_summary_animation_duration)
            val circleColor = ContextCompat.getColor(activity, R.color.red)
            val defaultCircleColor = ContextCompat.getColor(activity, R.color.very_light_grey)

            // Positional arguments include INITIAL_VALUE, the computed percentage, red over very
            // light grey, animationTime, a LinearInterpolator, the PERCENTAGE_100 unit, DECREASING
            // animation and ARC type; the order has to match ChartSettings' constructor.
            val chartProperties = ChartSettings(
                270f,
                360f,
                INITIAL_VALUE,
                currentPercentage,
                10,
                circleColor,
                10,
                defaultCircleColor,
                false,
                false,
                null,
                animationTime,
                LinearInterpolator(),
                ChartUnit.PERCENTAGE_100.value,
                ChartAnimationType.DECREASING,
                ChartType.ARC,
                null,
                null
            )

            // The properties are applied before the chart is made visible.
            chartView.setChartProperties(chartProperties)
            chartView.visibility = View.VISIBLE
            // set the footer view
            val footerCmsCode: String =
                if (activity.offer.isBaseOffer) CMS_CODE_TURBO_CHARGER_BASE_OFFER_FOOTER else CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_FOOTER
            var footerMessage: String? = output[footerCmsCode]
            if (footerMessage.isNullOrEmpty()) {
                var defaultResource =
                    if (activity.offer.isBaseOffer) R.string.turbo_charger_base_offer_footer_message else R.string.turbo_charger_additional_offer_footer_message
                footerMessage = activity.getString(defaultResource)
            }
            val footerView =
                activity.findViewById<TextView>(R.id.footer_text_view).apply {
                    text = HtmlUtils.fromHtml(footerMessage)
                }
            // show the main container
            activity.findViewById<View>(R.id.main_container).apply {
                visibility = View.VISIBLE
            }
            // set the animations
            ReboundAnimations.animateViews(
                activity,
                ReboundAnimatorType.BOTTOM_TO_TOP,
                null,
                headerView,
                activity.findViewById(R.id.warning_message_view_container),
                activity.findViewById(R.id.offer_details_outer_container),
                informativeView,
                activity.findViewById(R.id.chart_container),
                footerView,
                activity.actionButton
            )
        }
    }

    // Intents
    private lateinit var subscription: Subscriptions
    /**
     * Set once in onCreate from a required extra; most of the binding and both server calls depend
     * on it.
     */
    private lateinit var offer: DataRatingPlan
    /**
     * Nullable because the extra may be missing; it is only read for base offers that are not
     * shared.
     */
    private var plan: Plan? = null
    // the Call to Action button
    private lateinit var actionButton: Button
    // CMS messages
    private lateinit var CMS_CODE_BUY_TURBO_CHARGER: String
    private lateinit var CMS_CODE_TURBO_CHARGER_BASE_OFFER_WARNING: String
    private lateinit var CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_WARNING: String
    private lateinit var CMS_CODE_TURBO_CHARGER_OFFER_SIZE_MESSAGE: String
    private lateinit var CMS_CODE_TURBO_CHARGER_BASE_OFFER_HEADER: String
    private lateinit var CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_HEADER: String
    private lateinit var CMS_CODE_TURBO_CHARGER_BASE_OFFER_FOOTER: String
    private lateinit var CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_FOOTER: String

    /**
     * Shared exit path: the toolbar back button, system back and the end of onActivityResult all
     * close the screen here with the stay-visible and slide-to-bottom transition.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.my_data_packets_capitalized)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {

    }

    /**
     * Toolbar back behaves the same as system back.
     */
    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {
    }

    /**
     * Shows a loading dialog first and hands it to the buy callback. The URL is the offers URL
     * plus "/turbo", then formatted with userId and serviceId, so the base URL must carry two
     * placeholders in that order. The JSON body holds the password plus offerId, serialized with a
     * default Gson.
     */
    fun submitTurboChargerRequest(password: String?) {
        val loadingDialog =
            LoadingDialog(this, R.string.please_wait, R.string.processing_request)
                .apply {
                    showDialog()
                }
        val callback = TurboChargerBuyCallback(this, loadingDialog)
        val serviceId = subscription.getServiceId()
        val userId = UserData.getInstance(this).getCustomer().getUserId()
        val urlFormat = ApiEndpoints.getOffersUrl() +
                "/turbo"
        // A placeholder count that does not match the two arguments makes String.format throw
        // before any request is made.
        val url = String.format(urlFormat, userId, serviceId)

        // body
        val body = o_2.hashMapOf("password", password)
        body["offerId"] = offer.getOfferId()
        val strBody = GsonBuilder().create().toJson(body)

        // server call
        TaskLauncher(this, url, strBody, callback)
    }

    /**
     * Collects the offer's name, size, price and base flag, plus the subscription's category and
     * billing type, under localized parameter keys. It then logs the event to every analytics tool
     * under the name taken from eventNameRes.
     */
    fun trackAnalyticsEvent(eventNameRes: Int) {
        val eventParams: HashMap<String, String?> = HashMap<String, String?>().apply {
            put(getString(R.string.name_event_param), offer.getDescription())
            put(getString(R.string.size_event_param), offer.formattedLimit)
            put(getString(R.string.price_event_param), offer.getTurboButtonPrice().toString())
            put(
                getString(R.string.base_offer_event_param),
                if (offer.isBaseOffer)
                    getString(R.string.yes)
                else
                    getString(R.string.no)
            )
            put(getString(R.string.service_category_event_param), subscription.getServiceCategory())
            put(getString(R.string.billing_type_event_name), subscription.getBillingType().toString())
        }
        AnalyticsLogger.logEvent2(
            this,
            AnalyticsTool.ALL,
            getString(eventNameRes),
            eventParams
        )
    }

    /**
     * Handles only request code 15 from startTransactionSuccessful. RESULT_OK is set first, so the
     * caller sees success even if the returned data lacks extras. When both the service and the
     * transaction-type strings are present, they are copied into a fresh intent that replaces that
     * result. The screen then closes in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 15) {
            setResult(Activity.RESULT_OK)
            // Forward the service and the transaction type to the caller
            if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null
                && data.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE") != null
            ) {
                val returnIntent = Intent()
                returnIntent.apply {
                    // forward the service
                    putExtra(
                        "com.raldelix.miclaro.EXTRA_SERVICE",
                        data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE")
                    )
                    // forward the transactionType
                    putExtra(
                        "com.raldelix.miclaro.TRANSACTION_TYPE",
                        data.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE")
                    )
                }
                setResult(Activity.RESULT_OK, returnIntent)
            }
            onDialogConfirmed()
        }
    }

    override fun onBackPressed() {
        onDialogConfirmed()
    }

    /**
     * Order matters: the layout must be set before findViewById, and the extras and CMS keys must
     * be read before the request and the analytics event use them. A missing offer or subscription
     * extra makes its non-null cast throw, while a missing plan just leaves null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.turbo_charger_for_offer_activity_layout)
        actionButton = findViewById(R.id.action_button)
        offer = intent.getSerializableExtra("com.raldelix.miclaro.OFFER_INFORMATION") as DataRatingPlan
        plan = intent.getSerializableExtra("com.raldelix.miclaro.PLAN") as Plan?
        subscription = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions
        // initialize the CMS-messages'-codes
        CMS_CODE_BUY_TURBO_CHARGER =
                getString(R.string.cms_mobile_buy_turbo_charger)
        CMS_CODE_TURBO_CHARGER_BASE_OFFER_WARNING =
                        getString(R.string.cms_mobile_turbo_charger_base_offer_warning)
        CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_WARNING =
                                getString(R.string.cms_mobile_turbo_charger_additional_offer_warning)
        CMS_CODE_TURBO_CHARGER_OFFER_SIZE_MESSAGE =
                                        getString(R.string.cms_mobile_turbo_charger_offer_size_message)
        CMS_CODE_TURBO_CHARGER_BASE_OFFER_HEADER =
                                            getString(R.string.cms_mobile_turbo_charger_base_offer_header)
        CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_HEADER =
                                                getString(R.string.cms_mobile_turbo_charger_additional_offer_header)
        CMS_CODE_TURBO_CHARGER_BASE_OFFER_FOOTER =
                                                    getString(R.string.cms_mobile_turbo_charger_base_offer_footer)
        CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_FOOTER =
                                                        getString(R.string.cms_mobile_turbo_charger_additional_offer_footer)
        // initialize the toolbar
        initToolbar()
        // prepare the CMS codes
        val cmsCodes = ArrayList<String>().apply {
            add(CMS_CODE_BUY_TURBO_CHARGER)
            add(CMS_CODE_TURBO_CHARGER_BASE_OFFER_WARNING)
            add(CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_WARNING)
            add(CMS_CODE_TURBO_CHARGER_OFFER_SIZE_MESSAGE)
            add(CMS_CODE_TURBO_CHARGER_BASE_OFFER_HEADER)
            add(CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_HEADER)
            add(CMS_CODE_TURBO_CHARGER_BASE_OFFER_FOOTER)
            add(CMS_CODE_TURBO_CHARGER_ADDITIONAL_OFFER_FOOTER)
        }
        val callback = TurboChargerOfferCallback(this)
        // make the server call to obtain the messages from the CMS
        TaskLauncher(this, cmsCodes, callback, true)
        // Logged on every creation, after the CMS request has been launched.
        trackAnalyticsEvent(R.string.query_turbo_charger_for_offer_event_name)
    }

    override fun onPause() {
        super.onPause()
        // click listener cleanup
        actionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // click listener initialization
        actionButton.setOnClickListener(
            DispatchingClickListener(
                this,
                11
            )
        )
    }
}
