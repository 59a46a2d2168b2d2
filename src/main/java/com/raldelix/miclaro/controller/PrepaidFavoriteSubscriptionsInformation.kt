/*
 * Shows an information list for the three favorite categories, plus a terms disclaimer, with
 * descriptions fetched by content code. onCreate reads the three codes from resources and hands
 * them to TaskLauncher with PrepaidFavoriteInfoCallback, then logs an information event.
 * populateItems, reached directly or through its static form, builds the list once a code-to-text
 * map is available.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.PrepaidFavoriteSubscriptionsInformationAdapter
import com.raldelix.miclaro.adapters.adapteritem.PrepaidFavoriteSubscriptionsInfoItem
import com.raldelix.miclaro.adapters.adapteritem.PrepaidFavoriteSubscriptionsInfoItem.PrepaidFavoriteSubscriptionsInformationItemViewType
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.types.ToolbarType
import java.util.ArrayList
import java.util.HashMap

class PrepaidFavoriteSubscriptionsInformation : BaseActivity() {

    /**
     * Filled in onCreate. They are both the codes sent to TaskLauncher and the keys read back in
     * populateItems, so populateItems must run only after onCreate has set them.
     */
    private lateinit var CMS_CODE_SMS_DESC: String
    private lateinit var CMS_CODE_SNF_DESC: String
    private lateinit var CMS_CODE_REG_DESC: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.prepaid_favorite_subscriptions_information_layout)

        CMS_CODE_SNF_DESC = getString(R.string.cms_mobile_prepaid_favorite_snf_desc)
        CMS_CODE_SMS_DESC = getString(R.string.cms_mobile_prepaid_favorite_sms_desc)
        CMS_CODE_REG_DESC = getString(R.string.cms_mobile_prepaid_favorite_reg_desc)

        initToolbar()

        val infoCallback = PrepaidFavoriteInfoCallback(this)
        // The order is SNF, SMS, REG. populateItems reads by key, so this order does not fix the
        // order of the rows.
        val arguments = ArrayList<String>().apply {
            add(CMS_CODE_SNF_DESC)
            add(CMS_CODE_SMS_DESC)
            add(CMS_CODE_REG_DESC)
        }

        TaskLauncher(this, arguments, infoCallback, true)

        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.prepaid_favorite_subscriptions_information_event_name), null)
    }

    /**
     * The map must not be null, or the !! throws. A missing key gives that row a null description.
     * The rows are SUPER, SMS and NORMAL, then a disclaimer with icon -1 and no description.
     */
    fun populateItems(isoCodes: HashMap<String, String>?) {
        with(findViewById<RecyclerView>(R.id.prepaid_favorite_subscriptions_information_layout)) {
            layoutManager = LinearLayoutManager(this@PrepaidFavoriteSubscriptionsInformation)
            setHasFixedSize(true)
            val items = ArrayList<PrepaidFavoriteSubscriptionsInfoItem>().apply {
                add(PrepaidFavoriteSubscriptionsInfoItem(PrepaidFavoriteSubscriptionsInformationItemViewType.INFORMATIVE_VIEW, R.drawable.new_super_favorite_icon_66dp,
                        getString(R.string.super_favorite_voice_upper_camel_case), isoCodes!![CMS_CODE_SNF_DESC]))
                add(PrepaidFavoriteSubscriptionsInfoItem(PrepaidFavoriteSubscriptionsInformationItemViewType.INFORMATIVE_VIEW, R.drawable.new_sms_favorite_icon_66dp,
                        getString(R.string.super_favorites_SMS_upper_camel_case), isoCodes[CMS_CODE_SMS_DESC]))
                add(PrepaidFavoriteSubscriptionsInfoItem(PrepaidFavoriteSubscriptionsInformationItemViewType.INFORMATIVE_VIEW, R.drawable.new_favorite_icon_66dp,
                        getString(R.string.product_exchange_benefit_favorites), isoCodes[CMS_CODE_REG_DESC]))
                add(PrepaidFavoriteSubscriptionsInfoItem(PrepaidFavoriteSubscriptionsInformationItemViewType.DISCLAIMER_VIEW, -1, getString(R.string.terms_and_conditions), null))
            }

            // The adapter is given the RecyclerView itself as its third argument.
            adapter = PrepaidFavoriteSubscriptionsInformationAdapter(this@PrepaidFavoriteSubscriptionsInformation, items, this)
        }
    }

    override fun getServiceNumber2(): String = getString(R.string.information)

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() = onBackPressed()

    override fun onActionButtonClicked2() {}

    /**
     * Closes with a slide-down transition, the reverse of the bottom-up entry used by the category
     * screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    companion object {
        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun populateItems(activity: PrepaidFavoriteSubscriptionsInformation, isoCodes: HashMap<String, String>?) = activity.populateItems(isoCodes)
    }
}
