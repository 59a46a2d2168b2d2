/*
 * Shows the content subscriptions of one service and lets the user cancel one or all of them and
 * turn subscriptions and advertising on or off. onCreate reads the service from the launch intent
 * and fills the screen from the cache or from GetContentSubscriptions. showSubscriberInfo then
 * sets both switches, the list adapter and the empty view from the response. A user action passes
 * through confirmContentSubscriptionAction, requestContentSubscriptionUpdate and buildRequestBody
 * into ManageContentSubscriptionsAsyncTask; on success, onContentSubscriptionActionSucceeded
 * updates the list, drops the cached response, shows a result dialog and logs an analytics event.
 * The two CurrentValue fields hold the last confirmed switch states, and restoreSwitchStates puts
 * the switches back to them whenever an action is dropped or fails.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.animation.core.h0_2
import androidx.navigation.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsLogger
import com.bumptech.glide.f_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ContentSubscriptionsAdapter
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.subscriptions.BlackListServices.ContentSubscriptions
import com.raldelix.miclaro.entities.subscriptions.BlackListServices.ContentSubscriptionsSubscriberInfo
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.HashMap

class ManageContentSubscriptionsActivity : BaseActivity() {

    /**
     * The service this screen manages, taken from the first element of the ArrayList in the
     * com.raldelix.miclaro.EXTRA_SERVICE extra. Its serviceNumber builds the cache key, and its
     * serviceId is passed to String.format for both request URLs.
     */
    private lateinit var mSubscription: Subscriptions
    /**
     * Key of this service's cached subscriber-info response. onCreate reads it, and
     * showSubscriberInfo writes it only when the list is non-empty. Any successful action removes
     * it, so the next onCreate loads from the server again.
     */
    private lateinit var mCacheKey: String
    /**
     * Found lazily on the first showEmptyView call and null until then, which hideEmptyView allows
     * for.
     */
    private var mEmptyView: View? = null
    /**
     * An AsyncTask instance can run only once, so a new task must be stored here before each
     * further load; the static setter allows this.
     */
    private lateinit var mGetContentSubscriptionsAsyncTask: GetContentSubscriptions
    private lateinit var mContext: Activity
    private lateinit var mActiveContentSubscriptionsTitleView: TextView
    private lateinit var mAcceptSubscriptionsSwitch: SwitchCompat
    private lateinit var mAcceptAdvertisingSwitch: SwitchCompat
    private lateinit var mContentSubscriptionsList: RecyclerView
    private lateinit var mCancelAllContentSubscriptionsButton: Button
    private lateinit var mContentSubscriptionsListContainer: SwipeRefreshLayout
    /**
     * Assigned only when a fetched list is non-empty. The empty-list branch of showSubscriberInfo
     * installs a separate adapter and leaves this field unchanged, so it stays null until the
     * first non-empty load.
     */
    private var mManageContentSubscriptionsAdapter: ContentSubscriptionsAdapter? = null
    /**
     * Set through setContentSubscriptionToCancel before a single cancel. Its subscriptionId goes
     * into the request body, and its description goes into the confirmation and success messages.
     * Because it is lateinit, reading it before it is set throws.
     */
    private lateinit var mContentSubscriptionToCancel: ContentSubscriptions
    /**
     * Last confirmed state of the accept-subscriptions switch. It is set by showSubscriberInfo and
     * by a successful ACCEPT_SUBSCRIPTIONS action, and restoreSwitchStates reverts the switch to
     * it.
     */
    private var mAcceptSubscriptionsSwitchCurrentValue = false
    /**
     * Same role as the field above, for the advertising switch and ACCEPT_ADVERTISING.
     */
    private var mAcceptAdvertisingSwitchCurrentValue = false
    /**
     * Adapter index that a successful single cancel removes. It is set through
     * setContentSubscriptionPositionToCancel and starts at DEFAULT_VALUE, which is 0.
     */
    private var mContentSubscriptionPositionToCancel = DEFAULT_VALUE

    companion object {
        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun getAcceptSubscriptionsSwitchCurrentValue(activity: ManageContentSubscriptionsActivity): Boolean =
            activity.mAcceptSubscriptionsSwitchCurrentValue

        @JvmStatic
        fun getAcceptAdvertisingSwitchCurrentValue(activity: ManageContentSubscriptionsActivity): Boolean =
            activity.mAcceptAdvertisingSwitchCurrentValue

        @JvmStatic
        fun setContentSubscriptionPositionToCancel(activity: ManageContentSubscriptionsActivity, position: Int) {
            activity.mContentSubscriptionPositionToCancel = position
        }

        @JvmStatic
        fun getAcceptSubscriptionsSwitch(activity: ManageContentSubscriptionsActivity): SwitchCompat = activity.mAcceptSubscriptionsSwitch

        @JvmStatic
        fun getAcceptAdvertisingSwitch(activity: ManageContentSubscriptionsActivity): SwitchCompat = activity.mAcceptAdvertisingSwitch

        @JvmStatic
        fun setContentSubscriptionToCancel(activity: ManageContentSubscriptionsActivity, value: ContentSubscriptions) {
            activity.mContentSubscriptionToCancel = value
        }

        /**
         * Serves both as the initial cancel position and as the subscriptionId sent with a
         * cancel-all request.
         */
        const val DEFAULT_VALUE = 0

        /* Static forms of the screen's state, for the pull-to-refresh listener. */
        @JvmStatic
        fun getGetContentSubscriptionsAsyncTask(activity: ManageContentSubscriptionsActivity): GetContentSubscriptions =
            activity.mGetContentSubscriptionsAsyncTask

        @JvmStatic
        fun setGetContentSubscriptionsAsyncTask(activity: ManageContentSubscriptionsActivity, task: GetContentSubscriptions) {
            activity.mGetContentSubscriptionsAsyncTask = task
        }

        @JvmStatic
        fun getCacheKey(activity: ManageContentSubscriptionsActivity): String = activity.mCacheKey

        @JvmStatic
        fun getContentSubscriptionsListContainer(activity: ManageContentSubscriptionsActivity): SwipeRefreshLayout =
            activity.mContentSubscriptionsListContainer

        @JvmStatic
        fun getContext(activity: ManageContentSubscriptionsActivity): Activity = activity.mContext

        /**
         * Checks the network, then either sends the request at once or asks for confirmation
         * first, with a message chosen per action.
         */
        @JvmStatic
        fun confirmContentSubscriptionAction(activity: ManageContentSubscriptionsActivity, userAction: ContentSubscriptionAction) {
            // Offline, the action is dropped: the switches go back to their confirmed values and a
            // no-connection dialog is shown.
            if (f_2.isNetworkAvailable(activity.mContext)) {
                // For a lite customer the request is sent straight away, with no confirmation
                // dialog and an empty string as the password.
                if (UserData.getInstance(activity.mContext).customer.isLiteUser) {
                    activity.requestContentSubscriptionUpdate(userAction, "")
                } else {
                    val ppiListener = ManageSubscriptionsAuthListener(activity, userAction)
                    val confirmationMessage: String
                    when (userAction) {
                        ContentSubscriptionAction.CANCEL_CONTENT_SUBSCRIPTION -> confirmationMessage = String.format(
                                activity.getString(R.string.cancel_content_subscription_confirmation_message),
                                activity.mContentSubscriptionToCancel.contentSubscription.description)
                        ContentSubscriptionAction.CANCEL_ALL_CONTENT_SUBSCRIPTIONS -> confirmationMessage = activity.getString(R.string.cancel_all_content_subscriptions_confirmation_message)
                        // For the two toggles the message follows the switch's current isChecked
                        // value: checked picks the authorize text, unchecked the unauthorize text.
                        ContentSubscriptionAction.ACCEPT_SUBSCRIPTIONS -> confirmationMessage = if (activity.mAcceptSubscriptionsSwitch.isChecked) activity.getString(R.string.authorize_receive_content_subscriptions_confirmation_message) else activity.getString(R.string.unauthorize_receive_content_subscriptions_confirmation_message)
                        ContentSubscriptionAction.ACCEPT_ADVERTISING -> confirmationMessage = if (activity.mAcceptAdvertisingSwitch.isChecked) activity.getString(R.string.authorize_receive_advertising_confirmation_message) else activity.getString(R.string.unauthorize_receive_advertising_confirmation_message)
                        else -> confirmationMessage = ""
                    }
                    // What follows the dialog is left to ppiListener, which was built with this
                    // activity and this action.
                    AppUtils.showConfirmationDialog(activity, null, true, confirmationMessage, ppiListener)
                }
            } else {
                activity.restoreSwitchStates()
                activity.showErrorDialog(R.string.empty_title, activity.getString(R.string.no_internet_connection))
            }
        }

        /**
         * Runs after a 200 or 204 reply from ManageContentSubscriptionsAsyncTask. It updates the
         * screen and the confirmed switch values, clears the cache entry, shows a result dialog
         * and logs one analytics event whose quantity comes from itemCount.
         */
        @JvmStatic
        fun onContentSubscriptionActionSucceeded(activity: ManageContentSubscriptionsActivity, userAction: ContentSubscriptionAction) {
            // Stays 1 for a single cancel. The cancel-all branch and the turn-off branch overwrite
            // it with the number of rows cleared; for example, three rows give quantity "3".
            var itemCount = 1
            when (userAction) {
                ContentSubscriptionAction.CANCEL_CONTENT_SUBSCRIPTION -> {
                    // The adapter must already hold the list here, since this branch and
                    // cancel-all use !! on it.
                    activity.mManageContentSubscriptionsAdapter!!.removeContentSubscription(activity.mContentSubscriptionPositionToCancel)
                    // When the last row is removed, the adapter is cleared and the empty view
                    // replaces the list; otherwise the list is redrawn.
                    if (activity.mManageContentSubscriptionsAdapter!!.itemCount == 0) {
                        activity.mManageContentSubscriptionsAdapter!!.clearContentSubscriptions()
                        activity.showEmptyView()
                    } else
                        activity.mManageContentSubscriptionsAdapter!!.notifyDataSetChanged()
                }
                ContentSubscriptionAction.CANCEL_ALL_CONTENT_SUBSCRIPTIONS -> {
                    // Counted before clearing, because clearContentSubscriptions leaves the
                    // adapter with no items.
                    itemCount = activity.mManageContentSubscriptionsAdapter!!.itemCount
                    activity.mManageContentSubscriptionsAdapter!!.clearContentSubscriptions()
                    activity.showEmptyView()
                }
                ContentSubscriptionAction.ACCEPT_SUBSCRIPTIONS -> {
                    // The switch's new state becomes the confirmed value only once the server has
                    // accepted it.
                    activity.mAcceptSubscriptionsSwitchCurrentValue = activity.mAcceptSubscriptionsSwitch.isChecked
                    // Turning subscriptions off also empties the list. If no adapter was ever
                    // assigned, itemCount stays 1 and only the empty view is shown.
                    if (!activity.mAcceptSubscriptionsSwitch.isChecked) {
                        val adapter = activity.mManageContentSubscriptionsAdapter
                        if (adapter != null) {
                            itemCount = adapter.itemCount
                            adapter.clearContentSubscriptions()
                        }
                        activity.showEmptyView()
                    }
                }
                // Advertising changes touch only the confirmed value, not the list.
                ContentSubscriptionAction.ACCEPT_ADVERTISING -> activity.mAcceptAdvertisingSwitchCurrentValue = activity.mAcceptAdvertisingSwitch.isChecked
                else -> {
                }
            }
            // Every successful action drops the cached response, so a later onCreate fetches fresh
            // data instead of showing the old list and switches.
            CacheFacade.removeCached(activity.mCacheKey)
            val message: String
            // Both toggles share one generic success message; a single cancel names the cancelled
            // subscription.
            when (userAction) {
                ContentSubscriptionAction.CANCEL_CONTENT_SUBSCRIPTION -> message = String.format(activity.getString(R.string.cancel_content_subscription_successful_message), activity.mContentSubscriptionToCancel.contentSubscription.description)
                ContentSubscriptionAction.CANCEL_ALL_CONTENT_SUBSCRIPTIONS -> message = activity.getString(R.string.cancel_all_content_subscriptions_successful_message)
                ContentSubscriptionAction.ACCEPT_SUBSCRIPTIONS, ContentSubscriptionAction.ACCEPT_ADVERTISING -> message = activity.getString(R.string.your_configuration_has_been_successfully_updated)
                else -> message = ""
            }
            // The dialog cannot be dismissed by tapping outside and has a single accept button.
            val dialogBuilder = CustomDialogBuilder(activity)
            dialogBuilder.setDialogTitle(activity.getString(R.string.information))
            dialogBuilder.setDialogMessage(message)
            dialogBuilder.setCancelable(false)
            dialogBuilder.enablePositiveButton()
            dialogBuilder.setPositiveButtonText(activity.getString(R.string.accept))
            dialogBuilder.setOnPositiveButtonClickCallback(h0_2(22))
            dialogBuilder.build()

            // The event name and parameters are chosen per action. Actions outside these four log
            // an empty event name with no parameters.
            var event_name = ""
            val event_params = HashMap<String, String>()
            when (userAction) {
                ContentSubscriptionAction.CANCEL_CONTENT_SUBSCRIPTION -> {
                    event_name = activity.getString(R.string.cancel_entertainment_message_event_name)
                    event_params.put(activity.getString(R.string.quantity_event_param), itemCount.toString())
                }
                ContentSubscriptionAction.CANCEL_ALL_CONTENT_SUBSCRIPTIONS -> {
                    event_name = activity.getString(R.string.cancel_all_entertainment_messages_event_name)
                    event_params.put(activity.getString(R.string.quantity_event_param), itemCount.toString())
                }
                ContentSubscriptionAction.ACCEPT_SUBSCRIPTIONS -> {
                    event_name = activity.getString(R.string.activate_entertainment_messages_event_name)
                    // Logs the value just confirmed, for example "false" when subscriptions were
                    // turned off.
                    event_params.put(activity.getString(R.string.active_event_param), java.lang.String.valueOf(activity.mAcceptSubscriptionsSwitchCurrentValue))
                    // The quantity is added only when turning subscriptions off, since only that
                    // case clears rows.
                    if (!activity.mAcceptSubscriptionsSwitchCurrentValue)
                        event_params.put(activity.getString(R.string.quantity_event_param), itemCount.toString())
                }
                ContentSubscriptionAction.ACCEPT_ADVERTISING -> {
                    event_name = activity.getString(R.string.receive_advertising_event_name)
                    event_params.put(activity.getString(R.string.active_event_param), java.lang.String.valueOf(activity.mAcceptAdvertisingSwitchCurrentValue))
                }
            }
            // Logged after the dialog is built and does not depend on the user closing it.
            AnalyticsLogger.logEvent2(activity as Activity, AnalyticsTool.ALL, event_name, event_params)
        }
    }

    /**
     * Finishes the screen with a left-in, right-out transition. onBackPressed calls it too, so
     * both paths leave the same way.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun getNavigationIcon(): Drawable?
        = null

    override fun getActionIcon(): Drawable?
        = null

    override fun getServiceNumber2(): String
        = getString(R.string.administration)

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {
    }

    /**
     * The toolbar's back button goes through onBackPressed and so ends in onDialogConfirmed.
     */
    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {
    }

    /**
     * After the default handling, onDialogConfirmed calls finish again and replaces the exit
     * animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    /**
     * The views, the service and the cache key must all be set before the cached or fetched
     * response is shown, because showSubscriberInfo uses all of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.manage_content_subscriptions)
        mContext = this

        mAcceptAdvertisingSwitch = findViewById(R.id.accept_advertising_switch)
        // Each switch gets its listener here. showSubscriberInfo and restoreSwitchStates detach it
        // and reattach it around every programmatic change.
        mAcceptAdvertisingSwitch.setOnCheckedChangeListener(ManageSubscriptionsCheckedListener(this))
        mAcceptSubscriptionsSwitch = findViewById(R.id.accept_subscriptions_switch)
        mAcceptSubscriptionsSwitch.setOnCheckedChangeListener(ManageSubscriptionsCheckedListener(this))
        // Throws if the extra is missing or its first element is not a Subscriptions.
        mSubscription = (intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<*>)[0] as Subscriptions
        // For a service number of 5551234, the key is CacheKeys.KEY_BLACK_LIST_SERVICE followed by
        // "_5551234".
        mCacheKey = CacheKeys.KEY_BLACK_LIST_SERVICE + "_" + mSubscription.serviceNumber
        mContentSubscriptionsList = findViewById(R.id.content_subscriptions_list)
        mContentSubscriptionsList.setLayoutManager(LinearLayoutManager(this))
        mCancelAllContentSubscriptionsButton = findViewById(R.id.cancel_all_content_subscriptions_button)
        mGetContentSubscriptionsAsyncTask = GetContentSubscriptions()
        mContentSubscriptionsListContainer = findViewById(R.id.content_subscriptions_list_container)
        AppUtils.configureSwipeRefreshLayout(mContentSubscriptionsListContainer)
        mActiveContentSubscriptionsTitleView = findViewById(R.id.active_content_messages_title_view)
        // Hidden until showSubscriberInfo finds at least one subscription.
        mActiveContentSubscriptionsTitleView.setVisibility(View.GONE)
        initToolbar()
        // The cache is tried first. Only on a miss is the network checked, and then either the
        // load starts or a no-connection dialog is shown.
        val cachedResponse = CacheFacade.getCached(mCacheKey)
        if (cachedResponse != null)
            showSubscriberInfo(cachedResponse)
        else if (f_2.isNetworkAvailable(this))
            // Runs on the executor from AsyncTaskExecutionHelper rather than the default AsyncTask
            // executor.
            mGetContentSubscriptionsAsyncTask.executeOnExecutor(AsyncTaskExecutionHelper.getExecutor())
        else
            showErrorDialog(R.string.empty_title, getString(R.string.no_internet_connection))
        AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, getString(R.string.manage_content_subscriptions_event_name), null)
    }

    /**
     * The cancel-all and pull-to-refresh listeners are attached only while the screen is resumed
     * and are detached here.
     */
    override fun onPause() {
        super.onPause()
        mCancelAllContentSubscriptionsButton!!.setOnClickListener(null)
        mContentSubscriptionsListContainer!!.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        mCancelAllContentSubscriptionsButton!!.setOnClickListener(CancelAllClickListener(this))
        mContentSubscriptionsListContainer!!.setOnRefreshListener(ContentSubscriptionsRefreshListener(this))
    }

    /**
     * Loads the subscriber info for the current user and service, showing the refresh indicator
     * while it runs and handing a 200 body to showSubscriberInfo.
     */
    inner class GetContentSubscriptions : AsyncTask<Void, Void, ApiResponse>() {
        /** The screen this task belongs to, for the Java refresh runnable. */
        @JvmField
        val activity: ManageContentSubscriptionsActivity = this@ManageContentSubscriptionsActivity

        override fun onPreExecute() {
            super.onPreExecute()
            // Posted to the refresh container so the indicator is set up from the view's message
            // queue rather than inside onPreExecute.
            mContentSubscriptionsListContainer!!.post(ShowContentSubscriptionsRefresh(this))
        }

        override fun doInBackground(vararg params: Void): ApiResponse? {
            val userData = UserData.getInstance(mContext!!)
            // The path is appended to the base URL, and any format specifiers in the string take
            // the user id and then the service id.
            val contentSubscriptionsSubscriberInfoUrl = String.format(ApiEndpoints.getBaseUrl() + "/subscriberInfo", userData.customer.userId, mSubscription.serviceId)
            val authorizationToken = Tokens.getAccessToken(mContext)
            return ApiClient.performHttpRequest(
                    ApiRequest(
                            authorizationToken, contentSubscriptionsSubscriberInfoUrl, null, mContext
                    )
            )
        }

        override fun onPostExecute(result: ApiResponse?) {
            super.onPostExecute(result)
            // The indicator is turned off before any outcome is handled, including failures.
            mContentSubscriptionsListContainer!!.setRefreshing(false)
            try {
                // A null result throws on the !!, and the catch handles it like any other failure.
                when (result!!.responseCode) {
                    HttpURLConnection.HTTP_OK -> showSubscriberInfo(result.responseContent as String)
                    // A 403 ends the session through SessionInvalidator instead of showing an
                    // error.
                    HttpURLConnection.HTTP_FORBIDDEN -> SessionInvalidator.logout(mContext)
                    // A 409 shows the server's error code and message through
                    // AppUtils.getErrorMessage when they are present, and otherwise a generic
                    // processing error.
                    HttpURLConnection.HTTP_CONFLICT -> {
                        val messageError = result.messageError
                        if (messageError != null)
                            showErrorDialog(R.string.empty_title, AppUtils.getErrorMessage(messageError.code, messageError.message))
                        else
                            showErrorDialog(R.string.empty_title, getString(R.string.error_processing_request))
                    }
                    else -> {//Other http failure code
                        // For other codes the switches are reverted, a generic error is shown, and
                        // any server message is logged.
                        restoreSwitchStates()
                        showErrorDialog(R.string.empty_title, getString(R.string.error_processing_request))
                        if (result.messageError != null)
                            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(javaClass, ".onPostExecute(...)", "Error"), result.messageError?.message)
                    }
                }
            } catch (e: Exception) {
                // Parsing or view errors from showSubscriberInfo also end here.
                restoreSwitchStates()
                showErrorDialog(R.string.empty_title, getString(R.string.error_processing_request))
                AppUtils.log(Log.ERROR, AppUtils.buildLogTag(javaClass, ".onPostExecute(...)", "Exception"), e.message)
            }
        }
    }

    /**
     * Sends one change request under a blocking loading dialog. On 200 or 204 it calls
     * onContentSubscriptionActionSucceeded; on any failure other than 403, the switches are
     * reverted to their confirmed values.
     */
    inner class ManageContentSubscriptionsAsyncTask : AsyncTask<Any, Void, ApiResponse>() {
        /**
         * Created together with the task, so a task is tied to the context that existed at
         * construction.
         */
        private var mCustomLoadingDialog = LoadingDialog(mContext!!, R.string.please_wait, R.string.processing_request)
        private lateinit var mContentSubscriptionUserAction: ContentSubscriptionAction

        override fun onPreExecute() {
            super.onPreExecute()
            mCustomLoadingDialog!!.showDialog()
        }

        /**
         * params must come in the order that requestContentSubscriptionUpdate passes them: URL
         * template, body, HTTP method, then the action.
         */
        override fun doInBackground(vararg params: Any): ApiResponse? {
            val userData = UserData.getInstance(mContext!!)
            val authorizationToken = Tokens.getAccessToken(mContext)
            val url = String.format(params[0] as String, userData.customer.userId, mSubscription.serviceId)
            val requestBody = params[1] as String
            val method = params[2] as String
            // Set in doInBackground and read in onPostExecute, so success handling knows which
            // action ran.
            mContentSubscriptionUserAction = params[3] as ContentSubscriptionAction
            return ApiClient.performHttpRequest(ApiRequest(
                    mContext!!, authorizationToken, url, method, requestBody, null, null, false))
        }

        override fun onPostExecute(result: ApiResponse?) {
            super.onPostExecute(result)
            mCustomLoadingDialog!!.dismissDialog()
            try {
                when (result!!.responseCode) {
                    // 200 and 204 both count as success.
                    HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_NO_CONTENT -> onContentSubscriptionActionSucceeded(this@ManageContentSubscriptionsActivity, mContentSubscriptionUserAction)
                    HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                        // On 406, error code 110 shows the invalid-password dialog and any other
                        // code a processing error. The switches are reverted in both cases.
                        if (result.messageError!!.code.toInt() == 110)
                            showInvalidPasswordDialog()
                        else
                            showErrorProcessingDialog()
                        restoreSwitchStates()
                    }
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        // On 400, statusCode 15 maps to the invalid-password dialog in the same
                        // way. A missing messageError throws and falls to the catch.
                        if (result.messageError!!.statusCode == 15)
                            showInvalidPasswordDialog()
                        else
                            showErrorProcessingDialog()
                        restoreSwitchStates()
                    }
                    // A 403 logs out without reverting the switches.
                    HttpURLConnection.HTTP_FORBIDDEN -> SessionInvalidator.logout(mContext)
                    else -> {
                        showErrorProcessingDialog()
                        restoreSwitchStates()
                        if (result.messageError != null)
                            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(this@ManageContentSubscriptionsAsyncTask::class.java, ".onPostExecute(...)", "Error"), result.messageError?.message)
                    }
                }
            } catch (e: Exception) {
                // A null result or a missing messageError on 400 or 406 lands here, and the
                // outcome is the same as a generic failure.
                restoreSwitchStates()
                showErrorProcessingDialog()
                AppUtils.log(Log.ERROR, AppUtils.buildLogTag(this@ManageContentSubscriptionsAsyncTask::class.java, ".onPostExecute(...)", "Exception"), e.message)
            }
        }
    }

    /**
     * Chooses the path, HTTP method and body for the action, then starts
     * ManageContentSubscriptionsAsyncTask. Single and all cancels use PUT to /subscription.
     */
    fun requestContentSubscriptionUpdate(userAction: ContentSubscriptionAction, password: String) {
        var url = ""
        var requestBody = ""
        // PUT unless the action is ACCEPT_SUBSCRIPTIONS.
        var requestMethod = "PUT"
        when (userAction) {
            ContentSubscriptionAction.CANCEL_CONTENT_SUBSCRIPTION, ContentSubscriptionAction.CANCEL_ALL_CONTENT_SUBSCRIPTIONS -> {
                url = ApiEndpoints.getBaseUrl() + "/subscription"
                requestBody = buildRequestBody(userAction, password)
            }
            ContentSubscriptionAction.ACCEPT_SUBSCRIPTIONS -> {
                requestBody = buildRequestBody(userAction, password)
                url = ApiEndpoints.getBaseUrl() + "/provisioning"
                // The two toggles share /provisioning but differ in method: subscriptions use POST
                // and advertising uses PUT.
                requestMethod = "POST"
            }
            ContentSubscriptionAction.ACCEPT_ADVERTISING -> {
                requestBody = buildRequestBody(userAction, password)
                url = ApiEndpoints.getBaseUrl() + "/provisioning"
            }
        }
        // The base URL is later passed through String.format with the user id and service id
        // inside doInBackground.
        ManageContentSubscriptionsAsyncTask().execute(url, requestBody, requestMethod, userAction)
    }

    /**
     * Builds the request body map from the password entry plus fields chosen per action, and
     * returns it as a string through o_2.toJson.
     */
    fun buildRequestBody(userAction: ContentSubscriptionAction, password: String?): String {
        val requestBodyMap = o_2.hashMapOf("password", password)

        when (userAction) {
            ContentSubscriptionAction.CANCEL_CONTENT_SUBSCRIPTION -> {
                // A single cancel sends removeAll false and the chosen subscription's id.
                requestBodyMap["removeAll"] = false
                requestBodyMap["subscriptionId"] = mContentSubscriptionToCancel!!.subscriptionId
            }
            ContentSubscriptionAction.CANCEL_ALL_CONTENT_SUBSCRIPTIONS -> {
                // A cancel-all sends removeAll true with subscriptionId 0.
                requestBodyMap["removeAll"] = true
                requestBodyMap["subscriptionId"] = DEFAULT_VALUE
            }
            ContentSubscriptionAction.ACCEPT_ADVERTISING, ContentSubscriptionAction.ACCEPT_SUBSCRIPTIONS -> {
                // Either toggle sends the current state of both switches, so changing one also
                // resends the other.
                requestBodyMap["acceptSubscriptions"] = mAcceptSubscriptionsSwitch.isChecked
                requestBodyMap["acceptPromotions"] = mAcceptAdvertisingSwitch.isChecked
            }
            else -> {
            }
        }
        return o_2.toJson(requestBodyMap)
    }

    /**
     * Parses the response, sets both switches and their confirmed values, then shows either the
     * list or the empty view.
     */
    fun showSubscriberInfo(response: String) {
        val subscriberInfo = o_2.fromJson(ContentSubscriptionsSubscriberInfo::class.java, response)
        // The listener is detached before setChecked so that setting the switch from server data
        // does not trigger it, and is reattached right after.
        mAcceptAdvertisingSwitch.setOnCheckedChangeListener(null)
        mAcceptAdvertisingSwitch.setChecked(subscriberInfo!!.subscriber.isAcceptsPromotions)
        mAcceptAdvertisingSwitch.setOnCheckedChangeListener(ManageSubscriptionsCheckedListener(this))
        mAcceptAdvertisingSwitchCurrentValue = mAcceptAdvertisingSwitch.isChecked
        mAcceptSubscriptionsSwitch.setOnCheckedChangeListener(null)
        mAcceptSubscriptionsSwitch.setChecked(subscriberInfo!!.subscriber.isAcceptsSubscriptions)
        mAcceptSubscriptionsSwitch.setOnCheckedChangeListener(ManageSubscriptionsCheckedListener(this))
        mAcceptSubscriptionsSwitchCurrentValue = mAcceptSubscriptionsSwitch.isChecked

        val contentSubscriptionsList = subscriberInfo!!.contentSubscriptions
        // A null or empty list counts as "no subscriptions", and such a response is not cached.
        if (contentSubscriptionsList != null && contentSubscriptionsList.size > 0) {
            // The cache lifetime comes from the R.integer.sv_cache_credit_cards_time resource.
            CacheFacade.putCachedWithExpiration(mCacheKey!!, response, resources.getInteger(R.integer.sv_cache_credit_cards_time).toLong())
            mCancelAllContentSubscriptionsButton!!.setVisibility(View.VISIBLE)
            mActiveContentSubscriptionsTitleView.setVisibility(View.VISIBLE)
            hideEmptyView()
            mContentSubscriptionsList.setHasFixedSize(true)
            val listener: ManageSubscriptionsAdapterListener? = ManageSubscriptionsAdapterListener(this)
            // Each load builds a new adapter with a ManageSubscriptionsAdapterListener, replacing
            // any earlier one.
            mManageContentSubscriptionsAdapter = ContentSubscriptionsAdapter(this, contentSubscriptionsList, mContentSubscriptionsList, listener)
            mContentSubscriptionsList.setAdapter(mManageContentSubscriptionsAdapter)
        } else {
            // The empty adapter gets no listener, and mManageContentSubscriptionsAdapter is not
            // changed.
            val contentSubscriptions = ArrayList<ContentSubscriptions>()
            mContentSubscriptionsList.setAdapter(ContentSubscriptionsAdapter(mContext, contentSubscriptions, mContentSubscriptionsList, null))
            showEmptyView()
        }
    }

    fun hideEmptyView() {
        // Does nothing before the first showEmptyView, since the view is not looked up until then.
        if (mEmptyView != null)
            mEmptyView?.setVisibility(View.GONE)
    }

    /**
     * Each switch is set back to its confirmed value with its listener detached, so the revert
     * does not start a new action.
     */
    fun restoreSwitchStates() {
        mAcceptAdvertisingSwitch.setOnCheckedChangeListener(null)
        mAcceptAdvertisingSwitch.setChecked(mAcceptAdvertisingSwitchCurrentValue)
        mAcceptAdvertisingSwitch.setOnCheckedChangeListener(ManageSubscriptionsCheckedListener(this))
        mAcceptSubscriptionsSwitch.setOnCheckedChangeListener(null)
        mAcceptSubscriptionsSwitch.setChecked(mAcceptSubscriptionsSwitchCurrentValue)
        mAcceptSubscriptionsSwitch.setOnCheckedChangeListener(ManageSubscriptionsCheckedListener(this))
    }

    /* The names ManageSubscriptionsAuthListener uses. */
    /** Puts both switches back to their last confirmed values after a dropped action. */
    fun resetContentSubscriptionState() = restoreSwitchStates()

    /** An empty password is refused with the invalid-password dialog. */
    fun isPasswordValid(password: String?): Boolean {
        // Null and empty passwords are both refused.
        if (password.isNullOrEmpty()) {
            showInvalidPasswordDialog()
            return false
        }
        return true
    }

    /** Sends the confirmed action with the password the user entered. */
    fun performContentSubscriptionAction(userAction: ContentSubscriptionAction, password: String) =
        requestContentSubscriptionUpdate(userAction, password)

    /**
     * Hides the cancel-all button and the list title, then shows the "no active subscriptions"
     * layout.
     */
    fun showEmptyView() {
        mCancelAllContentSubscriptionsButton!!.setVisibility(View.GONE)
        mActiveContentSubscriptionsTitleView.setVisibility(View.GONE)
        // The layout is looked up and filled with its icon and text only once, on the first call.
        if (mEmptyView == null) {
            mEmptyView = findViewById<View>(R.id.empty_view_credit_card_layout)
            val emptyImageViewIcon = mEmptyView!!.findViewById<View>(R.id.image) as ImageView
            emptyImageViewIcon.setImageResource(R.drawable.info_outline_blue_50dp)
            val emptyTextViewText = mEmptyView!!.findViewById<View>(R.id.text) as TextView
            emptyTextViewText.text = getString(R.string.no_active_subscriptions)
        }
        // The view is shown and animated only if it is not already visible, so repeated calls do
        // not replay the animation.
        if (mEmptyView!!.getVisibility() != View.VISIBLE) {
            val emptyView = mEmptyView!!
            emptyView.setVisibility(View.VISIBLE)
            ReboundAnimations.animate(this, ReboundAnimatorType.RIGHT_TO_LEFT, null, emptyView)
        }
    }
}
