/*
 * Shows the user's payment agreements in a list that is built from a cached server response. On
 * creation the screen asks for six CMS texts; applyCmsMessages turns the non-empty ones into
 * Spanned fields that label the list. displayPaymentAgreements reads the JSON stored under
 * mCacheKey. If nothing is cached it starts GetPaymentAgreementsAsyncTask, which stores a 200 body
 * under that key and calls displayPaymentAgreements again, so the second pass finds the cache.
 * Creating an agreement from the toolbar's add button comes back through onActivityResult, which
 * drops the cache and so forces a new fetch.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.PaymentAgreementAdapter
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem
import com.raldelix.miclaro.adapters.adapteritem.PaExtDescriptionItem
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtResponse
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import cache.ServiceNumberCache
import java.lang.ref.WeakReference

/**
 * The companion object's static accessors expose private fields such as the cache key, the task
 * and the refresh layout, so that listener classes outside this one can reach them.
 */
class PaymentAgreementSelectionActivity : BaseActivity() {
    /**
     * Stays null until onCreate sets it. It is the same key that displayPaymentAgreements reads,
     * the task's 200 branch writes and onActivityResult and the catch block remove.
     */
    private var mCacheKey: String? = null
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * Replaced by a new instance on every load, because an AsyncTask instance can be executed only
     * once. onCreate assigns one so the lateinit field is set before getPaymentAgreementsAsyncTask
     * reads it.
     */
    private lateinit var mPaymentAgreementsAsyncTask: GetPaymentAgreementsAsyncTask
    /**
     * These six texts are filled only by applyCmsMessages and stay null when the CMS value is
     * missing or empty; list items then carry null as their value.
     */
    private var mNoServiceAvailableForPaMessage: Spanned? = null
    private var mActivePaymentAgreement: Spanned? = null
    private var mPaymentAgreementEmptyMessage: Spanned? = null
    private var mHistoricPaymentAgreement: Spanned? = null
    private var mCreatedAgreementsForServiceText: Spanned? = null
    private var mAgreementAmountText: Spanned? = null

    /**
     * The toolbar back button and the system back press both end here: the screen finishes with a
     * slide-to-the-right animation.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * Supplies the payment agreements label string, which the base class asks for as the service
     * number.
     */
    override fun getServiceNumber(): String {
        return getString(R.string.payment_agreements)
    }

    override fun getToolbarType(): ToolbarType {
        // The ADD toolbar type is the one whose options button leads to onOptionsButtonClicked.
        return ToolbarType.ADD
    }

    override fun onOptionsButtonClicked() {
        // Opens the creation screen in payment-agreement mode; its result returns under request
        // code 56 to onActivityResult.
        val intent: Intent = Intent(this, CreatePaExtActivity::class.java)
        intent.action = CreatePaExtActivity.CreatePaExtActivityAction.PAYMENT_AGREEMENT.toString()
        this.startActivityForResult(intent, PAYMENT_AGREEMENT_RQ)
        this.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible)
    }

    override fun onBackButtonClicked() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked() {
    }


    fun loadPaymentAgreements() {
        // Clears every entry of the shared ServiceNumberCache before fetching, not only the
        // payment-agreement data.
        ServiceNumberCache.getEntries().clear()
        // A fresh task is needed on each call, since the earlier instance may already have been
        // executed.
        mPaymentAgreementsAsyncTask = GetPaymentAgreementsAsyncTask(this)
        mPaymentAgreementsAsyncTask.execute()
    }

    /**
     * Builds the list model from the cached response or, on a cache miss, starts a fetch. For
     * example, 2 open agreements and closed agreements with BANs A, A, B give: active header, 2
     * rows, historic header, a row for A, a row for B, for 6 items in total.
     */
    fun displayPaymentAgreements() {
        // Without a cached body the else branch fetches. The task's 200 branch caches the body
        // before calling back here, so the next call takes this branch.
        if (CacheFacade.isCached(mCacheKey)) {
            val paExtResponse: PaExtResponse =
                o_2.fromJson(PaExtResponse::class.java, CacheFacade.getCached(mCacheKey)) as PaExtResponse

            val openAgreements: ArrayList<PaExtInfo>? = paExtResponse.getOpenArrangements()
            val closedAgreements: ArrayList<PaExtInfo>? = paExtResponse.getClosedArrangements()
            val mainAdapterItems: ArrayList<MutableAdapterItem> = ArrayList<MutableAdapterItem>()
            var mutableAdapterItem: MutableAdapterItem = MutableAdapterItem()

            // The active-agreements header is always the first item, even when there are no open
            // agreements.
            mutableAdapterItem.setItemType(AdapterItemType.HEADER_VIEW_TITLE_DESCRIPTION)
            mutableAdapterItem.setItemValue(mActivePaymentAgreement)
            mainAdapterItems.add(mutableAdapterItem)

            // A null list and an empty list both produce a single EMPTY_VIEW item that carries the
            // empty-list CMS text.
            if (openAgreements != null && !openAgreements!!.isEmpty()) {
                for (paExtInfo: PaExtInfo in openAgreements) {
                    // Open agreements are marked active and paired with the amount label text.
                    paExtInfo.setActive(true)
                    val paExtDescriptionItem: PaExtDescriptionItem =
                        PaExtDescriptionItem(paExtInfo, mAgreementAmountText)
                    mutableAdapterItem = MutableAdapterItem()
                    mutableAdapterItem.setItemType(AdapterItemType.ROW_VIEW)
                    mutableAdapterItem.setItemValue(paExtDescriptionItem)
                    mainAdapterItems.add(mutableAdapterItem)
                }
            } else {
                mutableAdapterItem = MutableAdapterItem()
                mutableAdapterItem.setItemType(AdapterItemType.EMPTY_VIEW)
                mutableAdapterItem.setItemValue(mPaymentAgreementEmptyMessage)
                mainAdapterItems.add(mutableAdapterItem)
            }

            // When there are no closed agreements, the historic header and its section are left
            // out entirely.
            if (closedAgreements != null && !closedAgreements!!.isEmpty()) {
                mutableAdapterItem = MutableAdapterItem()
                mutableAdapterItem.setItemType(AdapterItemType.HEADER_VIEW_TITLE_DESCRIPTION)
                mutableAdapterItem.setItemValue(mHistoricPaymentAgreement)
                mainAdapterItems.add(mutableAdapterItem)

                // Keeps only the first closed agreement for each BAN, in the original order. Each
                // agreement is compared with all kept ones, so the work grows with the square of
                // the list size.
                val paExtInfoList: ArrayList<PaExtInfo> = ArrayList<PaExtInfo>()
                for (paExtInfo: PaExtInfo in closedAgreements) {
                    var exists: Boolean = false
                    for (paExtInfoInList: PaExtInfo in paExtInfoList) {
                        if (paExtInfoInList.getBan() == paExtInfo.getBan()) {
                            exists = true
                            break
                        }
                    }
                    if (!exists) {
                        paExtInfoList.add(paExtInfo)
                    }
                }
                for (paExtInfo: PaExtInfo in paExtInfoList) {
                    // Closed rows are marked inactive and paired with the "created agreements for
                    // service" text, not the amount text.
                    paExtInfo.setActive(false)
                    val paExtDescriptionItem: PaExtDescriptionItem =
                        PaExtDescriptionItem(paExtInfo, mCreatedAgreementsForServiceText)
                    mutableAdapterItem = MutableAdapterItem()
                    mutableAdapterItem.setItemType(AdapterItemType.ROW_VIEW)
                    mutableAdapterItem.setItemValue(paExtDescriptionItem)
                    mainAdapterItems.add(mutableAdapterItem)
                }
            }

            // The layout manager and adapter are set up again on each display, so a reload
            // replaces the whole list.
            val recyclerView: RecyclerView = this.findViewById<RecyclerView>(R.id.pa_selection_recycler_view)
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
            recyclerView.setLayoutManager(linearLayoutManager)
            recyclerView.setHasFixedSize(true)
            // The listener receives the full closedAgreements list from the response, not the
            // BAN-filtered list shown as rows.
            val dialogActionListener: DialogActionListener = DialogActionListener(this, closedAgreements)
            val paymentAgreementAdapter: PaymentAgreementAdapter =
                PaymentAgreementAdapter(this, recyclerView, mainAdapterItems, dialogActionListener)
            recyclerView.setAdapter(paymentAgreementAdapter)

            // The query event is logged only when a list is actually rendered, which happens on
            // the cache-hit path.
            AnalyticsLogger.logEvent2(
                this, AnalyticsManager.AnalyticsTool.ALL, this.getString(R.string.query_payment_agreements_event_name), null
            )
        } else {
            loadPaymentAgreements()
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled creation, leaves the cache and the
        // list unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PAYMENT_AGREEMENT_RQ -> {
                    // The survey starts only when the creation screen returned a service BAN. The
                    // cache is removed and reloaded either way.
                    if (data != null
                        && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null
                    ) {
                        val ban: String? = data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE")
                        QualtricsSurveyLauncher(this, ban, TransactionType.CREATE_PAYMENT_AGREEMENT, null, null)
                    }
                    // Remove payment agreements from cache
                    CacheFacade.removeCached(mCacheKey)
                    // Update the UI
                    displayPaymentAgreements()
                }

                else -> {
                }
            }
        }
    }

    override fun onBackPressed() {
        // The default back handling runs first, then the same finish and slide-right animation as
        // the toolbar back button.
        super.onBackPressed()
        onDialogConfirmed()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The content view must be set before the findViewById calls below.
        this.setContentView(R.layout.payment_agreement_selection_activity_layout)
        // Setting the key here comes before any fetch or display, so the task always caches under
        // the same non-null key.
        mCacheKey = CacheKeys.KEY_PAYMENT_AGREEMENTS
        mSwipeRefreshLayout = this.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        AppUtils.hideDefaultProgressBar(mSwipeRefreshLayout)
        mPaymentAgreementsAsyncTask = GetPaymentAgreementsAsyncTask(this)
        initToolbar()

        // These keys are the same six that applyCmsMessages reads back from the returned map.
        var cmsMessageKeys: ArrayList<String> = ArrayList<String>()
        cmsMessageKeys.add(CmsMessageInformation.SERVICE_NOT_AVAILABLE_ACP.getValue())
        cmsMessageKeys.add(CmsMessageInformation.ACTIVE_PAYMENT_AGREEMENT.getValue())
        cmsMessageKeys.add(CmsMessageInformation.PAYMENT_AGREEMENT_EMPTY_MESSAGE.getValue())
        cmsMessageKeys.add(CmsMessageInformation.HISTORIC_PAYMENT_AGREEMENT.getValue())
        cmsMessageKeys.add(CmsMessageInformation.CREATED_PAYMENT_AGREEMENTS_FOR_SERVICE.getValue())
        cmsMessageKeys.add(CmsMessageInformation.AGREEMENT_AMOUNT_TEXT_WITH_COLON.getValue())

        val paymentAgreementTaskListener2: PaymentAgreementTaskListener2 =
            PaymentAgreementTaskListener2(this)

        TaskLauncher(this, cmsMessageKeys, paymentAgreementTaskListener2, false)
    }

    override fun onPause() {
        super.onPause()
        // The refresh listener is attached only while the screen is resumed, so a pull-to-refresh
        // cannot start a load while the screen is paused.
        mSwipeRefreshLayout.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        mSwipeRefreshLayout.setOnRefreshListener(PaymentAgreementSelectionRefreshListener(this))
    }

    /**
     * Holds the screen only through a WeakReference, so a running request does not keep a
     * destroyed activity in memory. Each callback checks that the activity still exists before
     * touching it.
     */
    class GetPaymentAgreementsAsyncTask(activity: PaymentAgreementSelectionActivity) :
        AsyncTask<Void, Void, ApiResponse?>() {

        private val weakReference: WeakReference<PaymentAgreementSelectionActivity> =
            WeakReference(activity)

        companion object {
            /** Shows the refresh indicator of the task's screen before the request starts, if the screen is still there. */
            @JvmStatic
            fun notifyBeforeTaskExecution(task: GetPaymentAgreementsAsyncTask) {
                task.weakReference.get()?.mSwipeRefreshLayout?.setRefreshing(true)
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            if (weakReference.get() != null) {
                // The refresh state is set through post, so it takes effect on a later pass of the
                // UI thread rather than immediately.
                weakReference.get()!!.mSwipeRefreshLayout.post(object : Runnable {
                    override fun run() {
                        weakReference.get()!!.mSwipeRefreshLayout.setRefreshing(true)
                    }
                })
            }
        }


        override fun doInBackground(vararg objects: Void?): ApiResponse? {
            // Returns no result if the activity is gone when the background work starts.
            val activity: PaymentAgreementSelectionActivity = weakReference.get() ?: return null
            val accessToken: String? = Tokens.getAccessToken(activity)
            val userId: String? = UserData.getInstance(activity).getCustomer().getUserId()
            val domains: HashMap<String, String> = ApiEndpoints.DOMAINS
            // The format arguments are userId first and "ACP" second; "%2$s" picks the second, so
            // the query becomes "?type=ACP". Any placeholder inside the base path is filled from
            // the same argument list.
            val path: String =
                java.lang.String.format(ApiEndpoints.getAgreementsPath() + "?type=%2\$s", userId, "ACP")

            // A GET request with no body; the access token is read at the moment the task runs.
            val request: ApiRequest = ApiRequest(
                activity, accessToken, path,
                "GET", null as String?, null,
                null,
                false
            )
            return ApiClient.performHttpRequest2(request)
        }

        override fun onPostExecute(result: ApiResponse?) {
            // The indicator is turned off before any other handling, including when result is
            // null, in which case nothing else happens.
            weakReference.get()?.mSwipeRefreshLayout?.setRefreshing(false)
            if (result != null) {
                try {
                    if (weakReference.get() != null) {
                        val activity: PaymentAgreementSelectionActivity = weakReference.get()!!

                        // A 200 response is cached and then rendered, 404 shows the "no service"
                        // dialog, 403 shows the invalid-token dialog, and any other code is logged
                        // and shows a generic error.
                        when (result.getResponseCode()) {
                            200 -> {
                                // The cast to String throws if the content is of another type; the
                                // catch block below then handles it.
                                CacheFacade.putCachedWithDefaultExpiration(
                                    weakReference.get()!!.mCacheKey, result.getResponseContent() as String
                                )
                                // Re-enters displayPaymentAgreements, which now reads the body
                                // just cached.
                                activity.displayPaymentAgreements()
                            }

                            404 -> {
                                PaymentAgreementSelectionActivity.showNoServiceMessage(activity)
                            }

                            403 -> {
                                SessionInvalidator.showInvalidTokenDialog(activity)
                            }

                            else -> {
                                AppUtils.log(
                                    Log.ERROR, AppUtils.buildLogTag(
                                        GetPaymentAgreementsAsyncTask::class.java,
                                        "onPostExecute()", "Error"
                                    ),
                                    AppUtils.buildErrorMessage(
                                        result.getMessageError().getCode(),
                                        result.getMessageError().getErrorMessage()
                                    )
                                )
                                activity.showMessageDialogWithResource(
                                    R.string.empty_title, R.string.error_processing_request, false
                                )
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Parsing or casting failures during handling end here: the cached body is
                    // dropped, an error dialog is shown and the failure is logged.
                    weakReference.get()?.let { activity ->
                        CacheFacade.removeCached(activity.mCacheKey)
                        activity.showMessageDialogWithResource(
                            R.string.empty_title, R.string.error_processing_request, false
                        )
                    }
                    // This logs the server's error message at INFO level next to the exception; a
                    // null message error gives a null text.
                    AppUtils.log(
                        Log.INFO, AppUtils.buildLogTag(
                            GetPaymentAgreementsAsyncTask::class.java,
                            "onPostExecute()", "Result"
                        ),
                        result.getMessageError()?.getErrorMessage()
                    )
                    AppUtils.log(
                        Log.ERROR,
                        AppUtils.buildLogTag(
                            GetPaymentAgreementsAsyncTask::class.java,
                            "onPostExecute()",
                            "Exception"
                        ),
                        e.message
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Matches the code passed to startActivityForResult in onOptionsButtonClicked.
         */
        const val PAYMENT_AGREEMENT_RQ: Int = 56 // Payment agreements request code

        @JvmStatic
        fun getCacheKey(activity: PaymentAgreementSelectionActivity): String? {
            return activity.mCacheKey
        }

        @JvmStatic
        fun getPaymentAgreementsAsyncTask(activity: PaymentAgreementSelectionActivity): GetPaymentAgreementsAsyncTask? {
            return activity.mPaymentAgreementsAsyncTask
        }

        @JvmStatic
        fun getSwipeRefreshLayout(activity: PaymentAgreementSelectionActivity): SwipeRefreshLayout? {
            return activity.mSwipeRefreshLayout
        }

        @JvmStatic
        fun applyCmsMessages(activity: PaymentAgreementSelectionActivity, cmsMessages: HashMap<Any?, Any?>) {
            val serviceNotAvailableForPa: String? = cmsMessages.get(
                CmsMessageInformation.SERVICE_NOT_AVAILABLE_ACP.getValue()
            ) as String?
            val activePaymentAgreement: String? = cmsMessages.get(
                CmsMessageInformation.ACTIVE_PAYMENT_AGREEMENT.getValue()
            ) as String?
            val paymentAgreementEmptyMessage: String? = cmsMessages.get(
                CmsMessageInformation.PAYMENT_AGREEMENT_EMPTY_MESSAGE.getValue()
            ) as String?
            val historicPaymentAgreement: String? = cmsMessages.get(
                CmsMessageInformation.HISTORIC_PAYMENT_AGREEMENT.getValue()
            ) as String?
            val createdAgreementsForServiceText: String? = cmsMessages.get(
                CmsMessageInformation.CREATED_PAYMENT_AGREEMENTS_FOR_SERVICE.getValue()
            ) as String?
            val agreementAmountText: String? = cmsMessages.get(
                CmsMessageInformation.AGREEMENT_AMOUNT_TEXT_WITH_COLON.getValue()
            ) as String?

            if (!android.text.TextUtils.isEmpty(serviceNotAvailableForPa)) {
                // The HTML from the CMS is converted once here, and the resulting Spanned values
                // are reused on every list rebuild.
                activity.mNoServiceAvailableForPaMessage = com.raldelix.miclaro.utilities.HtmlUtils.fromHtml(serviceNotAvailableForPa)
            }
            if (!android.text.TextUtils.isEmpty(activePaymentAgreement)) {
                activity.mActivePaymentAgreement = com.raldelix.miclaro.utilities.HtmlUtils.fromHtml(activePaymentAgreement)
            }
            if (!android.text.TextUtils.isEmpty(paymentAgreementEmptyMessage)) {
                activity.mPaymentAgreementEmptyMessage = com.raldelix.miclaro.utilities.HtmlUtils.fromHtml(paymentAgreementEmptyMessage)
            }
            if (!android.text.TextUtils.isEmpty(historicPaymentAgreement)) {
                activity.mHistoricPaymentAgreement = com.raldelix.miclaro.utilities.HtmlUtils.fromHtml(historicPaymentAgreement)
            }
            if (!android.text.TextUtils.isEmpty(createdAgreementsForServiceText)) {
                activity.mCreatedAgreementsForServiceText = com.raldelix.miclaro.utilities.HtmlUtils.fromHtml(createdAgreementsForServiceText)
            }
            if (!android.text.TextUtils.isEmpty(agreementAmountText)) {
                activity.mAgreementAmountText = com.raldelix.miclaro.utilities.HtmlUtils.fromHtml(agreementAmountText)
            }
        }

        @JvmStatic
        fun showNoServiceMessage(activity: PaymentAgreementSelectionActivity) {
            // Falls back to the generic error text when the CMS "no service" message is null or
            // empty. The dialog is shown with the accept button and the true flag.
            activity.showConfirmDialog(
                R.string.empty_title, if (!android.text.TextUtils.isEmpty(activity.mNoServiceAvailableForPaMessage))
                        activity.mNoServiceAvailableForPaMessage else
                            SpannableString(activity.getString(R.string.error_processing_request)),
                R.string.accept, true
            )
        }
    }
}
