/*
 * Shows one roaming offer category as two tabs, packets and destination countries, swapping
 * fragments in fragment_container. onCreate reads the subscription and category from the intent,
 * builds two CMS disclaimer keys from the line's billing details and starts TaskLauncher with
 * RoamingDisclaimerCallback. The companion statics take the activity as an argument: setupTabs
 * adds the tabs and registers RoamingTabSelectedListener, and the two show methods build or reuse
 * the tab fragments. Chosen offers go to OfferActionLauncher with the taxes and lite flag read
 * from this intent. A RESULT_OK from a later screen is passed back to the caller.
 */
package com.raldelix.miclaro.controller.offers

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.entities.offers.Offer
import com.raldelix.miclaro.entities.offers.OffersMenuOption
import com.raldelix.miclaro.entities.offers.RoamingOffersMenuOption
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.google.android.material.tabs.TabLayout
import java.util.Locale

class BuyRoamingOfferActivity : BaseActivity(), OffersMenuListener {

    /**
     * Set in onCreate from a required extra. getServiceNumber2 reads it, so initToolbar must run
     * only after it is assigned.
     */
    private lateinit var offerCategory: RoamingOffersMenuOption
    private lateinit var tabLayout: TabLayout
    private var subscription: Subscriptions? = null
    private var titleView: TextView? = null
    /**
     * Built once by showOffersFragment and reused on every switch back to the packets tab.
     */
    private var offersFragment: OffersMenuFragment2? = null
    /**
     * Created once, but its arguments are rebuilt on every showCountriesFragment call.
     */
    private var countriesFragment: RoamingZoneCountriesFragment? = null

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * The category text serves as the toolbar title, which is why setToolbarTitle below is
     * ignored.
     */
    override fun getServiceNumber2(): String? {
        return offerCategory.text
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {
        // Do nothing
    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {
        // Do nothing
    }

    override fun setToolbarTitle(toolbarTitle: String?) {
        // Do nothing
    }

    /**
     * This screen has no recipient, so null is passed. The action, taxes and lite flag are read
     * from this activity's intent on each call.
     */
    override fun onOfferChosen(offerCategory: OffersMenuOption, offer: Offer) {
        OfferActionLauncher.dispatchOfferAction(this@BuyRoamingOfferActivity, subscription, null, offerCategory, offer,
            intent.action, intent.getStringExtra(ActivityConstants.Extras.TAXES.toString()),
            intent.getBooleanExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), false)
        )
    }

    override fun onOffersMenuOptionChosen(option: OffersMenuOption) {
        // Do nothing
    }

    override fun animateViewIn(
        targetView: View,
        type: ReboundAnimatorType?
    ) {
        // Do nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes success back to BuyOfferActivity, which then clears its cache and closes as well.
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Fragments here are swapped with the false flag, so back leaves the activity with a slide
        // to the right.
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.buy_roaming_offer_activity_layout)
        tabLayout = findViewById(R.id.tab_layout)
        subscription = intent.getSerializableExtra(ActivityConstants.Extras.SERVICE.toString()) as Subscriptions?
        offerCategory = intent.getParcelableExtra(ActivityConstants.Extras.OFFER_CATEGORY.toString())!!
        initToolbar()
        // The general countries disclaimer key is the template filled with the billing suffix
        // only.
        val countriesDisclaimerKey = String.format(
            CmsMessageInformation.DEFAULT_ROAMING_OFFERS_DISCLAIMER.value,
            buildBillingSuffix(subscription!!)
        )
        // The zone key also carries "." plus the zone's ppgId, for example ".<ppgId>.postpaid" for
        // a national line.
        val offersDisclaimerKey = String.format(
            CmsMessageInformation.ROAMING_OFFERS_DISCLAIMER_BY_ROAMING_ZONE.value,
            ".${offerCategory.roamingZone.ppgId}",
            buildBillingSuffix(subscription!!)
        )
        val allMessageKeys: ArrayList<String> = ArrayList()
        // Offers key first, countries key second. The callback also receives each key separately.
        allMessageKeys.add(offersDisclaimerKey)
        allMessageKeys.add(countriesDisclaimerKey)
        val messagesTaskCallback = RoamingDisclaimerCallback(
            this,
            offersDisclaimerKey,
            countriesDisclaimerKey
        )
        TaskLauncher(this, allMessageKeys, messagesTaskCallback, true)
    }

    companion object {
        /**
         * Reuses the cached fragment, so the packets tab keeps the same instance and arguments
         * after the first visit.
         */
        @JvmStatic
        fun showOffersFragment(activity: BuyRoamingOfferActivity) {
            if (activity.offersFragment == null) {
                val arguments = Bundle()
                    .apply {
                        putParcelable(
                            ActivityConstants.Extras.OFFER_CATEGORY.toString(),
                            activity.offerCategory
                        )
                        putString(BuyOfferActivity.EXTRA_ACTION, activity.intent.action)
                    }
                activity.offersFragment = OffersMenuFragment2()
                    .apply {
                        this.arguments = arguments
                    }
            }
            activity.replaceFragment(R.id.fragment_container, activity.offersFragment!!, false)
        }

        @JvmStatic
        fun showCountriesFragment(activity: BuyRoamingOfferActivity) {
            if (activity.countriesFragment == null) {
                activity.countriesFragment = RoamingZoneCountriesFragment()
            }
            val arguments = Bundle()
            arguments.putParcelableArrayList(ActivityConstants.Extras.OFFER_ROAMING_ZONE_COUNTRIES.toString(), activity.offerCategory.roamingZone.countries)
            arguments.putBoolean(ActivityConstants.Extras.IS_ROAMING_COUNTRIES_FLOW.toString(), false)
            activity.countriesFragment!!.arguments = arguments
            activity.replaceFragment(R.id.fragment_container, activity.countriesFragment!!, false)
        }

        /**
         * Copies zone data into the shared category before either fragment shows it. It then
         * inflates two custom tab views, registers RoamingTabSelectedListener and selects the
         * packets tab.
         */
        @JvmStatic
        fun setupTabs(
            activity: BuyRoamingOfferActivity,
            legend: String?
        ) {
            // Every offer takes the measuring unit of its roaming zone
            for (offer: Offer in activity.offerCategory.offers) {
                // Each offer is changed in place and takes the zone's measuring unit.
                offer.measuringUnit = activity.offerCategory.roamingZone.measuringUnit
            }
            // Any legend already on the category is overwritten, including with null.
            activity.offerCategory.legend = legend
            val offersTab =
                LayoutInflater.from(activity).inflate(R.layout.tab_view_layout, activity.tabLayout, false)
            val offersTextView: TextView = offersTab.findViewById(R.id.tab_view)
            offersTextView.text = activity.getString(R.string.packets).uppercase(Locale.getDefault())
            val countriesTab =
                LayoutInflater.from(activity).inflate(R.layout.tab_view_layout, activity.tabLayout, false)
            val countriesTextView: TextView = countriesTab.findViewById(R.id.tab_view)
            countriesTextView.text = activity.getString(R.string.destiny_list).uppercase(Locale.getDefault())
            // Registered before the tabs are added, so the listener is in place when the first tab
            // becomes selected.
            activity.tabLayout.addOnTabSelectedListener(RoamingTabSelectedListener(activity))
            activity.tabLayout.addTab(
                activity.tabLayout.newTab()
                    .setCustomView(offersTextView)
                    .setTag(RoamingTab.OFFERS)
            )
            activity.tabLayout.addTab(
                activity.tabLayout.newTab()
                    .setCustomView(countriesTextView)
                    .setTag(RoamingTab.COUNTRIES)
            )
            activity.tabLayout.visibility = View.VISIBLE
            val selectedTab = activity.tabLayout
                .getTabAt(0)
            selectedTab?.select()
        }

        @JvmStatic
        fun buildBillingSuffix(service: Subscriptions): String {
            val roamingType = service.billingType
            return (if (service.isIm) ".int" else "") +
                    ".${roamingType.toString().lowercase(Locale.getDefault())}"
        }
    }
}
