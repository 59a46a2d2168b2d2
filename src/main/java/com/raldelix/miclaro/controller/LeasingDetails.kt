/*
 * Displays the payment progress, amounts and dates of one leasing. onCreate binds the views, hides
 * the main container, then starts a TaskLauncher with a CMS message identifier and a
 * LeasingDetailsCallback. The JvmStatic companion functions are the only way in from outside to
 * the private views. They fill the texts, configure the steps chart, return the container so it
 * can be shown, and run the entrance animation. The launching intent's action decides both the
 * exit transition and the entrance direction.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.customviews.charts.CustomStepsChartView
import com.raldelix.miclaro.customviews.charts.StepsChartConfig
import com.raldelix.miclaro.entities.balance.planes.Leasings
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType

/**
 * Shows the single leasing passed in the "com.raldelix.miclaro.LEASING" extra. The content stays
 * hidden until populated.
 */
class LeasingDetails : BaseActivity() {
    /**
     * Every view field is lateinit and assigned in onCreate, so the companion functions must run
     * only after onCreate.
     */
    private lateinit var itemDescriptionView: TextView
    private lateinit var donePaymentsView: TextView
    private lateinit var monthlyPaymentAmountView: TextView
    private lateinit var remainingPaymentAmountView: TextView
    private lateinit var startDateView: TextView
    private lateinit var endDateView: TextView
    private lateinit var stepsChartView: CustomStepsChartView
    private lateinit var mainContainer: LinearLayout
    private lateinit var taxesInformationView: TextView

    /**
     * True only for this exact action string. The isEmpty check makes a null action count as
     * false.
     */
    fun isOpenedFromDashboard(): Boolean {
        return !TextUtils.isEmpty(this.intent.action) &&
            this.intent.action == "com.raldelix.miclaro.DISPLAY_LEASING_DETAILS_FROM_DASHBOARD"
    }

    /**
     * A dashboard entry exits downward, and any other entry exits to the right, mirroring the
     * entrance direction chosen in startReboundAnimation.
     */
    override fun onDialogConfirmed() {
        finish()
        if (isOpenedFromDashboard()) overridePendingTransition(
            R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom
        )
        else overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun getServiceNumber2() = this.getString(R.string.leasing_alternate_description)

    override fun getToolbarType() = ToolbarType.NAVIGATION

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun onBackButtonClicked2() = onBackPressed()

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    /**
     * onDialogConfirmed runs after super, so its transition replaces the default one.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        this.onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        this.setContentView(R.layout.leasing_details_layout)
        this.itemDescriptionView = this.findViewById(R.id.item_description_view)
        this.donePaymentsView = this.findViewById(R.id.done_payments_view)
        this.monthlyPaymentAmountView = this.findViewById(R.id.monthly_payment_amount_view)
        this.remainingPaymentAmountView = this.findViewById(R.id.remaining_payment_amount_view)
        this.startDateView = this.findViewById(R.id.start_date_view)
        this.endDateView = this.findViewById(R.id.end_date_view)
        this.stepsChartView = this.findViewById(R.id.steps_chart_view)
        this.mainContainer = this.findViewById(R.id.main_container)
        this.mainContainer.visibility = View.GONE
        this.taxesInformationView = this.findViewById(R.id.taxes_information_view)
        this.initToolbar()
        // The same identifier goes to the callback and to the launcher.
        val cmsMessageIdentifier = this.getString(R.string.cms_mobile_leasing_taxes_message)

        val callback = LeasingDetailsCallback(this, cmsMessageIdentifier)
        TaskLauncher(
            this, cmsMessageIdentifier,
            callback, true
        )
        AnalyticsLogger.logEvent2(
            this, AnalyticsTool.ALL,
            this.getString(R.string.query_leasing_details_event_param), null
        )
    }

    companion object {
        /**
         * Total payments become the step count and done payments the filled steps. For example, 12
         * payments with 4 done fill 4 of 12 steps green, with white gaps, animated linearly over
         * the integer duration. The width comes from the caller.
         */
        @JvmStatic
        fun bindStepsChart(leasingDetailsActivity: LeasingDetails, leasing: Leasings.Leasing, chartWidth: Int) {
            val stepsChartConfig = StepsChartConfig().apply {
                setTotalSteps(leasing.getTotalPayments())
                setStepsToComplete(leasing.getDonePayments())
                setBackgroundColorToSuvaGrey()
                setDefaultRadius()
                setDefaultGapBetweenSteps()
                setStepsFillColorResourceId(R.color.bright_green)
                setAnimationDuration(leasingDetailsActivity.resources.getInteger(R.integer.steps_chart_animation_duration))
                setAnimationInterpolator(LinearInterpolator())
                setStepsGapFillColorResourceId(R.color.white)
                enableRoundedCorners()
                setChartWidth(chartWidth)
            }
            leasingDetailsActivity.stepsChartView.setStepsChartProperties(stepsChartConfig)
        }

        @JvmStatic
        fun getMainContainer(leasingDetailsActivity: LeasingDetails): LinearLayout {
            return leasingDetailsActivity.mainContainer
        }

        @JvmStatic
        fun populateDetails(leasingDetailsActivity: LeasingDetails, taxesInformation: String) {
            val leasing = leasingDetailsActivity.intent
                .getSerializableExtra("com.raldelix.miclaro.LEASING") as Leasings.Leasing
            leasingDetailsActivity.itemDescriptionView.text = leasing.getItemDescription()
            val listener = DialogActionListener(leasingDetailsActivity, leasing)
            val stepsChartConfig = StepsChartConfig()
            stepsChartConfig.setOnViewDrawnCallback(listener)
            leasingDetailsActivity.stepsChartView.setStepsChartProperties(stepsChartConfig)
            // Fills the placeholders in the template. For example, 4 done of 12 puts "4" at the
            // lower limit placeholder and "12" at the upper.
            leasingDetailsActivity.donePaymentsView.text =
                leasingDetailsActivity.getString(R.string.leasing_done_payments)
                    .replace(
                        leasingDetailsActivity.getString(R.string.placeholder_lower_limit),
                        leasing.getDonePayments().toString()
                    )
                    .replace(
                        leasingDetailsActivity.getString(R.string.placeholder_upper_limit),
                        leasing.getTotalPayments().toString()
                    )
            // One formatter is reused for all four values. The two money amounts must be formatted
            // before setFormatType switches it to short-month dates for the start and end dates.
            val formatter = StringFormatter(
                leasingDetailsActivity, leasing.getPaymentAmount().toString(),
                StringFormatter.FormatType.MONEY_FOR_PRESENTATION
            )
            leasingDetailsActivity.monthlyPaymentAmountView.text = formatter.format()
            formatter.setUnFormattedString(leasing.getRemainingAmount().toString())
            leasingDetailsActivity.remainingPaymentAmountView.text = formatter.format()
            formatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME)
            formatter.setUnFormattedString(leasing.getStartDate())
            leasingDetailsActivity.startDateView.text = formatter.format()
            formatter.setUnFormattedString(leasing.getEndDate())
            leasingDetailsActivity.endDateView.text = formatter.format()
            // Text supplied by the caller, not read from the leasing.
            leasingDetailsActivity.taxesInformationView.text = taxesInformation
        }

        @JvmStatic
        fun startReboundAnimation(activity: LeasingDetails) {
            ReboundAnimations.animateViews(
                activity,
                if (activity.isOpenedFromDashboard()) ReboundAnimatorType.BOTTOM_TO_TOP
                else ReboundAnimatorType.RIGHT_TO_LEFT, null,
                activity.itemDescriptionView, activity.stepsChartView, activity.donePaymentsView,
                activity.findViewById<View>(R.id.leasing_amounts_container),
                activity.findViewById<View>(R.id.leasing_dates_container), activity.taxesInformationView
            )
        }
    }
}
