/*
 * Lists the lines that one subscription shares its data packet with, and lets the user add lines
 * or stop sharing with one. When loadSharingData finds cached JSON for this service, it renders it
 * directly. Otherwise GetSharingSubscriptionsAsyncTask fetches the sharing list and
 * handleSharingResponse keeps that raw body. GetConfigurationValues then fetches the
 * configuration, which supplies the sharing cost, before the list is parsed, shown and cached.
 * Stopping a share sends a PUT through StopSharingDataPacketWithSubscription, and on success
 * onSubscriptionRemoved removes the row at mPositionToRemove, drops the cache and shows a
 * confirmation. The companion's static methods expose private state to callers outside the class.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ShareDataPacketAdapter
import com.raldelix.miclaro.adapters.adapteritem.OfferSharingAdapterItem
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.offers.share.OfferSharingInfo
import com.raldelix.miclaro.entities.payments.AppConfigurations
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import cache.ServiceNumberCache

@AndroidEntryPoint
class ShareDataPacketActivity : ComponentActivityBase() {
    /**
     * Second network step of a fresh load, sent without an access token. On 200 it caches the raw
     * configuration JSON for the six-hour duration and continues as the service-cost step. That
     * step parses mSharingDataPacketInfo, which the information step must already have stored.
     */
    inner class GetConfigurationValues : AsyncTask<Void?, Void?, ApiResponse>() {
        override fun doInBackground(vararg params: Void?): ApiResponse {
            val apiRequest = ApiRequest(null, ApiEndpoints.getConfigurationsUrl(), null, mContext)
            return ApiClient.performHttpRequest2(apiRequest)
        }

        override fun onPostExecute(apiResponse: ApiResponse) {
            super.onPostExecute(apiResponse)
            // The swipe spinner is stopped here whatever the outcome, because this is the last
            // request of a refresh.
            mSharingDataPacketsInfoListContainer.isRefreshing = false
            if (apiResponse.responseCode == 200) {
                CacheFacade.putCachedWithExpiration(
                    CacheKeys.KEY_APP_CONFIGURATIONS,
                    apiResponse.responseContent as String, resources.getInteger(
                        R.integer.sv_cache_credit_cards_time_six_hours
                    ).toLong()
                )
                handleSharingResponse(
                    DataPacketSharingRequest.GET_DATA_PACKET_SHARING_SERVICE_COST,
                    apiResponse.responseContent as String
                )
                return
            }
            showErrorDialog(R.string.empty_title, getString(R.string.error_processing_request))
        }
    }

    /**
     * Fetches this user's sharing list for the current service using the access token. A 200
     * response hands the body to handleSharingResponse. A 403 shows the invalid-session dialog.
     * Any other code stops the spinner and shows the server's message when it has one, or a
     * generic error otherwise.
     */
    inner class GetSharingSubscriptionsAsyncTask :
        AsyncTask<Void?, Void?, ApiResponse>() {
        /** The screen this task belongs to, for the Java refresh runnable. */
        @JvmField
        val activity: ShareDataPacketActivity = this@ShareDataPacketActivity

        override fun onPreExecute() {
            super.onPreExecute()
            // Posting puts the refresh runnable on the swipe layout's UI-thread queue, so it runs
            // after onPreExecute returns.
            mSharingDataPacketsInfoListContainer.post(ShareDataPacketRefreshRunnable(this))
        }

        override fun doInBackground(vararg p0: Void?): ApiResponse {
            val userData = UserData.getInstance(mContext)
            // The endpoint template is filled in order with the user id and then the service id.
            val offersShareUrl = java.lang.String.format(
                ApiEndpoints.getOffersShareUrl(),
                userData.customer.userId,
                mSubscription.serviceId
            )
            val accessToken = Tokens.getAccessToken(mContext)
            val apiRequest = ApiRequest(
                accessToken, offersShareUrl, null,
                mContext
            )
            return ApiClient.performHttpRequest2(apiRequest)
        }

        override fun onPostExecute(apiResponse: ApiResponse) {
            super.onPostExecute(apiResponse)
            val responseCode = apiResponse.responseCode
            if (responseCode != 200) {
                // A 403 leaves the spinner as it is and goes straight to the session dialog. Every
                // other failure stops the spinner before showing an error.
                if (responseCode != 403) {
                    mSharingDataPacketsInfoListContainer.isRefreshing = false
                    if (apiResponse.getMessageError() != null && apiResponse.getMessageError()
                            .getMessage() != null
                    ) {
                        showErrorDialog(R.string.empty_title, apiResponse.getMessageError()
                            .getMessage()!!)
                        return
                    }
                    showErrorDialog(R.string.empty_title, getString(R.string.error_processing_request))
                    return
                }
                SessionInvalidator.showInvalidTokenDialog(mContext)
                return
            }
            handleSharingResponse(
                DataPacketSharingRequest.GET_DATA_PACKET_SHARING_INFORMATION,
                apiResponse.responseContent as String
            )
        }
    }

    /**
     * Expects two string parameters: index 0 is the PUT body, and index 1 is the number being
     * removed, kept for the success message. A loading dialog stays on screen from onPreExecute
     * until onPostExecute.
     */
    inner class StopSharingDataPacketWithSubscription : AsyncTask<String?, Void?, ApiResponse>() {
        private lateinit var customLoadingDialog: LoadingDialog
        private var subscriptionNumber: String? = null
        override fun onPreExecute() {
            super.onPreExecute()
            customLoadingDialog = LoadingDialog(
                mContext,
                R.string.please_wait, R.string.processing_request
            )
            customLoadingDialog.showDialog()
        }

        override fun doInBackground(vararg json: String?): ApiResponse {
            // Written on the background thread and read in onPostExecute, which AsyncTask runs
            // only after doInBackground has returned.
            subscriptionNumber = json[1]

            /* Getting the user data */
            val userData = UserData.getInstance(mContext)

            /* Getting the access token */
            val accessToken = Tokens.getAccessToken(mContext)
            val offersShareUrl = java.lang.String.format(
                ApiEndpoints.getOffersShareUrl(),
                userData.customer.userId,
                mSubscription.serviceId
            )
            val apiRequest = ApiRequest(
                mContext,
                accessToken,
                offersShareUrl,
                "PUT", json[0], null, null, false
            )

            /* Performing the http request */
            return ApiClient.performHttpRequest2(apiRequest)
        }

        override fun onPostExecute(apiResponse: ApiResponse) {
            super.onPostExecute(apiResponse)
            customLoadingDialog.dismissDialog()
            // Maps responses as follows. 200 removes the row. 403 invalidates the session. A 400
            // with status code 15 and a 406 with code 110 both show the invalid-password dialog. A
            // 409 shows the server message when present. Everything else shows the generic
            // processing error.
            when (apiResponse.responseCode) {
                200 -> {
                    onSubscriptionRemoved(
                        this@ShareDataPacketActivity,
                        subscriptionNumber
                    )
                }
                403 -> SessionInvalidator.showInvalidTokenDialog(
                    this@ShareDataPacketActivity
                )
                400 -> if (apiResponse.getMessageError()
                        ?.getStatusCode() == 15
                ) {
                    showInvalidPasswordDialog()
                } else {
                    showErrorProcessingDialog()
                }
                // The error code arrives as a string. For example, "110" parses to 110 and shows
                // the password dialog. A non-numeric or missing code becomes null and falls
                // through to the generic error.
                406 -> if (apiResponse.messageError?.code?.toIntOrNull() == 110) {
                    showInvalidPasswordDialog()
                } else {
                    showErrorProcessingDialog()
                }
                409 -> {
                    if (apiResponse.getMessageError() != null && apiResponse.getMessageError()
                            .getMessage() != null
                    ) {
                        // Both the error code and the message are logged before the message is
                        // shown to the user.
                        AppUtils.logMessage(
                            Log.ERROR,
                            "ShareDataPacket.StopSharingDataPacketWithSubscription.onPostExecute(...)" +
                                    " - ErrorCode = ",
                            apiResponse.getMessageError().getCode()
                        )
                        AppUtils.logMessage(
                            Log.ERROR,
                            "ShareDataPacket.StopSharingDataPacketWithSubscription.onPostExecute(...)" +
                                    " - ErrorMessage = ",
                            apiResponse.getMessageError().getMessage()!!
                        )
                        showErrorDialog(R.string.empty_title, apiResponse.getMessageError()
                            .getMessage()!!)
                        return
                    }
                    showErrorProcessingDialog()
                }
                else -> showErrorProcessingDialog()
            }
        }
    }

    /**
     * Assigned to this activity in onCreate, and used by the inner tasks as their context.
     */
    private lateinit var mContext: Activity
    private lateinit var mSharingDataPacketsInfoList: RecyclerView
    private lateinit var mSharingDataPacketsInfoListContainer: SwipeRefreshLayout
    private var mSharedDataPacketAdapter: ShareDataPacketAdapter? = null
    private var mEmptyView: View? = null
    /**
     * Raw sharing-list JSON, held between the information request and the configuration request
     * that completes it.
     */
    private var mSharingDataPacketInfo: String? = null
    /**
     * A separate cache entry for each service, built as the sharing prefix plus "_" plus the
     * service id.
     */
    private lateinit var mCacheKey: String
    private lateinit var mSubscription: Subscriptions
    private lateinit var mGetSharingSubscriptionsAsyncTask: GetSharingSubscriptionsAsyncTask
    /**
     * Row index of the line whose sharing is being stopped. It is set through setPositionToRemove
     * before the stop request and used by onSubscriptionRemoved.
     */
    private var mPositionToRemove = 0

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right
        )
    }

    override fun getNavigationIcon(): Drawable?
        = com.bumptech.glide.h_2.getDrawable(this, R.drawable.add_icon_red_32dp)

    override fun getActionIcon(): Drawable?
        = null

    override fun getServiceNumber2(): String
        = getString(R.string.shared_data)

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.ADD
    }

    /**
     * Builds the list sent to the selection screen. The current subscription comes first, followed
     * by one Subscriptions object for each number already shared, formatted as a phone number. For
     * example, two existing shares produce three entries.
     */
    override fun onOptionsButtonClicked2() {
        val intent = Intent(this, SelectServiceActivity::class.java)
        intent.action = "com.raldelix.miclaro.SHARE_DATA_PACKET"
        intent.putExtras(getIntent().getExtras());
        val subscriptions = ArrayList<Subscriptions>()
        subscriptions.add(mSubscription)
        if (mSharedDataPacketAdapter != null) {
            val sharingSubscriptionNumbers: MutableList<String> =
                mSharedDataPacketAdapter!!.getSubscriptionNumbers()
            if (sharingSubscriptionNumbers.size > 0) {
                val formatter = StringFormatter(this)
                formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
                for (subscriptionNumber in sharingSubscriptionNumbers) {
                    formatter.setUnFormattedString(subscriptionNumber)
                    val subscription = Subscriptions()
                    subscription.serviceNumber = formatter.format()
                    subscriptions.add(subscription)
                }
            }
        }
        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscriptions)
        // Request code 27 is the one onActivityResult matches to trigger a reload.
        startActivityForResult(intent, 27)
        overridePendingTransition(
            R.anim.activity_transition_from_bottom,
            R.anim.activity_transition_stay_visible
        )
    }

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {}
    override fun showErrorDialog(errorTitleId: Int, errorBody: String?) {
        AppUtils.showErrorDialog(this, errorTitleId, errorBody, R.string.close_capitalized)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // A reload happens only for RESULT_OK on request 27, and only if the adapter already
            // exists. The cache entry is removed before loadSharingData so the list comes from the
            // network rather than from stale cache.
            Activity.RESULT_OK -> when (requestCode) {
                27 -> {
                    if (mSharedDataPacketAdapter != null) {
                        mSharedDataPacketAdapter!!.clearData()
                        CacheFacade.removeCached(mCacheKey)
                        loadSharingData()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the screen closes with its left-to-right transition.
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.share_data_packet_layout)
        mContext = this
        val subscriptions =
            intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>
        // Only the first subscription in the extra list is used. Its service id must be non-null
        // to build the cache key.
        mSubscription = subscriptions[0]
        mCacheKey = CacheKeys.KEY_SHARING_DATA_PACKETS_SUBSCRIPTIONS + "_" +
                mSubscription.serviceId!!
        mSharingDataPacketsInfoList = findViewById(R.id.sharing_data_packets_info_list)
        mSharingDataPacketsInfoListContainer =
            findViewById(R.id.sharing_data_packets_info_list_container)
        mSharingDataPacketsInfoList.setLayoutManager(LinearLayoutManager(this))
        AppUtils.setupSwipeRefresh(mSharingDataPacketsInfoListContainer)
        // Created here so that the companion getter has a task to return before any load.
        // loadSharingData replaces it on each fetch.
        mGetSharingSubscriptionsAsyncTask = GetSharingSubscriptionsAsyncTask()
        initToolbar()
        loadSharingData()
        SecuredDeviceHelper.checkSecuredDevice(this, supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // The refresh listener is attached again on every resume.
        mSharingDataPacketsInfoListContainer
            .setOnRefreshListener(ShareDataPacketRefreshListener(this))
    }

    fun loadSharingData() {
        /* Hiding the empty view */
        hideEmptyView()

        /* Checking if there is available a cached sharing information */
        if (CacheFacade.isCached(mCacheKey)) {
            // Cached JSON already includes serviceCost, so this path needs no configuration
            // request.
            handleSharingResponse(
                DataPacketSharingRequest.NO_REQUEST,
                CacheFacade.getCached(mCacheKey)
            )
        } else {
            /* Checking if there is Internet available */
            if (com.bumptech.glide.f_2.isNetworkAvailable(this)) {
                // A new instance is created each time, because an AsyncTask can only be executed
                // once.
                mGetSharingSubscriptionsAsyncTask = GetSharingSubscriptionsAsyncTask()
                mGetSharingSubscriptionsAsyncTask.executeOnExecutor(AsyncTaskExecutionHelper.getExecutor())
            } else {
                showErrorDialog(R.string.empty_title, getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * Dispatches the three load stages. GET_DATA_PACKET_SHARING_INFORMATION stores the body and
     * starts the configuration fetch. GET_DATA_PACKET_SHARING_SERVICE_COST parses the stored list
     * and sets its cost from the configuration's dataPacketSharingCost. NO_REQUEST parses cached
     * JSON as it is. Any other request value does nothing.
     */
    fun handleSharingResponse(
        request: DataPacketSharingRequest,
        response: String?
    ) {
        when (request) {
            DataPacketSharingRequest.GET_DATA_PACKET_SHARING_INFORMATION -> {
                mSharingDataPacketInfo = response
                GetConfigurationValues().execute()
            }
            DataPacketSharingRequest.GET_DATA_PACKET_SHARING_SERVICE_COST, DataPacketSharingRequest.NO_REQUEST -> {
                // The cached path parses the response itself, while the cost path parses the list
                // stored by the information step, because here the response is the configuration
                // JSON.
                val offerSharingInfo = Gson().fromJson(
                    if (request == DataPacketSharingRequest.NO_REQUEST) response else mSharingDataPacketInfo,
                    OfferSharingInfo::class.java
                )
                if (request == DataPacketSharingRequest.GET_DATA_PACKET_SHARING_SERVICE_COST) {
                    offerSharingInfo.serviceCost = (androidx.navigation.o_2.fromJson(
                        AppConfigurations::class.java,
                        response
                    ) as AppConfigurations)
                        .validations.dataPacketSharingCost.toDouble()
                }
                // The cost is copied onto the subscription as text. For example, a cost of 2.5 is
                // stored as "2.5".
                mSubscription.serviceDueAmount = offerSharingInfo.serviceCost.toString()
                val sharedDataPackets = offerSharingInfo.offerSharingInfo
                // The first render creates the adapter and attaches it to the list, and later
                // renders only swap its data source.
                if (mSharedDataPacketAdapter == null) {
                    val adapterListener = ShareDataPacketAdapterListener(this)
                    mSharedDataPacketAdapter = ShareDataPacketAdapter(
                        this, buildAdapterItems(sharedDataPackets),
                        mSharingDataPacketsInfoList, adapterListener
                    )
                    mSharingDataPacketsInfoList.setAdapter(mSharedDataPacketAdapter)
                } else {
                    mSharedDataPacketAdapter!!.setDataSource(buildAdapterItems(sharedDataPackets))
                }
                // Only a non-empty list that came from a fresh fetch is cached, with the default
                // expiration. An empty result shows the empty view and is not cached, so the next
                // load goes to the network again.
                if (offerSharingInfo.offerSharingInfo.size > 0) {
                    if (request == DataPacketSharingRequest.GET_DATA_PACKET_SHARING_SERVICE_COST) {
                        CacheFacade.putCachedWithDefaultExpiration(
                            mCacheKey,
                            Gson().toJson(offerSharingInfo)
                        )
                    }
                } else {
                    showEmptyView()
                }
            }
            else -> { }
        }
    }

    fun hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView!!.setVisibility(View.GONE)
        }
    }

    /**
     * Requires the adapter to exist, since it clears its rows first. The empty view's icon and
     * text are set only the first time, but it is shown and animated in on every call.
     */
    fun showEmptyView() {
        mSharedDataPacketAdapter!!.clearData()
        if (mEmptyView == null) {
            mEmptyView = findViewById<View>(R.id.empty_view_credit_card_layout)
            (mEmptyView!!.findViewById<View>(R.id.image) as ImageView)
                .setImageResource(R.drawable.info_outline_blue_50dp)
            (mEmptyView!!.findViewById<View>(R.id.text) as TextView)
                .setText(getString(R.string.no_sharing_data_packets))
        }
        mEmptyView!!.setVisibility(View.VISIBLE)
        ReboundAnimations.animate(this, ReboundAnimatorType.RIGHT_TO_LEFT, null, mEmptyView)
    }

    companion object {
        /**
         * Accept button of an error dialog of this screen: closes the dialog.
         */
        @JvmStatic
        fun onBaseActivityDialogDismiss(activity: ShareDataPacketActivity, dialog: CustomAlertDialog) {
            dialog.dismiss()
        }

        const val DEFAULT_INDEX = 0

        /**
         * Positive-button action of the removal confirmation. It closes the dialog and redraws the
         * list.
         */
        @JvmStatic
        fun refreshAfterDialog(
            activity: ShareDataPacketActivity,
            dialog: CustomAlertDialog
        ) {
            dialog.dismiss()
            activity.mSharedDataPacketAdapter!!.notifyDataSetChanged()
        }

        @JvmStatic
        fun getCacheKey(activity: ShareDataPacketActivity): String {
            return activity.mCacheKey
        }

        @JvmStatic
        fun getContext(activity: ShareDataPacketActivity): Activity {
            return activity.mContext
        }

        @JvmStatic
        fun getSharingSubscriptionsTask(activity: ShareDataPacketActivity): GetSharingSubscriptionsAsyncTask {
            return activity.mGetSharingSubscriptionsAsyncTask
        }

        @JvmStatic
        fun getSharingDataPacketsInfoListContainer(activity: ShareDataPacketActivity): SwipeRefreshLayout {
            return activity.mSharingDataPacketsInfoListContainer
        }

        @JvmStatic
        fun getSubscription(activity: ShareDataPacketActivity): Subscriptions {
            return activity.mSubscription
        }

        @JvmStatic
        fun setSharingSubscriptionsTask(
            activity: ShareDataPacketActivity,
            task: GetSharingSubscriptionsAsyncTask
        ) {
            activity.mGetSharingSubscriptionsAsyncTask = task
        }

        @JvmStatic
        fun setPositionToRemove(activity: ShareDataPacketActivity, position: Int) {
            activity.mPositionToRemove = position
        }

        /**
         * Runs after a 200 from the stop request. It removes the stored row, drops the cache so
         * the next load refetches, and shows the empty view when only the header row is left. For
         * example, with two shared lines the adapter holds three items; removing one leaves two,
         * and removing the last leaves one, which counts as empty.
         */
        @JvmStatic
        fun onSubscriptionRemoved(
            activity: ShareDataPacketActivity,
            subscriptionNumber: String?
        ) {
            activity.mSharedDataPacketAdapter!!.removeItem(activity.mPositionToRemove)
            CacheFacade.removeCached(activity.mCacheKey)
            if (activity.mSharedDataPacketAdapter!!.getItemCount() == 1) {
                activity.showEmptyView()
            }
            // The raw subscription number is formatted as a phone number. That formatted value is
            // stored in ServiceNumberCache and inserted into the success message.
            val formatter = StringFormatter(
                activity, subscriptionNumber,
                StringFormatter.FormatType.PHONE_NUMBER
            )
            val formattedSubscription = formatter.format()
            ServiceNumberCache.store(formattedSubscription)
            val message = String.format(
                activity.getString(R.string.sharing_data_packet_service_removed_successfully_message),
                formattedSubscription
            )
            // The dialog cannot be cancelled, so Accept is the only way to close it and refresh
            // the list.
            CustomDialogBuilder(
                activity
            ).apply {
                setDialogTitle(activity.getString(R.string.information))
                setDialogMessage(message)
                setCancelable(false)
                enablePositiveButton()
                setPositiveButtonText(activity.getString(R.string.accept))
                setOnPositiveButtonClickCallback {
                    refreshAfterDialog(
                        activity,
                        it
                    )
                }
                build()
            }
            AnalyticsLogger.logEvent2(
                activity,
                AnalyticsTool.ALL,
                activity.getString(R.string.stop_sharing_data_packets_event_name),
                null
            )
        }

        /**
         * The header item is always placed at index 0, followed by one row for each element in
         * order. Row positions are therefore one higher than their index in the source list, which
         * is why a single remaining item means no shared lines.
         */
        @JvmStatic
        fun buildAdapterItems(offerSharingInfo: ArrayList<OfferSharingInfo.OfferSharingInfoElement>):
                ArrayList<OfferSharingAdapterItem> {
            val offerSharingAdapterItems = ArrayList<OfferSharingAdapterItem>()
            offerSharingAdapterItems.add(
                OfferSharingAdapterItem(
                    AdapterItemType.HEADER_VIEW,
                    null
                )
            )
            for (offerSharingInfoElement in offerSharingInfo) {
                offerSharingAdapterItems.add(
                    OfferSharingAdapterItem(
                        AdapterItemType.ROW_VIEW,
                        offerSharingInfoElement
                    )
                )
            }
            return offerSharingAdapterItems
        }
    }
}
