/*
 * Lets the user choose which product an outage report is about and sends that choice on to service
 * selection. Taps on the three product containers arrive through listeners that onResume attaches
 * and onPause removes. Claro TV and Internet choices go through loadSubscriptions, which uses the
 * cached subscription list or starts a fetch. Any other product type goes straight to
 * openServiceSelection. Once the subscriptions are known, or at once for other types, one
 * product-selection analytics event is logged. onCreate loads three CMS texts from the cache or
 * the network, and an OK result from the service screen is copied into this screen's result before
 * it closes.
 */
package com.raldelix.miclaro.controller.outagereports

import com.raldelix.miclaro.utilities.AppUtils
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask.UserSubscriptionsFilter
import com.raldelix.miclaro.controller.BaseActivity
import outage.ResultCallback
import com.raldelix.miclaro.controller.SelectServiceActivity
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.cms.CmsContent
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageProductType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.google.gson.Gson
import outage.ClaroTvSubscriptionFilter
import outage.ProductClickListener
import outage.SubscriptionsCallback
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import analytics.AnalyticsLogger
import java.util.stream.Collectors

class CreateOutageReportProductSelectionActivity : BaseActivity() {

    // ProductType -- Container
    lateinit var pstnProductContainer: RelativeLayout
    lateinit var claroTvProductContainer: RelativeLayout
    lateinit var internetProductContainer: RelativeLayout

    // ProductType -- Message
    var claroTvEmptyMessage: Spanned? = null
    /**
     * These are the dialog bodies that onSubscriptionsLoaded shows when no matching subscription
     * is found; whatever value they hold is passed to the dialog as it is.
     */
    var internetEmptyMessage: Spanned? = null

    // Process Unique Id
    var processId: String? = null

    companion object {
        const val defaultCode = 0
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.fault)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onActionButtonClicked2() { }

    override fun onOptionsButtonClicked2() { }

    override fun onBackButtonClicked2() {
        this.onBackPressed()
    }

    fun onSubscriptionsLoaded(subscriptions: ArrayList<Subscriptions>,
                              productType: OutageProductType) {
        // This starts as the given list, so for any product type other than Claro TV every
        // subscription counts and nothing is filtered.
        var userSubscriptions: List<Subscriptions> = subscriptions

        if (OutageProductType.CLARO_TV == productType) {
            // On API 24 and later the stream builds a new filtered list and leaves the argument
            // untouched. The older branch removes the non-Claro-TV entries from the caller's own
            // list in place and returns that same list.
            userSubscriptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                subscriptions.stream()
                    .filter(ClaroTvSubscriptionFilter())
                    .collect(Collectors.toList())
            } else {
                // Only Claro Tv Products
                val itr: MutableIterator<Subscriptions> = subscriptions.iterator()

                while (itr.hasNext()) {
                    val subscription: Subscriptions? = itr.next()

                    // If the subscription does not correspond to a Claro Tv Product, we remove it
                    val isClaroTvProduct = subscription!!.getServiceCategories().contains(PlanType.CLARO_TV.toString())
                    // A subscription is kept only if its service categories contain the string
                    // form of PlanType.CLARO_TV. For example, a subscription whose only category
                    // is an Internet one is removed.
                    if (!isClaroTvProduct) {
                        itr.remove()
                    }
                }

                subscriptions
            }
        }

        // A single remaining subscription is enough to continue. An empty list ends here with a
        // dialog instead of navigation.
        if (userSubscriptions.size > 0) {
            // Go to the service selection screen
            openServiceSelection(productType)

            // Track Product Type Selection
            trackProductSelection(productType, true)
        } else {
            // Show the corresponding product type message
            when (productType) {
                // Only Claro TV and Internet have an empty-list message. Other product types show
                // nothing but are still tracked with false.
                OutageProductType.CLARO_TV -> AppUtils.showMessageDialog(this,
                    R.string.empty_title, claroTvEmptyMessage, R.string.accept)
                OutageProductType.INTERNET -> AppUtils.showMessageDialog(this,
                    R.string.empty_title, internetEmptyMessage, R.string.accept)
                else -> { }
            }

            // Track Product Type Selection
            trackProductSelection(productType, false)
        }
    }

    /**
     * Decides where the subscription list for a product comes from. Internet uses the OUTAGE_ADSL
     * filter, and Claro TV uses ALL, which onSubscriptionsLoaded later narrows to Claro TV
     * entries. Each filter supplies its own cache key, so the two lists are cached separately.
     */
    fun loadSubscriptions(productType: OutageProductType) {
        // Product types other than Claro TV and Internet skip the subscription check entirely,
        // open service selection at once and are tracked with false.
        if (OutageProductType.CLARO_TV == productType || OutageProductType.INTERNET == productType) {
            val filter = if (OutageProductType.INTERNET == productType) {
                UserSubscriptionsFilter.OUTAGE_ADSL
            } else {
                UserSubscriptionsFilter.ALL
            }

            val userSubscriptionsCacheKey = filter.cacheKey

            val cachedValue = CacheFacade.getCached(userSubscriptionsCacheKey)

            // A non-empty cached JSON string is parsed and handled synchronously, with no loading
            // dialog and no network call. An empty or missing entry falls through to the fetch.
            if (!TextUtils.isEmpty(cachedValue)) {
                val userSubscriptions = Subscriptions.fromJson(this, cachedValue!!)
                onSubscriptionsLoaded(userSubscriptions, productType)
            } else {
                // Loading dialog
                val loadingDialog = LoadingDialog(this,
                    R.string.information, R.string.quering_information)
                // The callback is handed the product type, the loading dialog and this filter's
                // cache key. The controller on the next line is only constructed; this class makes
                // no further call on it.
                val callback = SubscriptionsCallback(this, productType,
                    loadingDialog, userSubscriptionsCacheKey)
                GetUserSubscriptionsController(this, filter, true, true, callback)
            }
        } else {
            // Go to the service selection screen
            openServiceSelection(productType)

            // Track Product Type Selection
            trackProductSelection(productType, false)
        }
    }

    /**
     * Logs one product-type selection event to all analytics tools. The process id is read from
     * this activity's launch intent and may be null. The boolean is recorded only for Claro TV, so
     * for Internet the value passed in is dropped. For example, choosing Claro TV with two TV
     * subscriptions logs product type CLARO_TV and the has-services value "true".
     */
    fun trackProductSelection(productType: OutageProductType, hasClaroTvServices: Boolean) {
        // Analytics
        val eventParams = HashMap<String, String?>()
        eventParams[getString(R.string.create_outage_report_process_unique_id_event_param)] =
            intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
        eventParams[getString(R.string.product_type_event_param)] = productType.name
        if (OutageProductType.CLARO_TV == productType) {
            eventParams[getString(R.string.has_claro_tv_services_event_param)] = hasClaroTvServices.toString()
        }

        AnalyticsLogger.logEvent(this, AnalyticsTool.ALL,
            getString(R.string.create_outage_report_product_type_selection_event_name), eventParams)
    }

    /**
     * Opens service selection for the chosen product type and forwards the process id this screen
     * was launched with. onActivityResult checks for request code 52.
     */
    fun openServiceSelection(productType: OutageProductType) {
        val intent = Intent(this, SelectServiceActivity::class.java)
        intent.action = "com.raldelix.miclaro.CREATE_OUTAGE_REPORT"
        intent.putExtra("com.raldelix.miclaro.OUTAGE_REPORT_PRODUCT_TYPE", productType)
        intent.putExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID",
            this.intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID"))
        this.startActivityForResult(intent, 52)
        overridePendingTransition(R.anim.activity_transition_from_right,
            R.anim.activity_transition_to_left)
    }

    /**
     * Only an OK result for request 52 is handled, and any other result leaves the screen open. If
     * a service string is present it is copied into this activity's own result, and the screen
     * then closes through onBackPressed.
     */
    override fun onActivityResult(requestCode:Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 52) {
            if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
                val result = Intent()
                result.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"))
                setResult(RESULT_OK, result)
            } else {
                setResult(RESULT_OK)
            }
            this.onBackPressed()
        }
    }

    /**
     * Back never reaches the default handling. It always finishes through closeScreen, so the
     * closing transition is always applied.
     */
    override fun onBackPressed() {
        this.closeScreen()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(R.layout.create_outage_report_product_selection_layout)

        pstnProductContainer = findViewById(R.id.pstn_product_container)
        claroTvProductContainer = findViewById(R.id.claro_tv_product_container)
        internetProductContainer = findViewById(R.id.internet_product_container)

        initToolbar()

        // CMS Contents ------------------------------------------------------------------//
        val contents = ArrayList<String>()
        // Labels/Messages
        contents.add(CmsMessageInformation.SELECT_OUTAGE_REPORT_TYPE_DESCRIPTION.value)
        contents.add(CmsMessageInformation.NO_CLARO_TV_SUBSCRIPTIONS_FOUND.value)
        contents.add(CmsMessageInformation.NO_INTERNET_SUBSCRIPTIONS_FOUND.value)

        // The three CMS keys are handled as one batch, and this callback receives them either from
        // the cache or from TaskLauncher.
        val callback = ResultCallback(this, 18)

        // Cached Resources
        val cachedContentsValues = ArrayList<CmsContent>()

        // Reads each key's cached JSON in order and stops at the first missing one, so a partial
        // cache counts as a miss. For example, if only the first two keys are cached, the list
        // holds 2 of 3 and the network path runs for all three.
        for (contentName in contents) {
            val cachedContentValue = CacheFacade.getCached(contentName) ?: break
            val cmsContent = Gson().fromJson(cachedContentValue, CmsContent::class.java) as CmsContent
            cachedContentsValues.add(cmsContent)
        }

        // Only a complete cache is passed straight to the callback as a body map. Otherwise the
        // texts are fetched when a network is available, or a no-connection dialog is shown and
        // the texts are not loaded.
        if (cachedContentsValues.size == contents.size) {
            callback.onResult(TaskLauncher.toCmsBodyMap(cachedContentsValues))
        } else if (com.bumptech.glide.f_2.isNetworkAvailable(this)) {
            // Fetch the contents
            TaskLauncher(this, contents, callback, true)

            // Execute task
        } else {
            // Show alert dialog
            AppUtils.showMessageDialog(
                this, R.string.empty_title,
                R.string.no_internet_connection, R.string.accept)
        }

        // Animate the views
        ReboundAnimations.animate(this, ReboundAnimatorType.BOTTOM_TO_TOP,
            null, findViewById(R.id.title_view),
            findViewById(R.id.product_types_container_1),
            findViewById(R.id.product_types_container_2))
    }

    /**
     * Listeners are removed while the screen is paused and rebuilt on resume, so a tap cannot
     * start a load or a navigation while the screen is not in the foreground. Each container gets
     * its own index in ProductClickListener.
     */
    public override fun onPause() {
        super.onPause()
        pstnProductContainer.setOnClickListener(null)
        claroTvProductContainer.setOnClickListener(null)
        internetProductContainer.setOnClickListener(null)
    }

    public override fun onResume() {
        super.onResume()
        pstnProductContainer.setOnClickListener(ProductClickListener(this, 0))
        claroTvProductContainer.setOnClickListener(ProductClickListener(this, 1))
        internetProductContainer.setOnClickListener(ProductClickListener(this, 2))
    }

    /**
     * Finishes with a stay-visible and slide-to-bottom transition. Both back navigation and a
     * successful result close the screen this way.
     */
    fun closeScreen() {
        this.finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getActionIcon(): Drawable? { return null }

    override fun getNavigationIcon(): Drawable? { return null }
}
