/*
 * Shows a paged set of feature tips picked by a version range that the launching Intent supplies,
 * optionally preceded by a welcome page. buildTips rebuilds allTips from scratch as version-tagged
 * groups of tips, reading showWelcomeTips and minVersionTips, so those fields must be set before
 * it runs. onCreate reads the extras, builds the groups, flattens the matching ones into
 * tipsToShow in allTips order, and hands that list to the pager adapter. Back presses step one
 * page back, and on the first page they start a closing animation that locks the pager.
 * hasTipsInRange reuses buildTips to answer whether any group falls inside a range.
 */
package com.raldelix.miclaro.controller

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.TipsPagerAdapter
import com.raldelix.miclaro.adapters.adapteritem.TipsVersionItem
import com.raldelix.miclaro.adapters.adapteritem.WelcomeTipItem
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ViewAnimatorHelper.TranslationAnimatorType
import com.raldelix.miclaro.customviews.CustomViewPager
import pagetransformer.TipsPageTransformer
import analytics.AnalyticsLogger

class Tips : FragmentActivity() {

    /**
     * The extra keys are private, so a launching Intent has to use the same literal key strings;
     * ZERO is the first pager index, which onBackPressed checks for.
     */
    companion object {
        const val ZERO = 0
        private val EXTRA_TIPS_MIN_VERSION = "com.raldelix.miclaro.TIPS_MIN_VERSION"
        private val EXTRA_TIPS_MAX_VERSION = "com.raldelix.miclaro.TIPS_MAX_VERSION"
        private val EXTRA_TIPS_SHOW_WELCOME_VIEW = "com.raldelix.miclaro.TIPS_SHOW_WELCOME_VIEW"
    }
    /**
     * Bound in onCreate; every later use applies !!, so a call that reaches it before onCreate
     * binds it throws.
     */
    private var tipsPager: CustomViewPager? = null
    /**
     * Together with maxVersionTips, an inclusive range of tip versions to show; both stay 0f when
     * the Intent carries no extras or lacks these keys.
     */
    private var minVersionTips = 0f
    private var maxVersionTips = 0f
    /**
     * The flattened pages in display order, filled only by onCreate.
     */
    private var tipsToShow = ArrayList<WelcomeTipItem?>()
    /**
     * One TipsVersionItem per version group; buildTips replaces the whole list on each call, so
     * repeated calls never duplicate entries.
     */
    private var allTips = ArrayList<TipsVersionItem?>()
    /**
     * Set from the Intent and read by buildTips to decide whether a welcome group exists; onCreate
     * clears it after taking that group.
     */
    private var showWelcomeTips = false
    /**
     * Version tag of the welcome group. It is negative, so a range starting at 0f or above never
     * matches it, and onCreate picks it out by equality instead.
     */
    private val WELCOME_TIPS = -1.0f

    /**
     * Must run after minVersionTips and showWelcomeTips are set, since both shape the welcome
     * group; calling it again discards the previous allTips.
     */
    fun buildTips() {
        allTips = ArrayList()
        //Welcome tips
        var welcomeList: ArrayList<WelcomeTipItem?> = ArrayList<WelcomeTipItem?>()
        // With the flag off, no welcome entry is added, so allTips never holds the WELCOME_TIPS
        // tag.
        if (showWelcomeTips) {
            // The title depends on an exact float match: minVersionTips of 1f gives
            // welcome_to_mi_claro, while any other value, such as 5.3f, gives
            // whats_new_in_mi_claro.
            welcomeList.add(
                WelcomeTipItem(
                    if (minVersionTips == 1f) R.string.welcome_to_mi_claro else R.string.whats_new_in_mi_claro
                )
            )
            allTips.add(TipsVersionItem(WELCOME_TIPS, welcomeList))
        }
        // Order matters here. Each tip goes into the list passed to the next o_2.addTipsVersion call, or into
        // the final 6.5 entry. Moving a tip across a call changes which version value accompanies
        // it.
        var currentTipsListItem: ArrayList<WelcomeTipItem?> = ArrayList<WelcomeTipItem?>()
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_administer_320dp,
                R.string.administer_your_services
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_customize_320dp,
                R.string.customize_your_services
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_query_320dp,
                R.string.query_your_consumptions
            )
        )
        // The list variable is reassigned to whatever addTipsVersion returns, so the next tips are
        // added to that returned list, not necessarily to the one just passed in.
        currentTipsListItem = o_2.addTipsVersion(1.0f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_payments_320dp,
                R.string.make_payments_refill_and_purchases
            )
        )
        currentTipsListItem = o_2.addTipsVersion(2.0f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_widget_320dp,
                R.string.stay_up_to_date_using_the_widget
            )
        )
        currentTipsListItem = o_2.addTipsVersion(3.0f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_administer_cards_320dp,
                R.string.administer_credit_and_debit_cards
            )
        )
        currentTipsListItem = o_2.addTipsVersion(3.7f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_multiple_payments_320dp,
                R.string.pay_multiple_services_at_once
            )
        )
        currentTipsListItem = o_2.addTipsVersion(3.9f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_pastime_320dp,
                R.string.transfer_balance_to_other_services
            )
        )
        currentTipsListItem = o_2.addTipsVersion(4.0f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_recurring_payments_320dp,
                R.string.schedule_recurring_payment_for_your_bills
            )
        )
        currentTipsListItem = o_2.addTipsVersion(4.1f, currentTipsListItem, allTips)

        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_maps_320dp,
                R.string.claro_locations_description
            )
        )
        currentTipsListItem = o_2.addTipsVersion(4.3f, currentTipsListItem, allTips)
        // Several tips between two calls end up in the same list, as with these two ahead of the
        // 4.4f call.
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_claro_loan_320dp,
                R.string.request_claro_loan_for_prepaid_services
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_give_data_320dp,
                R.string.give_data_packet_description
            )
        )
        currentTipsListItem = o_2.addTipsVersion(4.4f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_download_bills_320dp,
                R.string.download_your_bills_in_pdf
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_partial_payments_320dp,
                R.string.make_partial_payments
            )
        )
        currentTipsListItem = o_2.addTipsVersion(4.6f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_pcrf_postpaid_320dp,
                R.string.new_data_packets_for_postpaid_and_control_services
            )
        )
        currentTipsListItem = o_2.addTipsVersion(4.7f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_cambiazo_prepaid_320dp,
                R.string.query_your_cambiazo_prepaid
            )
        )
        currentTipsListItem = o_2.addTipsVersion(4.9f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_refills_320dp,
                R.string.make_third_party_refill
            )
        )
        currentTipsListItem = o_2.addTipsVersion(5.0f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_third_party_payments_320dp,
                R.string.make_third_party_payments
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_share_data_packets_320dp,
                R.string.share_your_data_plan
            )
        )
        currentTipsListItem = o_2.addTipsVersion(5.1f, currentTipsListItem, allTips)

        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_prepaid_favorite_320dp,
                R.string.manage_prepaid_favorites
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_plan_details_320dp,
                R.string.plan_details_description
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_phone_you_320dp,
                R.string.phone_you_details
            )
        )
        currentTipsListItem = o_2.addTipsVersion(5.3f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_internet_rollover_320dp,
                R.string.query_internet_rollover
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_unlimited_data_packets_320dp,
                R.string.query_unlimited_data_packets
            )
        )
        currentTipsListItem = o_2.addTipsVersion(5.4f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_mi_claro_lite_320dp,
                R.string.access_without_registering
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_third_party_credit_cards_320dp,
                R.string.register_third_party_credit_cards
            )
        )
        currentTipsListItem = o_2.addTipsVersion(5.7f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_activate_roaming_prepaid_320dp,
                R.string.activate_roaming_prepaid
            )
        )
        currentTipsListItem = o_2.addTipsVersion(5.8f, currentTipsListItem, allTips)
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_manage_voicemail_320dp,
                R.string.manage_your_voicemail
            )
        )
        currentTipsListItem.add(
            WelcomeTipItem(
                R.drawable.tips_fingerprint_320dp,
                R.string.use_your_fingerprint_to_authenticate
            )
        )
        currentTipsListItem = o_2.addTipsVersion(5.9f, currentTipsListItem, allTips)
        currentTipsListItem.add(
                WelcomeTipItem(
                        R.drawable.tips_failure_report_320dp,
                        R.string.report_landline_service_failure
                )
        )
        currentTipsListItem = o_2.addTipsVersion(6.0f, currentTipsListItem, allTips)
        currentTipsListItem.add(
                WelcomeTipItem(
                        R.drawable.tips_leasing_320dp,
                        R.string.query_your_leasing
                )
        )
        currentTipsListItem.add(
                WelcomeTipItem(
                        R.drawable.tips_prepaid_free_navigation_320dp,
                        R.string.administer_free_navigation_for_prepaid_and_control_subscriptions
                )
        )
        currentTipsListItem = o_2.addTipsVersion(6.4f, currentTipsListItem, allTips)
        currentTipsListItem.add(
                WelcomeTipItem(
                        R.drawable.tips_activate_roaming_postpaid_control_320dp,
                        R.string.manage_roaming_service
                )
        )
        // The last group is built here directly. Its list is the one returned by the 6.4f call
        // plus the roaming tip, so a range whose maximum is below 6.5f leaves these pages out.
        allTips.add(TipsVersionItem(6.5f, currentTipsListItem))
    }

    /**
     * Rebuilds allTips as a side effect and tests each tag against an inclusive range. For
     * example, min 6.5f and max 7f returns true because of the 6.5f group. When showWelcomeTips is
     * true, a range that spans -1f, such as -2f to 0f, also returns true.
     */
    fun hasTipsInRange(minVersion: Float, maxVersion: Float): Boolean {
        buildTips()
        for (currentTips in allTips) {
            // The !! throws on a null entry; every entry that buildTips adds itself is a freshly
            // built, non-null item.
            if (currentTips!!.tipsForVersion >= minVersion && currentTips!!.tipsForVersion <= maxVersion) {
                return true
            }
        }
        return false
    }

    /**
     * Finds the page that is actually on screen. The pager's child order need not match the item
     * order, so it picks the child whose left edge, less the left padding, equals scrollX. For
     * example, with 1080px pages and no padding, scrollX 2160 picks the child whose left is 2160.
     */
    private fun currentPageView(): View {
        val pager = tipsPager!!
        for (i in 0 until pager.childCount) {
            val child = pager.getChildAt(i)
            if (child.left - pager.paddingLeft == pager.scrollX) return child
        }
        // Fallback when no child lines up exactly, such as during a scroll; it indexes children by
        // the current item position.
        return pager.getChildAt(pager.currentItem)
    }

    /**
     * super.onBackPressed is never called, so Back itself only moves between pages or starts the
     * closing animation.
     */
    override fun onBackPressed() {
        // Once closing is set, further Back presses do nothing, so the animation cannot be
        // restarted.
        if (!tipsPager!!.isClosing()) {
            if (tipsPager!!.getCurrentItem() == Tips.Companion.ZERO) {
                // The buttons of the visible page are disabled so taps cannot act on it during the
                // close animation; each !! throws if the page layout lacks that id.
                val currentPage = currentPageView()
                (currentPage
                    .findViewById<View?>(R.id.close_tips) as Button?)!!.setEnabled(false)
                (currentPage
                    .findViewById<View?>(R.id.previous_tip) as FrameLayout?)!!.isEnabled = false
                (currentPage
                    .findViewById<View?>(R.id.next_tip) as FrameLayout?)!!.isEnabled = false
                val duration = resources.getInteger(R.integer.tips_animation_duration)
                val imageToClose =
                    currentPage
                        .findViewById<View?>(R.id.tip_image) as ImageView
                // Slides the tip image down by its own height, from 0 to getHeight; an image 600px
                // tall moves 600px, over the duration from resources.
                val showZoomedImageOut = ReboundAnimations.createTranslationAnimator(
                    TranslationAnimatorType.TRANSLATION_Y,
                    0f,
                    imageToClose.getHeight().toFloat(),
                    imageToClose
                )
                showZoomedImageOut.setDuration(duration.toLong())
                // What happens when the animation ends is left to TipsAnimatorListener, which
                // receives this activity.
                showZoomedImageOut.addListener(TipsAnimatorListener(this))
                showZoomedImageOut.start()
                // Paging is locked and closing is marked after start, so the pager cannot be
                // swiped and Back is ignored from here on.
                tipsPager!!.setPagingEnabled(false)
                tipsPager!!.setClosing(true)
            } else {
                // On any later page, Back steps to the previous page instead.
                tipsPager!!.setCurrentItem(tipsPager!!.getCurrentItem() - 1)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // enableEdgeToEdge runs before the layout is set, and the insets listener below then pads
        // the pager.
        setContentView(R.layout.tips_layout)

        // Keeps the pager clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById<View>(R.id.pager)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The pager is bound only after setContentView, because findViewById needs the inflated
        // layout.
        tipsPager = findViewById(R.id.pager)
        tipsPager!!.setPageTransformer(TipsPageTransformer())
        // Missing keys read as 0f and false. With no extras at all, the range stays 0f to 0f and
        // no welcome group is built.
        val currentTips = intent.extras
        if (currentTips != null) {
            minVersionTips = currentTips.getFloat(Tips.Companion.EXTRA_TIPS_MIN_VERSION)
            maxVersionTips = currentTips.getFloat(Tips.Companion.EXTRA_TIPS_MAX_VERSION)
            showWelcomeTips = currentTips.getBoolean(Tips.Companion.EXTRA_TIPS_SHOW_WELCOME_VIEW)
        }
        // Cleared before filling so that pages from an earlier run are not kept.
        tipsToShow = ArrayList()
        buildTips()
        for (iTips in allTips) {
            // The welcome group is taken at most once. The flag is cleared on the first match, and
            // the welcome group is the first entry buildTips adds.
            if (showWelcomeTips && iTips!!.tipsForVersion == WELCOME_TIPS) {
                showWelcomeTips = false
                tipsToShow.addAll(iTips.tipsItemList)
            } else
                if (iTips!!.tipsForVersion >= minVersionTips && iTips.tipsForVersion <= maxVersionTips) {
                    tipsToShow.addAll(iTips.tipsItemList)
                }
        }
        // The adapter gets the already filtered and ordered pages, so page order equals allTips
        // order.
        val adapter: TipsPagerAdapter =
            TipsPagerAdapter(
                supportFragmentManager,
                tipsToShow
            )
        tipsPager!!.setAdapter(adapter)
        // Runs on every onCreate, so a recreated activity logs the event again.
        AnalyticsLogger.logEvent(
            this,
            AnalyticsManager.AnalyticsTool.ALL,
            getString(R.string.tips_event_name),
            null
        )
    }
}
