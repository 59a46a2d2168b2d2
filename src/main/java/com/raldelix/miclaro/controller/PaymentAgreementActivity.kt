/*
 * Shows the details of a payment agreement in one of three modes, taken from the launching
 * Intent's action: creating an agreement, or consulting one reached from the menu or from the
 * dashboard. onCreate binds the views and fixes the mode. It also registers the payment-methods
 * launcher and starts background tasks for the header image and the CMS texts. loadAgreementInfo
 * picks the agreement source for the mode (Intent extras, the cache, or a task keyed by the
 * subscription's service id) and then calls queryServiceDetails, whose task callback receives the
 * CMS params, payment object and ban. bindAgreementViews fills amounts, dates, quote rows and the
 * service section from either a PaExtAgreementAvailabilityInfo or a PaExtInfo.
 * paymentAgreementInfo and mSubscriptionsList are the state that the companion functions read and
 * write.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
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
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfoForSubscriptionCollection
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtQuoteDetail
import com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailabilityInfo
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.raldelix.miclaro.utilities.SubscriptionRowsController
import com.raldelix.miclaro.utilities.ToggleClickListener
import org.joda.time.LocalDateTime
import java.util.ArrayList
import java.util.HashMap

/**
 * The Intent's action must be the name of a [ViewModeActivity].
 */
class PaymentAgreementActivity: BaseActivity() {

    /**
     * The agreement being consulted. loadAgreementInfo sets it in both consult modes but leaves it
     * untouched in CREATE mode; setPaymentAgreementInfo can also set it. The PaExtInfo branch of
     * bindAgreementViews, trackAnalyticsEvent outside CREATE mode and setupStepsChart all
     * dereference it with !!, so it must be set before any of them runs.
     */
    private var paymentAgreementInfo: PaExtInfo? = null
    private lateinit var mAgreementAmount: TextView
    private lateinit var mFooterText: TextView
    private lateinit var mTitleMessage: TextView
    private lateinit var mInitialPaymentTitleView: TextView
    private lateinit var mInitialPaymentDateTitleView: TextView
    private lateinit var mInitialPaymentDateValueView: TextView
    private lateinit var mInitialPaymentAmountValueView: TextView
    private lateinit var mMonthlyPaymentTitleView: TextView
    private lateinit var mMonthlyPaymentAmountView: TextView
    private lateinit var mDonePaymentsView: TextView
    private lateinit var mActionButton: Button
    /**
     * Subscriptions whose due amount and payment limit bindAgreementViews fills in.
     * handlePaymentAction sends the whole list to PaymentMethodsActivity and, in CREATE mode,
     * reads element 0, so that path needs at least one entry. onCreate creates the list empty and
     * the code here only appends to it, so binding twice adds the same subscription twice.
     */
    private lateinit var mSubscriptionsList: ArrayList<Subscriptions>
    /**
     * Screen mode parsed from the Intent action in onCreate. Titles, button text, transitions,
     * analytics and the button's action all branch on it.
     */
    private lateinit var activityAction: ViewModeActivity
    private lateinit var mExpandCollapseServicesContainer: FrameLayout
    private lateinit var mServiceInfoContainer: LinearLayout
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * is started. handlePaymentAction launches PaymentMethodsActivity through it in the consult
     * modes.
     */
    private lateinit var paymentMethodsActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Wraps the steps chart. It is hidden in CREATE mode and while the initial payment of a
     * consulted agreement is still open.
     */
    private lateinit var mStepCharContainer : RelativeLayout
    /**
     * Looked up again in bindAgreementViews before the callback-only configuration is set, and
     * reconfigured in full by setupStepsChart.
     */
    private lateinit var mStepsChartView : CustomStepsChartView
    /**
     * Holds the quote-one date and the end date rows. Only the CREATE branch fills them; the
     * PaExtInfo branch hides the container.
     */
    private lateinit var mScheduleQuoteOneContainer : LinearLayout
    private lateinit var mQuoteOneDateTitleView : TextView
    private lateinit var mQuoteOneDateValueView : TextView
    private lateinit var mEndDateTitleView : TextView
    private lateinit var mEndDateValueView : TextView
    /**
     * Expandable list with one dated row per quote detail. It is hidden in CREATE mode and built
     * in the PaExtInfo branch.
     */
    private lateinit var mExpandCollapseScheduleDateContainer : FrameLayout
    /**
     * Constant names must match the Intent action exactly, since onCreate converts the action with
     * valueOf.
     */
    enum class ViewModeActivity{
        CREATE,
        CONSULT_FROM_MENU,
        CONSULT_FROM_DASHBOARD
    }

    /**
     * Closes the screen with an exit animation that mirrors the entry: CREATE slides out to the
     * right, and the consult modes slide down while the screen below stays visible.
     * overridePendingTransition is called right after finish so it applies to that finish.
     */
    override fun onDialogConfirmed() {
        finish()
        if(ViewModeActivity.CREATE.equals(activityAction)){
            overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
        } else {
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        }
    }

    /**
     * Returns a title string rather than a number: the create-agreement title in CREATE mode and
     * the plain agreement title in both consult modes.
     */
    override fun getServiceNumber(): String {
        if(activityAction == ViewModeActivity.CREATE){
            return resources.getString(R.string.create_payment_agreement)
        }
        return resources.getString(R.string.payment_agreement)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    /**
     * The toolbar back button takes the same close path as a confirmed dialog, with the same
     * mode-dependent animation.
     */
    override fun onBackButtonClicked() {
        onDialogConfirmed()
    }

    /**
     * Binds the views with the data of the given payment information object, which is either a
     * [PaExtAgreementAvailabilityInfo] or a [PaExtInfo].
     *
     * @param params Data map used to fill CMS texts.
     * @param datA The payment information object, optionally followed by its
     *             [OwnBillableSubscriptions].
     */
    fun bindAgreementViews(params: Map<String, String>?, vararg datA: Any?)
    {
        // datA must hold at least one element, or this indexing throws. An optional second element
        // is cast to OwnBillableSubscriptions, so a value of any other type throws
        // ClassCastException there.
        val paymentInfoObject = datA[0]
        var billableInfo : OwnBillableSubscriptions? = null
        if (datA.size > 1)
            billableInfo = datA[1] as OwnBillableSubscriptions?
        if (activityAction != null) {
            // Each label takes the CMS text from params when present and non-empty, otherwise the
            // string resource. The same rule applies to every getCmsMessageOrDefault call below.
            mTitleMessage.text = getCmsMessageOrDefault(
                params,
                CmsMessageInformation.AGREEMENT_AMOUNT_TEXT_WITH_COLON.value,
                getString(R.string.amount_agreements_with_colon)
            )
            mInitialPaymentDateTitleView.text = getCmsMessageOrDefault(
                params,
                CmsMessageInformation.INITIAL_PAYMENT_DATE_WITH_COLON_TEXT.value,
                getString(R.string.date_initial_payment_with_colon)
            )
            mInitialPaymentTitleView.text = getCmsMessageOrDefault(
                params,
                CmsMessageInformation.INITIAL_PAYMENT_WITH_COLON_TEXT.value,
                getString(R.string.initial_payment_with_colon)
            )
            mMonthlyPaymentTitleView.text = getCmsMessageOrDefault(
                params,
                CmsMessageInformation.MONTHLY_QUOTE_TEXT.value,
                getString(R.string.monthly_fee)
            )
            // Starts empty, so a payment object of neither type leaves listSubs empty. That sends
            // the service section down the multi-service branch below with no rows.
            var listSubs : List<Subscriptions> = ArrayList<Subscriptions>()
            when (paymentInfoObject) {
                is PaExtAgreementAvailabilityInfo -> {
                    // Creation data: only the first subscription gets due fields. It is marked as
                    // the initial quote with the initial quote's date and amount, so subscriptions
                    // and quotes must both be non-empty.
                    val subscription : Subscriptions = paymentInfoObject.subscriptions[0]
                    subscription.setInitialQuote(true)
                    subscription.setServicePaymentLimit(paymentInfoObject.initialQuote.expectedPaymentDate)
                    subscription.setServiceDueAmount(paymentInfoObject.initialQuote.quoteAmount.toString())
                    // Billable data is applied before the subscription is added, so the copy in
                    // mSubscriptionsList already carries it.
                    applyBillableSubscriptionData(params, subscription, billableInfo)
                    mSubscriptionsList.add(subscription)
                    // Before the agreement exists there is no progress to chart and no list of
                    // quote dates, so both containers are hidden.
                    mStepCharContainer.visibility = View.GONE
                    mExpandCollapseScheduleDateContainer.visibility = View.GONE
                    mAgreementAmount.text = formatValue(
                        StringFormatter.FormatType.MONEY_FOR_PRESENTATION,
                        paymentInfoObject.agreementAmount.toString()
                    )
                    mInitialPaymentDateValueView.text = formatValue(
                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME,
                        paymentInfoObject.initialQuote.expectedPaymentDate
                    )
                    mInitialPaymentAmountValueView.text = formatValue(
                        StringFormatter.FormatType.MONEY_FOR_PRESENTATION,
                        paymentInfoObject.initialQuote.quoteAmount.toString()
                    )
                    // The monthly amount comes from the first entry of quotes. The quote-one date
                    // below uses the same entry.
                    mMonthlyPaymentAmountView.text = formatValue(
                        StringFormatter.FormatType.MONEY_FOR_PRESENTATION,
                        paymentInfoObject.quotes[0].quoteAmount.toString()
                    )
                    mQuoteOneDateTitleView.text = getCmsMessageOrDefault(
                        params,
                        CmsMessageInformation.QUOTE_ONE_DATE_WITH_COLON_TEXT.value,
                        getString(R.string.date_payment_quote_one_with_colon)
                    )
                    mQuoteOneDateValueView.text = formatValue(
                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME,
                        paymentInfoObject.quotes[0].expectedPaymentDate
                    )
                    mEndDateTitleView.text = getCmsMessageOrDefault(
                        params,
                        CmsMessageInformation.END_DATE_WITH_COLON_TEXT.value,
                        getString(R.string.end_date_with_colon)
                    )
                    mEndDateValueView.text = formatValue(
                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME,
                        paymentInfoObject.agreementEndDate
                    )
                    // listSubs takes the full subscription list while mSubscriptionsList got only
                    // the first entry. With several services the screen shows all of them in the
                    // expandable list.
                    listSubs = paymentInfoObject.subscriptions
                }
                is PaExtInfo -> {
                    // Flag holding 1 while the initial payment has no closed date (still open) and
                    // 0 once it is closed. It decides which quote the subscription is due for and
                    // whether the chart shows.
                    var isInitialQuote = 0
                    mScheduleQuoteOneContainer.visibility = View.GONE
                    // This branch uses datA[0] only for its type check. All values come from
                    // paymentAgreementInfo, which must already be set and must have a non-null
                    // initialPayment.
                    if (paymentAgreementInfo!!.initialPayment!!.closedDate == null)
                        isInitialQuote = 1
                    val paObject = paymentAgreementInfo
                    val subscription : Subscriptions? = paObject!!.subscriptions[0]
                    // Billable data is applied whether or not the subscription is added to
                    // mSubscriptionsList below.
                    applyBillableSubscriptionData(params, subscription!!, billableInfo)
                    if (isInitialQuote != 0) {
                        subscription.setInitialQuote(true)
                        subscription.setServicePaymentLimit(paObject.initialPayment.scheduledDate)
                        subscription.setServiceDueAmount(paObject.initialPayment.scheduledAmount.toString())
                        mSubscriptionsList.add(subscription)
                    }else{
                        // Picks the next quote due: the first quote detail in list order with no
                        // closed date. For example, details closed, closed, open, open give the
                        // third. If every detail is closed, the subscription is not added at all.
                        var payScheduledQuote: PaExtQuoteDetail? = null
                        for (p in paObject.quoteDetails){
                            if (p.closedDate == null){
                                payScheduledQuote = p
                                break
                            }
                        }
                        if(payScheduledQuote!=null) {
                            subscription.setInitialQuote(false)
                            subscription.setServicePaymentLimit(payScheduledQuote.scheduledDate)
                            subscription.setServiceDueAmount(payScheduledQuote.scheduledAmount.toString())
                            mSubscriptionsList.add(subscription)
                        }
                    }

                    // The initial payment rows show the scheduled date and amount whether or not
                    // that payment is closed.
                    mAgreementAmount.text = formatValue(
                        StringFormatter.FormatType.MONEY_FOR_PRESENTATION,
                        paymentAgreementInfo!!.agreementAmount.toString()
                    )
                    mInitialPaymentDateValueView.text = formatValue(
                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME,
                        paymentAgreementInfo!!.initialPayment.scheduledDate
                    )
                    mInitialPaymentAmountValueView.text = formatValue(
                        StringFormatter.FormatType.MONEY_FOR_PRESENTATION,
                        paymentAgreementInfo!!.initialPayment.scheduledAmount.toString()
                    )
                    // Repeats the first-open-quote search for the monthly amount. If no quote is
                    // open, the value stays null and goes to formatValue as null content.
                    var quoteScheduledAmount: String? = null
                    for (plazo in paymentAgreementInfo!!.quoteDetails) {
                        if (plazo.closedDate == null) {
                            quoteScheduledAmount = plazo.scheduledAmount.toString()
                            break
                        }
                    }
                    mMonthlyPaymentAmountView.text = formatValue(
                        StringFormatter.FormatType.MONEY_FOR_PRESENTATION,
                        quoteScheduledAmount
                    )

                    // Completed quotes are the total count minus the pending count. For example,
                    // quoteCount 12 and pendingCount 9 give 3.
                    val donePayments =
                        paymentAgreementInfo!!.quoteCount - paymentAgreementInfo!!.pendingCount
                    // Fills the QUOTE_X_OF_Y text by swapping the lower placeholder for done
                    // payments and the upper one for quoteCount. With the example above, the text
                    // reads 3 of 12.
                    val donePaymentsTxt = paymentAgreementInfo?.let {
                        getCmsMessageOrDefault(
                            params,
                            CmsMessageInformation.QUOTE_X_OF_Y.value,
                            getString(R.string.leasing_done_payments)
                        ).toString()
                            .replace(getString(R.string.placeholder_lower_limit), donePayments.toString())
                            .replace(getString(R.string.placeholder_upper_limit), it.quoteCount.toString())
                    }
                    mDonePaymentsView.text = donePaymentsTxt.toString()
                    // The chart is skipped while the initial payment is open, because no monthly
                    // quote can be done yet.
                    if(isInitialQuote != 0) {
                        mStepCharContainer.visibility = View.GONE
                    }else {

                        // The chart first gets a config that only carries an on-drawn callback
                        // built with this activity and donePayments. setupStepsChart takes the
                        // completed count and the chart width to build the full configuration.
                        val onViewDrawnCallback: MultiActionListener =
                            MultiActionListener(this, donePayments)
                        val chartConfig = StepsChartConfig()
                        chartConfig.setOnViewDrawnCallback(onViewDrawnCallback)
                        mStepsChartView = findViewById(R.id.steps_chart_view)
                        mStepsChartView.setStepsChartProperties(chartConfig)
                    }
                        // From here on the quote-date list is built whatever the initial-quote
                        // flag is.
                        listSubs = paymentAgreementInfo!!.subscriptions
                        mExpandCollapseScheduleDateContainer!!.findViewById<TextView>(R.id.title_view).text =
                            getCmsMessageOrDefault(
                                params,
                                CmsMessageInformation.QUOTES_PAYMENT_LIMIT_DATE.getValue(),
                                getString(R.string.date_payment_quote)
                            )
                        // The footer line of the shared expandable layout is not used for the
                        // quote-date list.
                        mExpandCollapseScheduleDateContainer!!.findViewById<View>(R.id.footer_text_view).visibility = View.GONE

                        val rowsController = SubscriptionRowsController()

                        val expandableContainer = mExpandCollapseScheduleDateContainer
                        val contentContainerLayout = expandableContainer!!.findViewById<ViewGroup>(R.id.content_container)
                        val beforeViewSeparator =
                            mExpandCollapseScheduleDateContainer!!.findViewById<View>(R.id.main_container)
                        val afterViewSeparator =
                            mExpandCollapseScheduleDateContainer!!.findViewById<View>(R.id.expand_collapse_container_view)
                        val expandCollapseImageContainer =
                            mExpandCollapseScheduleDateContainer!!.findViewById<View>(R.id.expand_collapse_image_view_container)
                        val expandCollapseImageView =
                            mExpandCollapseScheduleDateContainer!!.findViewById<ImageView>(R.id.expand_collapse_image_view)
                        val quotesList = paymentAgreementInfo?.quoteDetails
                        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
                        // Rows are inflated only into an empty container, so a second bind does
                        // not duplicate the quote rows.
                        if (contentContainerLayout.childCount == 0) {
                            var quoteDetailQuote: View
                            if (quotesList != null) {
                                for (quote in quotesList) {
                                    quoteDetailQuote =
                                        layoutInflater.inflate(
                                            R.layout.expand_collapse_scheduled_date,
                                            contentContainerLayout,
                                            false
                                        )
                                    quoteDetailQuote.findViewById<ImageView>(R.id.ic_image_view)
                                        .setImageResource(R.drawable.calendar_circle_dark_grey)
                                    // The row title puts graphQuoteNumber into the quote format
                                    // string. For example, number 3 fills it with "3".
                                    quoteDetailQuote.findViewById<TextView>(R.id.txt_message_title).text =
                                        String.format(
                                            getString(R.string.quote),
                                            quote.graphQuoteNumber.toString()
                                        )
                                    // Each row shows the quote's scheduled date in the
                                    // short-month-name format, the same format used for the other
                                    // dates on screen.
                                    val scheduleContent: String = StringFormatter(
                                        this,
                                        quote.scheduledDate,
                                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME
                                    ).format()
                                    quoteDetailQuote.findViewById<TextView>(R.id.txt_content).text =
                                        scheduleContent
                                    // Rows are added in quoteDetails order, so the list shows
                                    // quotes in the order the agreement returns them.
                                    contentContainerLayout.addView(quoteDetailQuote)
                                }
                            }
                        }
                        // The toggle gets the rows controller, the container, both separator
                        // views, the content container and the arrow image, so one tap can expand
                        // or collapse the quote list.
                        expandCollapseImageContainer.setOnClickListener(
                            ToggleClickListener(
                                rowsController,
                                expandableContainer!!,
                                beforeViewSeparator,
                                afterViewSeparator,
                                contentContainerLayout,
                                expandCollapseImageView,
                                1
                            )
                        )

                        // Only the PaExtInfo path logs an event here. bindAgreementViews does not
                        // call trackAnalyticsEvent in the CREATE branch.
                        trackAnalyticsEvent()
                }
            }

            // The footer and the disclaimer below are set for both payment object types.
            mFooterText.text = getCmsMessageOrDefault(
                params,
                CmsMessageInformation.ACP_DO_NOT_INCLUDE_PENDING_BALANCE.value,
                getString(R.string.acp_do_not_include_pending_balance)
            )
            // The button confirms creation in CREATE mode and starts payment in both consult
            // modes, which matches the two paths in handlePaymentAction.
            mActionButton.text = if(activityAction == ViewModeActivity.CREATE) {
                getCmsMessageOrDefault(
                    params,
                    CmsMessageInformation.PAYMENT_AGREEMENT_CREATION_CONFIRMATION_BUTTON_TEXT.value,
                    getString(R.string.confirm)
                )
            }else{
                getCmsMessageOrDefault(
                    params,
                    CmsMessageInformation.PAYMENT_AGREEMENT_PAYMENT_BUTTON_TEXT.value,
                    getString(R.string.pay)
                )
            }


            findViewById<TextView>(R.id.disclaimer_text_view).text = getCmsMessageOrDefault(
                params,
                CmsMessageInformation.PAYMENT_AGREEMENT_DISCLAIMER.value,
                getString(R.string.payment_agreement_disclaimer)
            )

            // With exactly one subscription, a single service card shows its picture, nickname,
            // number and category. With zero or several, the card is hidden and the expandable
            // services list is used.
            if (listSubs.size == 1) {
                findViewById<View>(R.id.services_info_container).visibility = View.GONE
                val singleSubscription: Subscriptions = listSubs[0]
                SubscriptionRowsController.populateSubscription(this, singleSubscription)
                // The static background is cleared before the picture is loaded in the background,
                // with the loading view handed in as progress and the service's default small
                // image as fallback.
                mServiceInfoContainer.findViewById<View>(R.id.minimized_service_picture).background = null
                val pictView: ImageView = mServiceInfoContainer.findViewById(R.id.minimized_service_picture)
                val progress: View =
                    mServiceInfoContainer.findViewById(R.id.minimized_service_picture_loading)
                AsyncTaskExecutionHelper(this).setSubscriptionPicture(
                    singleSubscription,
                    pictView,
                    singleSubscription.defaultSmallImageResourceId,
                    progress,
                    resources.getDimensionPixelSize(R.dimen.service_selection_service_pic_width)
                )
                mServiceInfoContainer.findViewById<TextView>(R.id.service_nickname).text =
                    singleSubscription.serviceNicknameIfAvailable
                val numberView: TextView = mServiceInfoContainer.findViewById(R.id.service_phone_number)
                // The number appears as a second line only when the service has a nickname;
                // without one, the number view is hidden.
                if (!StringUtils.isNullOrEmpty(singleSubscription.serviceNickname)) {
                    numberView.visibility = View.VISIBLE
                    numberView.text = singleSubscription.serviceNumber
                } else {
                    numberView.visibility = View.GONE
                }

                val categoryView: TextView = mServiceInfoContainer.findViewById(R.id.service_type)
                // The category line is made visible explicitly, so it shows even if the layout
                // starts it hidden.
                categoryView.text = singleSubscription.serviceCategoryDescription
                categoryView.visibility = View.VISIBLE

            } else {
                mServiceInfoContainer.visibility = View.GONE
                mExpandCollapseServicesContainer.findViewById<TextView>(R.id.title_view).text =
                    getCmsMessageOrDefault(
                        params,
                        CmsMessageInformation.SERVICES_RELATED_TO_PAYMENT_AGREEMENT.value,
                        getString(R.string.services_relate_this_agreement)
                    )
                mExpandCollapseServicesContainer.findViewById<TextView>(R.id.footer_text_view).text =
                    getCmsMessageOrDefault(
                        params,
                        CmsMessageInformation.INCLUDE_ALL_SERVICES_SAME_BILL.value,
                        getString(R.string.includes_all_services_in_same_account)
                    )
                val rowsController = SubscriptionRowsController()

                val expandableContainer = mExpandCollapseServicesContainer
                val contentContainerLayout = expandableContainer!!.findViewById<ViewGroup>(R.id.content_container)
                val beforeViewSeparator =
                    mExpandCollapseServicesContainer.findViewById<View>(R.id.main_container)
                val afterViewSeparator =
                    mExpandCollapseServicesContainer.findViewById<View>(R.id.expand_collapse_container_view)
                val expandCollapseImageContainer =
                    mExpandCollapseServicesContainer.findViewById<View>(R.id.expand_collapse_image_view_container)
                val expandCollapseImageView =
                    mExpandCollapseServicesContainer.findViewById<ImageView>(R.id.expand_collapse_image_view)

                // Subscriptions are populated before addSubscriptionRows builds the rows from
                // them.
                SubscriptionRowsController.populateSubscriptions(this, listSubs)

                rowsController.addSubscriptionRows(
                    this,
                    mExpandCollapseServicesContainer,
                    contentContainerLayout,
                    beforeViewSeparator,
                    afterViewSeparator,
                    expandCollapseImageContainer,
                    expandCollapseImageView,
                    listSubs
                )

            }
        }
        // The main container is shown before animating the sections in. The direction matches the
        // entry transition: right to left for CREATE, bottom to top for the consult modes.
        findViewById<View>(R.id.main_container).visibility = View.VISIBLE
        ReboundAnimations.animateViews(
            this,
            if (ViewModeActivity.CREATE.equals(activityAction)) ReboundAnimatorType.RIGHT_TO_LEFT else ReboundAnimatorType.BOTTOM_TO_TOP,
            null,
            findViewById<View>(R.id.banner_container),
            findViewById<View>(R.id.creation_date_main_container),
            findViewById<View>(R.id.payment_main_container),
            mExpandCollapseServicesContainer,
            findViewById<View>(R.id.leasing_amounts_container),
            mStepCharContainer,
            mScheduleQuoteOneContainer,
            mExpandCollapseScheduleDateContainer,
            mFooterText,
            findViewById<View>(R.id.disclaimer_text_view),
            mActionButton
        )
    }


    /**
     * Queries the information of the given service while a loading dialog is shown.
     *
     * @param params Contains the CMS messages.
     * @param ban The service's ban.
     * @param serviceNumber The service number used for the query.
     * @param paymentInfoObject The payment information object handed to the query's callback.
     */
    fun queryServiceDetails(params: Map<String, String>?, ban: String?, serviceNumber: String?, paymentInfoObject: Any?)
    {
        // The loading dialog is not shown here; it is handed to PaymentAgreementCallback together
        // with the CMS params, the payment object and the ban.
        val loadingDialog = LoadingDialog(
            this, R.string.please_wait, R.string.quering_information
        )
        // The service number is converted to the plain phone-number format and passed to
        // TaskLauncher as the query argument.
        val serviceName: String = StringFormatter(this@PaymentAgreementActivity)
            .setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            .setUnFormattedString(serviceNumber)
            .format()
        val task =
            PaymentAgreementCallback(
                this,
                loadingDialog,
                params,
                paymentInfoObject,
                ban
            )
        TaskLauncher(this, serviceName, task)

    }

    /**
     * @return the given content formatted with the given format type
     */
    fun formatValue(formatType: StringFormatter.FormatType, content: String?): String {
        // Shortcut for the constructor form of StringFormatter that takes the content and the
        // format type together. Null content is passed through unchanged.
        return StringFormatter(this, content, formatType).format()
    }

    /**
     * Track the corresponding Analytics Event
     */
    fun trackAnalyticsEvent(){
        // Event parameters are keyed by string resources. Amount, first quote amount, created date
        // and close date are filled in both modes.
        val params: MutableMap<String, String> =
            HashMap()
        var eventNameID = 0
        // CREATE mode reads the availability info from the Intent extra rather than a field. It
        // logs the current local time as the created date and the last quote's expected date as
        // the close date. For example, three quotes give the close date of quotes[2].
        if(ViewModeActivity.CREATE.equals(activityAction)) {
            eventNameID = R.string.payment_agreement_created_event_name
            val pasubsInfo     = intent.getParcelableExtra<PaExtAgreementAvailabilityInfo>("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO")
            if(pasubsInfo!=null) {
                params[getString(R.string.amount_event_param)] =
                    pasubsInfo.agreementAmount.toString()
                params[getString(R.string.quote_amount_event_param)] =
                    pasubsInfo.quotes.iterator().next().quoteAmount.toString()
                params[getString(R.string.created_date_event_param)] = LocalDateTime.now().toString()
                params[getString(R.string.close_date_event_param)] =
                    pasubsInfo.quotes[pasubsInfo.quotes.size - 1].expectedPaymentDate
            }
        }else {
            // Each consult mode maps to its own event name. Any other value leaves id 0.
            eventNameID =
                if(ViewModeActivity.CONSULT_FROM_MENU.equals(activityAction)){
                    R.string.query_open_payment_agreement_details_event_name
                }else if(ViewModeActivity.CONSULT_FROM_DASHBOARD.equals(activityAction)){
                    R.string.query_open_payment_agreement_details_from_dashboard_event_name
                }else{0}
            // Consult modes read paymentAgreementInfo, which must be set and hold at least one
            // quote detail. The first detail's amount and the last detail's expected date are
            // logged, and the start date comes from the agreement.
            params[getString(R.string.amount_event_param)] =
                paymentAgreementInfo!!.agreementAmount.toString()
            params[getString(R.string.quote_amount_event_param)] =
                paymentAgreementInfo!!.quoteDetails.iterator().next().quoteAmount.toString()
            params[getString(R.string.created_date_event_param)] = paymentAgreementInfo!!.agreementStartDate
            params[getString(R.string.close_date_event_param)] =
                paymentAgreementInfo!!.quoteDetails[paymentAgreementInfo!!.quoteDetails.size - 1].expectedPaymentDate
        }
        AnalyticsLogger.logEvent(this, AnalyticsTool.ALL, getString(eventNameID), params)
    }

    /**
     * Handles request code 15 only when it returns RESULT_OK. Any other result leaves the screen
     * open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 15)
        {
                // The EXTRA_SERVICE string is passed back to this activity's caller only when the
                // child returned it. Otherwise a bare RESULT_OK is set.
                if ((data != null) && (data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null)) {
                    val intentData: Intent = Intent()
                    intentData.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"))
                    setResult(Activity.RESULT_OK, intentData)
                } else {
                    setResult(Activity.RESULT_OK)
                }
                // Dropping the cached agreement list makes the next CONSULT_FROM_DASHBOARD load
                // skip the cache and launch PaymentAgreementTaskListener instead.
                CacheFacade.removeCached(CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS)
                onDialogConfirmed() }
    }

    /**
     * System back also runs the close path, so the mode-dependent exit animation applies.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.payment_agreement_activity_layout)

        mSubscriptionsList = ArrayList<Subscriptions>()
        mTitleMessage = findViewById(R.id.txt_title_message)
        mAgreementAmount = findViewById(R.id.txt_amount)
        mFooterText = findViewById(R.id.footer_text)
        mInitialPaymentDateTitleView = findViewById(R.id.initial_payment_date_title_view)
        mInitialPaymentDateValueView = findViewById(R.id.initial_payment_date_value_view)
        mInitialPaymentTitleView = findViewById(R.id.initial_payment_title_view)
        mInitialPaymentAmountValueView = findViewById(R.id.initial_payment_amount_value_view)
        mMonthlyPaymentTitleView = findViewById(R.id.monthly_payment_title_view)
        mMonthlyPaymentAmountView = findViewById(R.id.monthly_payment_amount_view)
        mDonePaymentsView = findViewById(R.id.done_payments_view)
        mActionButton = findViewById(R.id.action_button)
        mStepCharContainer = findViewById(R.id.steps_chart_payment_container)
        mStepsChartView = findViewById(R.id.steps_chart_view)
        mScheduleQuoteOneContainer = findViewById(R.id.schedule_quote_one_container)
        mQuoteOneDateTitleView = findViewById(R.id.quote_one_date_title_view)
        mQuoteOneDateValueView = findViewById(R.id.quote_one_date_value_view)
        mEndDateTitleView = findViewById(R.id.end_date_title_view)
        mEndDateValueView = findViewById(R.id.end_date_value_view)
        mExpandCollapseScheduleDateContainer = findViewById(R.id.expandable_schedule_date_container)
        // A null action fails on the !!, and an action that is not a ViewModeActivity name makes
        // valueOf throw IllegalArgumentException.
        activityAction =
            ViewModeActivity.valueOf(intent.action!!)
        mExpandCollapseServicesContainer = findViewById(R.id.expandable_services_container)
        mServiceInfoContainer = findViewById(R.id.service_info_container)
        paymentMethodsActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActionListener(this, 14)
        )
        // The toolbar is set up after activityAction is known, since getServiceNumber reads it for
        // the title.
        initToolbar()

        val svgImageView: ImageView = findViewById(R.id.ic_image_view)
        val fallback: Drawable? = ContextCompat.getDrawable(this, R.drawable.bill_payment)
        val url: String = CmsMessageInformation.PAYMENT_AGREEMENT_SVG_IMAGE_URL.value

        // The header image task gets the CMS URL, the target view and the bill_payment drawable as
        // fallback. The last argument is false here and true for the CMS text task below.
        TaskLauncher(
            this,
            url,
            PaymentAgreementImageCallback(this, url, svgImageView, fallback),
            false
        )
        // CMS keys requested in the background and handed to PaymentAgreementCallback2 with this
        // activity.
        val requestsCmsMessages =
            ArrayList(
                listOf(
                    CmsMessageInformation.INCLUDE_ALL_SERVICES_SAME_BILL.value,
                    CmsMessageInformation.REQUIRED_PAYMENT_DESCRIPTION.value,
                    CmsMessageInformation.ACP_DO_NOT_INCLUDE_PENDING_BALANCE.value,
                    CmsMessageInformation.PAYMENT_AGREEMENT_DISCLAIMER.value,
                    CmsMessageInformation.AGREEMENT_AMOUNT_TEXT_WITH_COLON.value,
                    CmsMessageInformation.INITIAL_PAYMENT_DATE_WITH_COLON_TEXT.value,
                    CmsMessageInformation.SERVICES_RELATED_TO_PAYMENT_AGREEMENT.value,
                    CmsMessageInformation.QUOTE_X_OF_Y.value,
                    CmsMessageInformation.QUOTES_PAYMENT_LIMIT_DATE.value,
                    CmsMessageInformation.QUOTE_ONE_DATE_WITH_COLON_TEXT.value,
                    CmsMessageInformation.END_DATE_WITH_COLON_TEXT.value,
                    CmsMessageInformation.PAYMENT_AGREEMENT_PAYMENT_BUTTON_TEXT.value,
                    CmsMessageInformation.PAYMENT_AGREEMENT_CREATION_CONFIRMATION_BUTTON_TEXT.value
                )
            )
        TaskLauncher(this, requestsCmsMessages,
            PaymentAgreementCallback2(this), true)

        // The formatter starts with empty input and gets a number only if a subscription is found
        // below.
        val formatter = StringFormatter(this)
            .setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            .setUnFormattedString("")

        // Dashboard mode takes the number from the serialized EXTRA_SERVICE subscription. The
        // other modes take it from the first subscription of the PAYMENT_AGREEMENT_INFORMATION
        // extra.
        if(ViewModeActivity.CONSULT_FROM_DASHBOARD.equals(activityAction)){
            val dashboardSub : Subscriptions? = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
            if(dashboardSub != null) {
                formatter.setUnFormattedString(dashboardSub.serviceNumber)
            }
        }else {
            val pasubsInfo: PaExtInfo? =
                intent.getParcelableExtra("com.raldelix.miclaro.PAYMENT_AGREEMENT_INFORMATION")
            if(pasubsInfo!=null) {
                val subscription : Subscriptions =
                    pasubsInfo.subscriptions.iterator().next()
                formatter.setUnFormattedString(subscription.serviceNumber)
            }
        }

        val serviceNumberFormatted: String = formatter.format()
        // The satisfaction survey is offered only when a non-empty formatted number was obtained.
        if (!TextUtils.isEmpty(serviceNumberFormatted)) {
            f_2.offerSatisfactionSurvey(
                this,
                serviceNumberFormatted,
                TransactionType.VIEW_PAYMENT_AGREEMENT_DETAILS
            )
        }

    }

    /**
     * The listener is removed while paused and a new one is attached in onResume, so the button
     * only reacts while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        mActionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        mActionButton.setOnClickListener(
            SwitchingClickListener(
                this,
                3
            )
        )
    }
    companion object {
        /**
         * Shared zero constant with no other reference in the code here.
         */
        const val DEFAULT_ZERO = 0

        /**
         * Consult modes open PaymentMethodsActivity to pay the agreement. CREATE mode instead
         * starts the creation task for the first subscription's number with the literal "ACP"
         * argument, so mSubscriptionsList must be non-empty there.
         */
        @JvmStatic
        fun handlePaymentAction(activity: PaymentAgreementActivity){
            if (activity.activityAction.equals(ViewModeActivity.CONSULT_FROM_MENU) || activity.activityAction.equals(
                    ViewModeActivity.CONSULT_FROM_DASHBOARD
                )
            ) {
                val p_intent =
                    Intent(activity, PaymentMethodsActivity::class.java)
                // The original extras are copied first, so the transaction type, service list and
                // agreement set below replace any same-named keys. Missing extras fall back to an
                // empty Bundle.
                val b: Bundle = activity.intent.extras ?: Bundle()
                p_intent.putExtras(b)
                p_intent.putExtra(
                    Extras.TRANSACTION_TYPE.toString(),
                    TransactionType.PAY_PAYMENT_AGREEMENT
                )
                p_intent.putExtra(Extras.SERVICE.toString(), activity.mSubscriptionsList)
                p_intent.putExtra(
                    "com.raldelix.miclaro.PAYMENT_AGREEMENT_INFORMATION",
                    activity.paymentAgreementInfo
                )
                // Launching through the registered launcher routes the result to ActionListener
                // rather than onActivityResult.
                activity.paymentMethodsActivityLauncher.launch(p_intent)
                activity.overridePendingTransition(
                    R.anim.activity_transition_from_right,
                    R.anim.activity_transition_to_left
                )
            } else if (activity.activityAction.equals(ViewModeActivity.CREATE)) {
                // The loading dialog for the creation request goes to PaymentAgreementTaskCallback
                // together with the activity.
                val loadingDialog = LoadingDialog(
                    activity, R.string.please_wait, R.string.processing_request
                )
                val task = PaymentAgreementTaskCallback(activity, loadingDialog)
                val serviceNumberFormatter: String = StringFormatter(
                    activity,
                    activity.mSubscriptionsList[0].serviceNumber,
                    StringFormatter.FormatType.PLAIN_PHONE_NUMBER
                ).format()
                TaskLauncher(activity, serviceNumberFormatter, "ACP", task)
            }
        }

        /**
         * Total steps come from quoteCount and completed steps from the argument. For example, 12
         * quotes and 3 completed give 3 of 12 steps in green over a suva grey background.
         * paymentAgreementInfo must be set.
         */
        @JvmStatic
        fun setupStepsChart(
            activity: PaymentAgreementActivity,
            stepsCompleted: Int,
            defaultChartWidth: Int
        ) {

            //Chart configuration
            val stepsChartConfiguration = StepsChartConfig()
            stepsChartConfiguration.totalSteps = activity.paymentAgreementInfo!!.quoteCount
            stepsChartConfiguration.stepsToComplete = stepsCompleted
            stepsChartConfiguration.setBackgroundColorToSuvaGrey()
            stepsChartConfiguration.setDefaultRadius()
            stepsChartConfiguration.setDefaultBackgroundStrokeWidth()
            stepsChartConfiguration.setDefaultGapBetweenSteps()
            stepsChartConfiguration.setStepsFillColorResourceId(R.color.green)
            // The animation duration is read from an integer resource and the interpolator is
            // linear, so the fill advances at a constant rate.
            stepsChartConfiguration.animationDuration =
                activity.resources.getInteger(R.integer.steps_chart_animation_duration)
            stepsChartConfiguration.setAnimationInterpolator(LinearInterpolator())
            stepsChartConfiguration.setStepsGapFillColorResourceId(R.color.suva_grey)
            stepsChartConfiguration.enableRoundedCorners()
            stepsChartConfiguration.chartWidth = defaultChartWidth


            // Applies this full configuration to the chart view that bindAgreementViews first set
            // up with the callback-only config.
            activity.mStepsChartView.setStepsChartProperties(stepsChartConfiguration)
        }

        /**
         * Gives code outside the class access to the private subscription list, returning the same
         * list object rather than a copy.
         */
        @JvmStatic
        fun getSubscriptionsList(activity: PaymentAgreementActivity): ArrayList<Subscriptions> {
            return activity.mSubscriptionsList
        }

        /**
         * Lets code outside the class set the agreement that the PaExtInfo branch, analytics and
         * the chart read.
         */
        @JvmStatic
        fun setPaymentAgreementInfo(activity: PaymentAgreementActivity, paObject: PaExtInfo?) {
            activity.paymentAgreementInfo = paObject
        }

        /**
         * Loads the payment agreement information according to the activity's action
         */
        @JvmStatic
        fun loadAgreementInfo(activity: PaymentAgreementActivity, params: HashMap<String, String>?){
            // Each mode reads a different source. If that source is missing, nothing is queried
            // and the screen is not bound from here.
            when(activity.activityAction){
                // Creation data is read from the Intent but not stored in paymentAgreementInfo; it
                // reaches the query only as the payment object.
                ViewModeActivity.CREATE ->{
                    val creationObject: PaExtAgreementAvailabilityInfo? =
                        activity.intent.getParcelableExtra("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO")
                    if(creationObject!=null ) {
                        activity.queryServiceDetails(
                            params,
                            creationObject.ban,
                            creationObject.subscriptions.iterator().next().serviceNumber,
                            creationObject
                        )
                    }
                }
                // Stored in paymentAgreementInfo before querying, because the PaExtInfo branch of
                // bindAgreementViews reads that field rather than the passed object.
                ViewModeActivity.CONSULT_FROM_MENU ->{
                    val paObject: PaExtInfo? =
                        activity.intent.getParcelableExtra("com.raldelix.miclaro.PAYMENT_AGREEMENT_INFORMATION")
                    activity.paymentAgreementInfo = paObject
                    if(paObject!=null ) {
                        activity.queryServiceDetails(
                            params,
                            paObject.ban,
                            paObject.subscriptions.iterator().next().serviceNumber,
                            paObject
                        )
                    }
                }
                ViewModeActivity.CONSULT_FROM_DASHBOARD ->{
                    val dashboardSubscription: Subscriptions? =
                        activity.intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
                    if(dashboardSubscription!=null ) {
                        // The cached collection is checked first for an agreement matching the
                        // dashboard subscription's number.
                        val paExtInfos = CacheFacade
                            .getCached(CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS)
                        var alreadyFound = false
                        // A missing or empty cache entry, an unparsable one or no match for this
                        // number leaves alreadyFound false. Control then falls through to the task
                        // keyed by serviceId.
                        if (!TextUtils.isEmpty(paExtInfos)) {
                            val paObjects = o_2.fromJson(
                                PaExtInfoForSubscriptionCollection::class.java, paExtInfos
                            )
                            if (paObjects != null && paObjects.containsPaExtInfoForSubscription(
                                    dashboardSubscription.serviceNumber
                                )
                            ) {
                                // The matched agreement is stored before querying, and its own
                                // first subscription supplies the number sent to
                                // queryServiceDetails.
                                activity.paymentAgreementInfo =
                                    paObjects.getPaExtInfoForSubscription(dashboardSubscription.serviceNumber)
                                alreadyFound = true
                                activity.queryServiceDetails(
                                    params,
                                    activity.paymentAgreementInfo!!.ban,
                                    activity.paymentAgreementInfo!!.subscriptions.iterator().next().serviceNumber,
                                    activity.paymentAgreementInfo
                                )
                            }
                        }
                        if(!alreadyFound) {
                            // On a cache miss, the listener gets a loading dialog, the
                            // subscription's number and the CMS params, and the task is launched
                            // with the subscription's serviceId.
                            val listener = PaymentAgreementTaskListener(
                                activity, LoadingDialog(
                                    activity, R.string.please_wait,
                                    R.string.quering_information
                                ),
                                dashboardSubscription.serviceNumber,
                                params
                            )
                            TaskLauncher(
                                activity, dashboardSubscription.serviceId, listener
                            )
                        }
                    }
                }

            }
        }

        /**
         * A non-empty CMS value is rendered as HTML. A null map, a missing key or an empty value
         * returns the default wrapped in a plain SpannableString. For example, a map entry
         * "<b>Pay</b>" yields bold Pay, and no entry yields the default text unchanged.
         */
        @JvmStatic
        fun getCmsMessageOrDefault(
            cmsInfoMap: Map<String, String?>?,
            key: String?,
            defaultText: String?
        ): Spanned? {
            if (cmsInfoMap != null) {
                val cmsMessage = cmsInfoMap[key]
                if (!TextUtils.isEmpty(cmsMessage)) {
                    return HtmlUtils.fromHtml(cmsMessage)
                }
            }

            return SpannableString(defaultText)
        }

        /**
         * Does nothing without billable info. Otherwise it copies the current quote number and the
         * balance, expected payment and reconnection amounts as strings, plus the required-payment
         * text from params, which must then be non-null because of the !!.
         */
        @JvmStatic
        fun applyBillableSubscriptionData(
            params: Map<String, String>?,
            subscription : Subscriptions,
            billableInfo: OwnBillableSubscriptions?,
        ) {
            if (billableInfo != null) {
                subscription.setCurrentQuoteNumber(billableInfo.currentQuoteNumber)
                subscription.setServiceTotalBalance(billableInfo.getBalance().toString())
                subscription.setServiceExpectedPaymentAmount(billableInfo.expectedPaymentAmount.toString())
                subscription.setServiceReconnectionDueAmount(billableInfo.reconnectionAmount.toString())
                subscription.setRequiredPaymentMessage(
                    params!![CmsMessageInformation.REQUIRED_PAYMENT_DESCRIPTION.value]
                )

            }
        }
    }
}
