/*
 * Shows whether a prepaid subscription qualifies for the cambiazo exchange and why. onCreate
 * inflates the binding, reads the Subscriptions extra, launches two coroutines running
 * observeEvents and observeState, then asks CambiazoPrepaidViewModel to load for that subscription
 * and a cache key. The companion's accessors and bindCambiazoState give those observers the
 * activity's binding, subscription and loading dialog and render a DisplayState. Rendering fills a
 * main section and two info rows, then either a discount block or three rule rows, and animates
 * the filled views in from the bottom.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsLogger
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.ui.binding.CambiazoDiscountBinding
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.vewmodel.CambiazoPrepaidViewModel
import com.raldelix.miclaro.vewmodel.DisplayState
import com.raldelix.miclaro.vewmodel.RuleData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class QueryCambiazoPrepaid : BaseInjectedActivity() {
    companion object {
        const val stable = 8

        // Access to the activity's private state for its coroutine observers.
        fun getBinding(activity: QueryCambiazoPrepaid) = activity.binding

        fun getSubscription(activity: QueryCambiazoPrepaid) = activity.subscription

        fun getLoadingDialog(activity: QueryCambiazoPrepaid) = activity.loadingDialog

        /**
         * Each filled view is appended to views in screen order, and only that list is animated,
         * so a view made visible here but not added would appear without the entrance animation.
         */
        fun bindCambiazoState(
            activity: QueryCambiazoPrepaid,
            displayState: DisplayState,
        ) {
            val views = arrayListOf<View>()

            activity.binding.applyForCambiazoTitleView.visibility = View.VISIBLE
            activity.loadImage(
                activity.binding.applyForCambiazoImageView,
                displayState.mainSection.imageUrl,
                displayState.mainSection.placeholderRes
            )
            activity.binding.applyForCambiazoTitleView.setText(displayState.mainSection.titleText)
            views.add(activity.binding.applyForCambiazoImageView)
            views.add(activity.binding.applyForCambiazoTitleView)

            activity.loadImage(
                activity.binding.averageMonthlyConsumptionContainer.imageView,
                displayState.commonInfo.avgConsumptionImageUrl,
                displayState.commonInfo.avgConsumptionPlaceholder
            )
            activity.binding.averageMonthlyConsumptionContainer.titleView.setText(
                displayState.commonInfo.avgConsumptionTitle
            )
            activity.binding.averageMonthlyConsumptionContainer.valueView.text =
                displayState.commonInfo.avgConsumptionValue
            views.add(activity.binding.averageMonthlyConsumptionContainer.root)

            activity.loadImage(
                activity.binding.monthsSinceLastCambiazoContainer.imageView,
                displayState.commonInfo.monthsSinceLastImageUrl,
                displayState.commonInfo.monthsSinceLastPlaceholder
            )
            activity.binding.monthsSinceLastCambiazoContainer.titleView.setText(
                displayState.commonInfo.monthsSinceLastTitle
            )
            activity.binding.monthsSinceLastCambiazoContainer.valueView.text =
                displayState.commonInfo.monthsSinceLastValue
            views.add(activity.binding.monthsSinceLastCambiazoContainer.root)

            val availableSection = displayState.applySection
            val unavailableSection = displayState.nonApplySection

            // The apply section takes precedence: if both sections are present only the discount
            // block is shown, and if neither is, only the main section and the two info rows
            // appear.
            when {
                availableSection != null -> {
                    activity.binding.applyForCambiazoDiscountContainer.visibility = View.VISIBLE
                    activity.binding.discountTitle.text = availableSection.discountText
                    views.add(activity.binding.applyForCambiazoDiscountContainer)
                }
                unavailableSection != null -> {
                    activity.binding.applyForCambiazoPrepaidRulesTitleView.visibility = View.VISIBLE
                    activity.binding.applyForCambiazoPrepaidRulesTitleView.text =
                        unavailableSection.rulesTitle
                    views.add(activity.binding.applyForCambiazoPrepaidRulesTitleView)

                    activity.bindRuleRow(
                        row = activity.binding.cambiazoRule1Container.root,
                        data = unavailableSection.rule1,
                        list = views
                    )
                    activity.bindRuleRow(
                        row = activity.binding.cambiazoRule2Container.root,
                        data = unavailableSection.rule2,
                        list = views
                    )
                    activity.bindRuleRow(
                        row = activity.binding.cambiazoRule3Container.root,
                        data = unavailableSection.rule3,
                        list = views
                    )
                }
            }

            // The spread turns the collected list into the vararg array; the apply branch yields
            // five views, the non-apply branch eight (main image and title, two info rows, the
            // rules title and three rule rows), and neither branch four.
            ReboundAnimations.animateViews(
                activity,
                ReboundAnimatorType.BOTTOM_TO_TOP,
                null,
                *views.toTypedArray()
            )

            // One event is logged per render, carrying isApply converted to a string as its only
            // parameter.
            AnalyticsLogger.logEvent(
                activity,
                AnalyticsManager.AnalyticsTool.ALL,
                activity.getString(R.string.query_cambiazo_prepaid_event_name),
                mapOf(
                    Pair(
                        activity.getString(R.string.cambiazo_prepaid_available_event_param),
                        displayState.isApply.toString()
                    )
                )
            )
        }
    }

    val viewModel by viewModels<CambiazoPrepaidViewModel>()

    internal lateinit var binding: CambiazoDiscountBinding

    private lateinit var subscription: Subscriptions

    /**
     * Evaluated on first use, which is the viewModel.load call in onCreate; the invoked result is
     * cast to String.
     */
    private val cacheKey by lazy { QueryCambiazoPrepaidCacheKey(this)() as String }

    /**
     * Built on first access rather than when the activity is constructed.
     */
    internal val loadingDialog by lazy { LoadingDialog(this, R.string.please_wait, R.string.quering_information) }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return this.getString(R.string.product_exchange_benefits)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {

    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {

    }

    /**
     * Rule rows reuse the info-row layout but show only an image and a title, so the value view is
     * hidden; the row is appended to list so it joins the entrance animation.
     */
    fun bindRuleRow(row: ConstraintLayout, data: RuleData, list: ArrayList<View>) {
        row.visibility = View.VISIBLE
        loadImage(row.findViewById(R.id.image_view), data.imageUrl, data.placeholderRes)
        row.findViewById<TextView>(R.id.title_view).text = data.title
        row.findViewById<View>(R.id.value_view).visibility = View.GONE
        list.add(row)
    }

    /**
     * A null or empty URL skips Glide and sets the placeholder at once; otherwise Glide shows the
     * same placeholder while loading and again if the load fails, so a failed load still leaves
     * the placeholder visible.
     */
    fun loadImage(view: ImageView, imageUrl: String?, placeholderRes: Int) {
        if (imageUrl.isNullOrEmpty()) {
            view.setImageResource(placeholderRes)
        } else {
            Glide.with(this)
                .load(imageUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(view)
        }
    }

    /**
     * The toolbar back button also routes here, so both exits use the slide-down transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // binding is assigned here, before bindCambiazoState or the companion accessors can read
        // it through the observers launched below.
        setContentView(CambiazoDiscountBinding.inflate(layoutInflater).also { binding = it }.root)

        // The launching intent must supply this extra as Subscriptions; a missing or differently
        // typed value makes the cast throw.
        subscription = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions

        initToolbar()

        // Each observer gets its own coroutine, so if one suspends while collecting, the other
        // still runs.
        lifecycleScope.launch {
            observeEvents(this@QueryCambiazoPrepaid)
        }
        lifecycleScope.launch {
            observeState(this@QueryCambiazoPrepaid)
        }

        // The load is requested only after both observer coroutines have been launched, passing
        // the activity along with the subscription and cache key.
        viewModel.load(subscription, cacheKey, this)
    }
}
