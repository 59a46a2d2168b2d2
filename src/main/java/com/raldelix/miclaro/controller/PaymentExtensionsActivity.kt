/*
 * Shows the user's payment extensions as a list split into active ones and history, loading them
 * from the cache or from the customer arrangements endpoint. loadPaymentExtensions first tries the
 * cached JSON. On a miss it clears related caches and runs GetCurrentPaymentExtensionsTask, which
 * fetches in the background, caches a successful body and passes the parsed response to
 * showPaymentExtensions. showPaymentExtensions builds header, row and empty items for the adapter,
 * or shows an animated empty view when both lists are empty. An OK result from the create or
 * details screen drops the cache and reloads, and the swipe listener is attached only between
 * onResume and onPause.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cache.ServiceNumberCache
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.PaymentExtensionsAdapter
import com.raldelix.miclaro.adapters.adapteritem.PaymentExtensionAdapterItem
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtResponse
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SubscriptionRowsController
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.Locale

class PaymentExtensionsActivity : BaseActivity() {

    /**
     * Holds whichever fetch task was created last. The companion getter exposes it.
     */
    private var getCurrentPaymentExtensionsTask: GetCurrentPaymentExtensionsTask? = null
    private lateinit var recyclerView: RecyclerView
    //The SwipeRefreshLayout of the activity
    private lateinit var refreshListContainer: SwipeRefreshLayout
    //A view that is being shown if there are no payment extensions associated to user's account
    private lateinit var emptyView: View
    /**
     * Only written through the companion setter. Nothing in this class reads it except the
     * companion getter.
     */
    private var noServiceAvailableForExtMessage: String? = null

    /**
     * The two request codes tell apart which child screen returned. onActivityResult treats both
     * the same way.
     */
    private val PAYMENT_EXTENSION_DETAILS_ACTIVITY_RQ = 1
    private val CREATE_PAYMENT_EXTENSION_ACTIVITY_RQ = 2

    /**
     * A back press, the toolbar back button and a confirmed dialog all end in onDialogConfirmed,
     * which finishes with the slide-to-the-right transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onDialogConfirmed() {
        this.finish()
        this.overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.payment_extensions_activity_layout)

        recyclerView = findViewById<View>(R.id.payment_extensions_list) as RecyclerView
        refreshListContainer = findViewById<View>(R.id.refresh_list_container) as SwipeRefreshLayout
        AppUtils.setupSwipeRefresh(refreshListContainer)
        emptyView = findViewById(R.id.empty_view_container)
        // Built with no context and no contract. Until loadPaymentExtensions replaces it, its
        // background step returns null and its pre and post steps do nothing.
        getCurrentPaymentExtensionsTask = GetCurrentPaymentExtensionsTask(null, null)
        this.initToolbar()

        val cmsKey = this.getString(R.string.cms_mobile_service_not_available_for_ext)
        // onCreate never calls loadPaymentExtensions itself. The same key is handed to both the
        // launcher and its callback.
        TaskLauncher(this, cmsKey, PaymentExtensionsCallback(this, cmsKey), false)
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed here and a new one is attached in onResume, so swipes only act
        // while the screen is in the foreground.
        refreshListContainer.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        refreshListContainer.setOnRefreshListener(PaymentExtensionsRefreshListener(this))
    }



    override fun getNavigationIcon(): Drawable? = com.bumptech.glide.h_2.getDrawable(this, R.drawable.add_icon_red_32dp)

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2(): String = this.getString(R.string.payment_extensions)

    override fun getToolbarType(): ToolbarType = ToolbarType.ADD

    override fun onOptionsButtonClicked2() {
        //If the button for creating payment extensions is clicked
        val createPaExtActivityIntent = Intent(this, CreatePaExtActivity::class.java)
        // The action string tells CreatePaExtActivity to open in payment extension mode. The
        // result comes back with request code 2.
        createPaExtActivityIntent.action = CreatePaExtActivity.CreatePaExtActivityAction.PAYMENT_EXTENSION.toString()
        startActivityForResult(createPaExtActivityIntent, CREATE_PAYMENT_EXTENSION_ACTIVITY_RQ)
        overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible)
    }

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {

    }

    /**
     * Cached data wins over the network. A fetch runs only when nothing is cached or the cached
     * JSON parses to null.
     */
    fun loadPaymentExtensions() {

        if (CacheFacade.isCached(CacheKeys.KEY_PAYMENT_EXTENSIONS)) {
            val paExtResponse: PaExtResponse? = Gson().fromJson(CacheFacade.getCached(CacheKeys.KEY_PAYMENT_EXTENSIONS), PaExtResponse::class.java)
            if (paExtResponse != null) {
                showPaymentExtensions(paExtResponse)
                return
            } else
                CacheFacade.removeCached(CacheKeys.KEY_PAYMENT_EXTENSIONS)
        }

        // Before a network fetch, the billing and per-subscription caches and the service number
        // entries are cleared, so the rows are rebuilt from fresh data.
        CacheFacade.removeCached(CacheKeys.KEY_BILLABLE_INFORMATION_FOR_BANS)
        CacheFacade.removeCached(CacheKeys.KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS)
        ServiceNumberCache.getEntries().clear()

        // The contract must be a PaymentExtensionsErrorCallback, because the task's pre and post
        // steps cast it to reach this activity.
        getCurrentPaymentExtensionsTask = GetCurrentPaymentExtensionsTask(this, PaymentExtensionsErrorCallback(this))
        AsyncTaskExecutionHelper.executeTask(getCurrentPaymentExtensionsTask)
    }


    fun showPaymentExtensions(paExtResponse: PaExtResponse) {

        // The list is shown if either group has rows. For example, with no open and two closed
        // arrangements the adapter gets five items: the active header, the empty-message row, the
        // history header and two closed rows.
        if (paExtResponse.openArrangements != null && paExtResponse.openArrangements.size > 0 ||
            paExtResponse.closedArrangements != null && paExtResponse.closedArrangements.size > 0) {

            // A new layout manager is set on every call, so a reload resets the list layout.
            recyclerView.layoutManager = LinearLayoutManager(this)
            // The list comes back when it has rows again (e.g. after the first extension is taken).
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            val listener = DialogActionListener(this, paExtResponse)

            val paymentExtensionsList = ArrayList<PaymentExtensionAdapterItem>()
            var paExtInfo: PaExtInfo
            val phoneNumberFormatter = StringFormatter(this).setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
            val planTypes = PlanType.getPlanTypes(this)

            // The active header is always added, even when there are no open arrangements.
            paymentExtensionsList.add(PaymentExtensionAdapterItem(AdapterItemType.HEADER_VIEW, this.getString(R.string.active_payment_extensions).uppercase(Locale.getDefault())))

            if (paExtResponse.openArrangements != null && paExtResponse.openArrangements.size > 0) {
                for (openPaymentExtension in paExtResponse.openArrangements) {
                    paExtInfo = openPaymentExtension as PaExtInfo

                    // Only the first subscription of each arrangement is populated, so every
                    // arrangement needs at least one subscription.
                    SubscriptionRowsController.populateSubscriptionWithPlanTypes(this,
                        paExtInfo.subscriptions.iterator().next(), planTypes, phoneNumberFormatter)
                    // true marks an open arrangement. Closed rows below pass false.
                    paymentExtensionsList.add(PaymentExtensionAdapterItem(paExtInfo, true))
                }
            } else
                paymentExtensionsList.add(PaymentExtensionAdapterItem(AdapterItemType.EMPTY_VIEW, this.getString(R.string.no_payment_extensions_message)))

            // The history header appears only when there are closed arrangements.
            if (paExtResponse.closedArrangements != null && paExtResponse.closedArrangements.size > 0) {
                paymentExtensionsList.add(PaymentExtensionAdapterItem(AdapterItemType.HEADER_VIEW, this.getString(R.string.history_of_payment_extensions).uppercase(Locale.getDefault())))
                for (closedPaymentExtension in paExtResponse.closedArrangements) {
                    paExtInfo = closedPaymentExtension as PaExtInfo

                    SubscriptionRowsController.populateSubscriptionWithPlanTypes(this,
                        paExtInfo.subscriptions.iterator().next(), planTypes, phoneNumberFormatter)
                    paymentExtensionsList.add(PaymentExtensionAdapterItem(paExtInfo, false))
                }
            }

            val pendingPaymentsAdapter = PaymentExtensionsAdapter(this, recyclerView, paymentExtensionsList)
            pendingPaymentsAdapter.setOnItemClickListenerCallback(listener)
            recyclerView.adapter = pendingPaymentsAdapter
        } else {
            // Reached when both lists are null or empty. The list is hidden and the empty view
            // shows the message and arrow image before it slides in.
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.GONE
            emptyView.findViewById<TextView>(R.id.text).text = this.getString(R.string.no_payment_extensions_message)
            emptyView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.arrow_up_blue_50dp)
            emptyView.visibility = View.VISIBLE
            ReboundAnimations.animate(this, ReboundAnimatorType.RIGHT_TO_LEFT, null, emptyView)
        }
        // Logged once per display in both branches, including displays from the cache.
        AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, this.getString(R.string.query_payment_extensions_event_name), null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result code, or a request code other than these two, leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK && (requestCode == PAYMENT_EXTENSION_DETAILS_ACTIVITY_RQ ||
            requestCode == CREATE_PAYMENT_EXTENSION_ACTIVITY_RQ)) {

            // The survey starts only when the returning screen passed a service extra. It always
            // uses the create transaction type, even for the details screen.
            if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
                val subscription = data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") as String
                QualtricsSurveyLauncher(
                    this,
                    subscription,
                    TransactionType.CREATE_PAYMENT_EXTENSION,
                    null, null
                )
            }
            // The cache must be cleared first; otherwise loadPaymentExtensions would show the
            // stale cached list instead of fetching.
            CacheFacade.removeCached(CacheKeys.KEY_PAYMENT_EXTENSIONS)
            this.loadPaymentExtensions()
        }
    }

    /**
     * The context is held weakly, so if the activity is gone when the background step runs, it
     * returns null and no request is made.
     */
    class GetCurrentPaymentExtensionsTask(context: Context?,
                                          private val contract: PaymentExtensionsCallback2?
    ) : AsyncTask<Void, Void, ApiResponse?>() {
        private val weakReferenceContext = WeakReference(context)

        override fun onPreExecute() {
            super.onPreExecute()

            // Posts an ActionRunnable carrying the contract to the refresh container's queue, so
            // it runs on the view's thread after this step returns.
            if (contract != null)
                (contract as PaymentExtensionsErrorCallback).activity.refreshListContainer.post(ActionRunnable(contract, 2))
        }

        /**
         * Returns null when the context is gone or there is no user data or customer. Otherwise it
         * returns whatever the client gives back for the request.
         */
        override fun doInBackground(vararg p0: Void?): ApiResponse? {
            if (weakReferenceContext.get() != null) {
                val context = weakReferenceContext.get()
                val userAccessToken = Tokens.getAccessToken(context)
                val userData = UserData.getInstance(context)

                if (userData != null && userData.customer != null) {
                    // The appended query uses argument 2, so "?type=%2$s" becomes "?type=EXT".
                    // userId is argument 1.
                    val endpoint = String.format(
                        ApiEndpoints.getCustomerArrangementsUrl() + "?type=%2\$s", userData.customer.userId,
                        "EXT")
                    return ApiClient.performHttpRequest2(ApiRequest(userAccessToken, endpoint, null, context))
                } else
                    return null
            } else
                return null
        }

        /**
         * With a null contract, as with the task built in onCreate, nothing happens here.
         */
        override fun onPostExecute(response: ApiResponse?) {
            super.onPostExecute(response)
            if (contract != null) {
                (contract as PaymentExtensionsErrorCallback).activity.refreshListContainer.isRefreshing = false

                // Only a 200 code whose body parses to non-null is cached and shown. Any other
                // code, a null response or an unparsable body goes to handleError, which may
                // receive null.
                if (response != null && response.responseCode == 200) {
                    val paExtResponse: PaExtResponse? = Gson().fromJson(response.responseContent as String, PaExtResponse::class.java)
                    if (paExtResponse != null) {
                        // The raw body is cached before display, so the next loadPaymentExtensions
                        // serves it without a request until it expires.
                        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_PAYMENT_EXTENSIONS, response.responseContent as String)
                        contract.activity.showPaymentExtensions(paExtResponse)
                    } else
                        contract.handleError(response)
                } else
                    contract.handleError(response)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getCurrentPaymentExtensionsTask(paymentExtensionsActivity: PaymentExtensionsActivity): GetCurrentPaymentExtensionsTask? = paymentExtensionsActivity.getCurrentPaymentExtensionsTask

        @JvmStatic
        fun getNoServiceAvailableForExtMessage(paymentExtensionsActivity: PaymentExtensionsActivity): String? = paymentExtensionsActivity.noServiceAvailableForExtMessage

        @JvmStatic
        fun getRefreshListContainer(paymentExtensionsActivity: PaymentExtensionsActivity): SwipeRefreshLayout = paymentExtensionsActivity.refreshListContainer

        @JvmStatic
        fun setNoServiceAvailableForExtMessage(paymentExtensionsActivity: PaymentExtensionsActivity, noServiceAvailableForExtMessage: String?) {
            paymentExtensionsActivity.noServiceAvailableForExtMessage = noServiceAvailableForExtMessage
        }

        /**
         * Hides only the empty view. The list's visibility is not changed.
         */
        @JvmStatic
        fun hideEmptyView(paymentExtensionsActivity: PaymentExtensionsActivity) {
            paymentExtensionsActivity.emptyView.visibility = View.GONE
        }
    }
}
