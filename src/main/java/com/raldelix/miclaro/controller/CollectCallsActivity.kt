/*
 * Shows and edits one subscription's collect-call settings: an authorized (WL) list, a
 * not-authorized (BL) list and a switch that allows or blocks all collect calls. Data comes either
 * from a cached JSON string or from a GET request, and showCollectCalls turns it into adapter rows
 * and the switch state. Swiping a row away leads to a DELETE request, and toggling the switch
 * leads to a PUT request; the inner CollectCallAsyncTask runs all three methods. Its onPostExecute
 * sends successes to onRequestResult, then always calls onRequestFinished, which undoes the
 * optimistic UI change when the request failed. Every successful change drops the cache entry, so
 * the next load fetches fresh data.
 */
package com.raldelix.miclaro.controller

import androidx.activity.enableEdgeToEdge
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.CollectCallsAdapter
import com.raldelix.miclaro.adapters.adapteritem.CollectCallAdapterItem
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.CollectCallsContainer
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
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection

@AndroidEntryPoint
class CollectCallsActivity : InjectableActivityBase() {
    /**
     * Built in onCreate from the subscription's service number and null before that. Every cache
     * read, write and removal on this screen uses it.
     */
    private var mCacheKey: String? = null

    private lateinit var mCollectCallsAdapter: CollectCallsAdapter
    /**
     * Replaced before each PUT or DELETE, and dismissed in onPostExecute only for those two
     * methods.
     */
    private lateinit var mCustomLoadingDialog: LoadingDialog

    private lateinit var mContext: Activity
    /**
     * The first Subscriptions entry from the intent extra. Its serviceId goes into request URLs,
     * and its serviceNumber goes into the cache key and the success messages.
     */
    private lateinit var mSubscription: Subscriptions
    private lateinit var mStringFormatter: StringFormatter
    /**
     * The row removed by the last swipe, with its former position. remoevItemClicked sets it;
     * deleteSubscription, the DELETE success message and restoreSelectedItem read it, so a DELETE
     * must not start before a removal has set it.
     */
    private lateinit var mSelectedCollectCallsItem: PositionedItem
    /**
     * Replaced with a new instance before every execute, because an AsyncTask instance can be
     * executed only once.
     */
    private lateinit var mGenericCollectCallsAsyncTask: CollectCallAsyncTask
    /**
     * Checked means collect calls are allowed (blockAll false). It stays disabled until
     * showCollectCalls has parsed a non-null response.
     */
    private lateinit var mActivateCollectCallsSwitch: SwitchCompat
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    // Background Tasks
    inner class CollectCallAsyncTask : AsyncTask<String, Void, ApiResponse>() {
        val innerClassName = ".CollectCallAsyncTask"
        /**
         * Stored from the first parameter in doInBackground so onPostExecute can branch on the
         * same method.
         */
        private lateinit var httpMethod: String

        /**
         * Parameters by position: [0] is the HTTP method, for PUT [1] is the password, and for
         * DELETE [2] is the already serialized JSON body. Example: execute("DELETE", pw, body)
         * sends body; the password at [1] is not read for DELETE.
         */
        override fun doInBackground(vararg sParameters: String): ApiResponse {
            var requestContent: String?
            val url: String

            httpMethod = sParameters[0]

            // Get the access token
            val access_token = Tokens.getAccessToken(mContext)

            // The !! throws when UserData has no instance, which fails the task on the background
            // thread.
            val user_id = UserData.getInstance(mContext)!!.customer.userId
            val service_id = mSubscription.serviceId

            // The endpoint template takes the user id and the service id as its first two format
            // arguments. GET also appends a listType query filled from the third argument, ALL, so
            // both lists come back in one response.
            when (httpMethod) {
                "GET" -> {
                    requestContent = null
                    url = String.format(
                        ApiEndpoints.getCollectCallsUrl() + "?listType=%3\$s",
                        user_id,
                        service_id,
                        CollectCallListTypes.ALL.toString()
                    )
                }
                "PUT" -> {
                    // The body holds the password and a blockAll flag computed from the switch,
                    // which has already been toggled by the user.
                    requestContent = preparePutRequestContent(sParameters[1])
                    url = String.format(
                        ApiEndpoints.getCollectCallsUrl(),
                        user_id,
                        service_id
                    )
                }
                "DELETE" -> {
                    // DELETE uses the same URL as PUT, with no query string; everything that
                    // identifies the number is in the body.
                    requestContent = sParameters[2]
                    url = String.format(
                        ApiEndpoints.getCollectCallsUrl(),
                        user_id,
                        service_id
                    )
                }
                else ->
                    throw IllegalArgumentException("Invalid HTTP Method: $httpMethod")
            }

            // Built on the background thread and sent synchronously. The returned ApiResponse is
            // handed to onPostExecute on the main thread.
            val apiRequest = ApiRequest(
                mContext,
                access_token,
                url,
                httpMethod,
                requestContent,
                null,
                null,
                false
            )

            return ApiClient.performHttpRequest(apiRequest)
        }

        override fun onPostExecute(result: ApiResponse?) {
            // Stays true unless a PUT gets a 200. onRequestFinished reverts the switch for a PUT
            // while this is still true, so any non-200 response or exception undoes the toggle.
            var actionWasBlocking = true

            // Cleared for every method because only GET turns the indicator on; clearing it when
            // it is idle changes nothing.
            mSwipeRefreshLayout.isRefreshing = false

            try {
                // A null result throws here and lands in the catch, which shows the generic error
                // dialog.
                when (result!!.responseCode) {
                    HttpURLConnection.HTTP_OK -> {
                        // On a 200 only PUT is marked non-blocking, so the switch keeps its new
                        // value. GET and DELETE leave the flag true, and onRequestFinished ignores
                        // it for them.
                        actionWasBlocking = httpMethod != "PUT"
                        onRequestResult(result, httpMethod)
                    }
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        // A status code of 15 in the error body selects the invalid password
                        // dialog; any other 400 gets the processing error dialog.
                        if (result.messageError.statusCode == 15)
                            showInvalidPasswordDialog()
                        else
                            showErrorProcessingDialog()
                    }
                    // A 403 is handed to the session invalidation dialog instead of a local
                    // message.
                    HttpURLConnection.HTTP_FORBIDDEN -> SessionInvalidator.showInvalidTokenDialog(mContext)
                    // parseInt throws on a non-numeric code, and the catch then shows the generic
                    // dialog. A code of 110 shows the invalid password text; any other code shows
                    // the processing error.
                    HttpURLConnection.HTTP_NOT_ACCEPTABLE -> if (Integer.parseInt(result.messageError.code) == 110)
                        AppUtils.showResourceMessageDialog(
                            this@CollectCallsActivity,
                            R.string.empty_title,
                            R.string.invalid_password,
                            R.string.close_capitalized
                        )
                    else
                        showMessageDialogWithResource(
                            R.string.empty_title,
                            R.string.error_processing_request,
                            false
                        )
                    else -> {
                        val message =
                            if (result.messageError.message != null)
                                getString(R.string.error_processing_request)
                            else
                                getString(R.string.other)

                        AppUtils.showMessageDialog(
                            this@CollectCallsActivity,
                            R.string.empty_title,
                            message,
                            R.string.close_capitalized
                        )

                        // The same text shown to the user is also logged under the screen name
                        // with the inner class name appended.
                        AppUtils.logMessage(4, "CollectCalls$innerClassName.onPostExecute() - result", message)
                    }
                }
            } catch (e: Exception) {
                showMessageDialogWithResource(R.string.empty_title, R.string.other, false)
            } finally {
                // GET relies on the swipe refresh indicator and never shows the loading dialog, so
                // only PUT and DELETE dismiss it.
                if (httpMethod != "GET")
                    mCustomLoadingDialog.dismissDialog()

                // Runs in finally so the undo logic still runs after an exception in the branches
                // above.
                onRequestFinished(result, httpMethod, actionWasBlocking)
            }
        }
    }

    override fun onOptionsButtonClicked2() {
        // Opens the CollectCallsInformation activity
        val intent = Intent(this@CollectCallsActivity, CollectCallsInformation::class.java)
        startActivity(intent)
        // Slides the information screen up from the bottom; CollectCallsInformation reverses this
        // with a slide down when it closes.
        overridePendingTransition(
            R.anim.activity_transition_from_bottom,
            R.anim.activity_transition_stay_visible
        )
    }

    // Method to handle the action button click event.
    override fun onActionButtonClicked2() {
    }

    // Method to handle the back button click event.
    override fun onBackButtonClicked2() {
        // Routes the toolbar back button through onBackPressed so the same exit transition is
        // applied.
        onBackPressed()
    }

    // Method to handle the dialog confirmed click event.
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right
        )
    }

    override fun getNavigationIcon(): Drawable? {
        return com.bumptech.glide.h_2.getDrawable(
            this,
            R.drawable.info_outline_red_32dp
        )
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2() : String? {
        return getString(R.string.collect_calls)
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.INFO
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reloads only on RESULT_OK with request code 44. The cached entry is removed first so
        // loadCollectCalls sends a GET instead of redrawing stale data.
        if (resultCode == Activity.RESULT_OK && requestCode == 44) {
            // Update the data set
            CacheFacade.removeCached(mCacheKey)

            loadCollectCalls()
        }
    }

    /**
     * Runs the default back handling and then onDialogConfirmed, which finishes the screen and
     * applies the left-to-right transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val edgeToEdge = android.graphics.Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
        this.enableEdgeToEdge()

        setContentView(R.layout.collect_calls_layout)

        this.mContext = this

        this.mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)

        AppUtils.setupSwipeRefreshLayout(
            this.mSwipeRefreshLayout
        )

        this.mActivateCollectCallsSwitch = findViewById(R.id.switch_view)

        // Disable the switch until it gets checked after showCollectCalls is called
        this.mActivateCollectCallsSwitch.isEnabled = false

        // Get the subscription from the extras and the cache key
        mSubscription =
            (intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<Subscriptions>)[0]

        // The extra must be a non-empty ArrayList of Subscriptions; only element 0 is used. The
        // key includes the service number, so each subscription's lists are cached separately.
        mCacheKey = CacheKeys.KEY_COLLECT_CALLS + mSubscription.serviceNumber

        // Create the AsyncTask needed to get the data from the server
        this.mGenericCollectCallsAsyncTask =
            CollectCallAsyncTask()

        // Create the String Formatter
        this.mStringFormatter = StringFormatter(this)
        // Numbers shown in the confirmation and success dialogs are formatted as phone numbers.
        mStringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER)

        // Created up front so the lateinit field always has an instance; PUT and DELETE still
        // replace it before showing it.
        this.mCustomLoadingDialog = LoadingDialog(
            this,
            R.string.please_wait,
            R.string.processing_request
        )

        initToolbar()

        loadCollectCalls()

        // Log the event
        AnalyticsLogger.logEvent2(
            this,
            AnalyticsTool.ALL,
            this.getString(R.string.collect_calls_event_name),
            null
        )

        SecuredDeviceHelper.checkSecuredDevice(
            this,
            this.supportFragmentManager
        )
    }

    // Remove the refresh listener when the Activity is paused
    override fun onPause() {
        super.onPause()
        // Both listeners are detached here and reattached in onResume, so refresh gestures and
        // switch toggles are handled only while the screen is in the foreground.
        mSwipeRefreshLayout.setOnRefreshListener(null)
        mActivateCollectCallsSwitch.setOnCheckedChangeListener(null)
    }

    // Add the refresh listener when the Activity is resumed
    override fun onResume() {
        super.onResume()
        // Set the responsibility of the SwipeRefreshLayout when the user scrolls down to refresh
        mSwipeRefreshLayout.setOnRefreshListener(CollectCallsRefreshListener(this))
        mActivateCollectCallsSwitch.setOnCheckedChangeListener(CollectCallsSwitchListener(this))
    }

    /**
     * Uses cached JSON when present; otherwise it turns on the refresh indicator and starts a GET.
     * Without a network it shows a dialog only, leaving the list and the switch untouched (on
     * first load the switch stays disabled).
     */
    fun loadCollectCalls() {
        // If there is a connection the data is requested
        if (com.bumptech.glide.f_2.isNetworkAvailable(this)) {
            val aux =
                CacheFacade.getCached(
                    mCacheKey
                )

            // If there is no cached data a new request is made
            if (aux == null) {
                // Sets the layout refreshing state to true
                mSwipeRefreshLayout.isRefreshing = true

                // Starts the AsyncTask
                mGenericCollectCallsAsyncTask = CollectCallAsyncTask()
                mGenericCollectCallsAsyncTask.execute(
                    "GET"
                )
            } else {
                showCollectCalls(aux)
            }
        } else {
            AppUtils.showResourceMessageDialog(
                this,
                R.string.empty_title,
                R.string.no_internet_connection,
                R.string.close_capitalized
            )
        }
    }

    /// region Utilities
    fun onRequestResult(result: ApiResponse, httpMethod: String) {
        // Called only for HTTP 200 responses. Each method handles its own cache step and user
        // message.
        when (httpMethod) {
            "GET" -> {
                // The raw JSON is cached before rendering, so a later load can rebuild the list
                // without a request.
                val response = result.responseContent as String

                CacheFacade.putCachedWithDefaultExpiration(
                    mCacheKey,
                    response
                )

                showCollectCalls(response)
            }
            "PUT" -> {
                // Delete the cached collect calls
                CacheFacade.removeCached(mCacheKey)

                // Obtain the event name from the string resources
                val eventName =
                    if (mActivateCollectCallsSwitch.isChecked)
                        // The event name and parameter follow the switch, which now holds the
                        // value the server accepted.
                        getString(R.string.activate_authorized_manager_collect_calls_event_name)
                    else
                        getString(R.string.deactivate_authorized_manager_collect_calls_event_name)

                // Log the event
                val eventParams = hashMapOf(
                    this.getString(R.string.active_event_param) to mActivateCollectCallsSwitch.isChecked.toString()
                )

                AnalyticsLogger.logEvent2(
                    this,
                    AnalyticsTool.ALL,
                    eventName,
                    eventParams
                )

                val message =
                    if (mActivateCollectCallsSwitch.isChecked)
                        String.format(
                            getString(R.string.activate_collect_calls_successful_message),
                            mSubscription.serviceNumber
                        )
                    else
                        String.format(
                            getString(R.string.deactivate_collect_calls_successful_message),
                            mSubscription.serviceNumber
                        )

                // Inform the results
                AppUtils.showMessageDialog(
                    this,
                    R.string.information,
                    message,
                    R.string.close_capitalized
                )
            }
            "DELETE" -> {
                // Only the cache is cleared. The row was already removed from the adapter in
                // remoevItemClicked, so the list needs no change here.
                CacheFacade.removeCached(mCacheKey)

                // Set the unformatted string of the deleted number
                mStringFormatter.setUnFormattedString(mSelectedCollectCallsItem.item.description)

                // Inform the results
                AppUtils.showMessageDialog(
                    this,
                    R.string.information,
                    String.format(
                        getString(R.string.subscription_deleted_successfully),
                        mStringFormatter.format()
                    ),
                    R.string.close_capitalized
                )
            }
        }
    }

    /**
     * Undo step after every response. A PUT still marked blocking flips the switch back, and a
     * DELETE without a 200 reinserts the removed row at its old position. GET needs no undo.
     */
    fun onRequestFinished(result: ApiResponse?, httpMethod: String, actionWasBlocking: Boolean) {
        when (httpMethod) {
            "PUT" ->
                if (actionWasBlocking) {
                    revertSwitchState()
                }
            "DELETE" ->
                if (result!!.responseCode != HttpURLConnection.HTTP_OK)
                    restoreSelectedItem()
        }
    }

    /**
     * The listener is detached while the switch is flipped, so this programmatic change is not
     * handled by CollectCallsSwitchListener. A new listener is then attached, and the adapter's
     * enabled state follows the restored value.
     */
    fun revertSwitchState() {
        mActivateCollectCallsSwitch.setOnCheckedChangeListener(null)
        mActivateCollectCallsSwitch.isChecked = !mActivateCollectCallsSwitch.isChecked
        mActivateCollectCallsSwitch.setOnCheckedChangeListener(CollectCallsSwitchListener(this))

        // Set the enable state to the views following the switch state
        mCollectCallsAdapter.setEnableViews(mActivateCollectCallsSwitch.isChecked)
    }

    fun restoreSelectedItem() {
        mCollectCallsAdapter.insertItem(mSelectedCollectCallsItem.position, mSelectedCollectCallsItem.item)
    }

    /**
     * blockAll is the inverse of the switch. Example: turning the switch on sends blockAll false
     * together with the password.
     */
    fun preparePutRequestContent(s: String) : String {
        val requestContentMap = HashMap<String, Any>()

        requestContentMap["password"] = s

        requestContentMap["blockAll"] = !mActivateCollectCallsSwitch.isChecked

        val gson = GsonBuilder().create()

        return gson.toJson(requestContentMap)
    }

    /**
     * Rows are built in this order: WL header and add action, WL numbers, BL header and add
     * action, BL numbers. If there is no subscriptions list, only the two header and action pairs
     * appear. Example: one WL number and no BL numbers gives five rows.
     */
    fun showCollectCalls(collectCalls: String) {
        val data = ArrayList<CollectCallAdapterItem>()

        val gson = GsonBuilder().create()

        val collectCallsContainer =
            gson.fromJson(collectCalls, CollectCallsContainer::class.java)

        data.add(CollectCallAdapterItem(AdapterItemType.HEADER_VIEW, getString(R.string.number_authorized)))
        // The list type on the add action row tells which list a new number is added to.
        data.add(CollectCallAdapterItem(AdapterItemType.EXTRA_ACTION, getString(R.string.add_new), CollectCallListTypes.WL))

        if (collectCallsContainer?.collectCallsSubscriptions != null) {
            addSubscriptionRows(CollectCallListTypes.WL, collectCallsContainer, data)

            data.add(CollectCallAdapterItem(AdapterItemType.HEADER_VIEW, getString(R.string.number_not_authorized)))
            data.add(CollectCallAdapterItem(AdapterItemType.EXTRA_ACTION, getString(R.string.add_new), CollectCallListTypes.BL))

            addSubscriptionRows(CollectCallListTypes.BL, collectCallsContainer, data)
        } else {
            data.add(CollectCallAdapterItem(AdapterItemType.HEADER_VIEW, getString(R.string.number_not_authorized)))
            data.add(CollectCallAdapterItem(AdapterItemType.EXTRA_ACTION, getString(R.string.add_new), CollectCallListTypes.BL))
        }

        val emptyListener = ActionListener(this, 5)
        // Row swipes are handled by CollectCallsSwipeCallback, attached through an
        // ItemTouchHelper.
        val headerSelectionCallback = CollectCallsSwipeCallback(this)

        // The layout manager, touch helper and adapter are created again each time data is shown,
        // so a refresh replaces the whole list.
        val recyclerView: RecyclerView = findViewById(R.id.collect_calls_recycler_view)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        val headerItemTouchHelper = ItemTouchHelper(headerSelectionCallback)
        headerItemTouchHelper.attachToRecyclerView(recyclerView)

        this.mCollectCallsAdapter = CollectCallsAdapter(
            this,
            recyclerView,
            data,
            emptyListener
        )

        recyclerView.adapter = mCollectCallsAdapter

        // The switch is enabled only after a non-null parse, and its checked state is the inverse
        // of isBlockedAll. When the parse result is null, the switch keeps its current state.
        if (collectCallsContainer != null) {
            mActivateCollectCallsSwitch.isChecked = !collectCallsContainer.isBlockedAll
            mActivateCollectCallsSwitch.isEnabled = true
        }

        // Set the enabled state to the views
        mCollectCallsAdapter.setEnableViews(mActivateCollectCallsSwitch.isChecked)
    }

    /**
     * Adds one ROW_VIEW per msisdn from each subscription entry whose type string equals the enum
     * name. Entries with a null msisdn list or a null type are skipped, and the response order is
     * kept.
     */
    fun addSubscriptionRows(
        collectCallListType: CollectCallListTypes,
        collectCallsContainer: CollectCallsContainer,
        adapterData: ArrayList<CollectCallAdapterItem>
    ) {
        val collectCallsSubscriptionsList = collectCallsContainer.collectCallsSubscriptions

        for (collectCallsSubscriptions in collectCallsSubscriptionsList) {
            if (collectCallsSubscriptions.msisdns != null && collectCallsSubscriptions.subscriptionsType != null) {
                if (collectCallsSubscriptions.subscriptionsType == collectCallListType.toString()) {

                    for (msisdn in collectCallsSubscriptions.msisdns) {
                        adapterData.add(
                            CollectCallAdapterItem(
                                AdapterItemType.ROW_VIEW,
                                msisdn,
                                collectCallListType
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the row from the adapter at once and keeps it with its position, so a failed DELETE
     * can put it back. The confirmation callback receives the raw, unformatted number.
     */
    fun remoevItemClicked(viewHolder: RecyclerView.ViewHolder) {
        val adapterPosition = viewHolder.adapterPosition

        val item = mCollectCallsAdapter.getItem(adapterPosition)

        // Get the positioned item
        mSelectedCollectCallsItem =
            PositionedItem(adapterPosition, item)

        // Move the selected item out of the adapter
        mCollectCallsAdapter.removeItem(adapterPosition)

        val description = item.description

        // Set the unformatted string of the removed number
        mStringFormatter.setUnFormattedString(description)

        // Show a confirm dialog
        AppUtils.showConfirmationDialog(
            this,
            null,
            true,
            String.format(
                getString(R.string.remove_service_confirmation),
                mStringFormatter.format()
            ),
            CollectCallsAuthCallback(this, description)
        )
    }

    /**
     * The blacklist flag comes from the selected row's list type, and the JSON body carries
     * password, msisdn and blacklist. The password is also passed as task parameter [1], but
     * doInBackground reads only the body at [2].
     */
    fun deleteSubscription(password: String?, msisdn: String?) {
        val isBlackListType = (
                mSelectedCollectCallsItem.item.collectCallTypes == CollectCallListTypes.BL
        )

        val requestContentMap = androidx.navigation.o_2.hashMapOf("password", password, "msisdn", msisdn)

        requestContentMap["blacklist"] = isBlackListType

        val requestContent = GsonBuilder().create().toJson(requestContentMap)

        mCustomLoadingDialog = LoadingDialog(
            this,
            R.string.please_wait,
            R.string.processing_request
        )
        // Shown before the task starts; onPostExecute dismisses it for DELETE.
        mCustomLoadingDialog.showDialog()

        mGenericCollectCallsAsyncTask = CollectCallAsyncTask()
        mGenericCollectCallsAsyncTask.execute(
            "DELETE",
            password,
            requestContent
        )
    }
    /// endregion

    fun submitPasswordAndUpdate(password: String?) {
        // With no connection or an invalid password no request runs, so the switch is flipped back
        // right here.
        if (checkInternetConnection() && validatePassword(password)) {
            mCustomLoadingDialog = LoadingDialog(
                this,
                R.string.please_wait,
                R.string.processing_request
            )
            mCustomLoadingDialog.showDialog()

            mGenericCollectCallsAsyncTask = CollectCallAsyncTask()
            mGenericCollectCallsAsyncTask.execute(
                "PUT",
                password
            )
        } else {
            revertSwitchState()
        }
    }

    /**
     * Enum names travel as strings: ALL as the listType query value, and WL or BL compared against
     * subscriptionsType in the response.
     */
    enum class CollectCallListTypes {
        ALL, WL, BL
    }

    companion object {
        const val INITIAL_TASK_TYPE = 0

        /* Static forms of the screen's members, for the Java callbacks that drive it. */
        @JvmStatic
        fun deleteSubscription(activity: CollectCallsActivity, password: String?, msisdn: String?) =
            activity.deleteSubscription(password, msisdn)

        @JvmStatic
        fun submitPasswordAndUpdate(activity: CollectCallsActivity, password: String?) =
            activity.submitPasswordAndUpdate(password)

        @JvmStatic
        fun onRemoveItemClicked(activity: CollectCallsActivity, viewHolder: RecyclerView.ViewHolder) =
            activity.remoevItemClicked(viewHolder)

        /**
         * These accessors hand private state to outside callbacks. getCollectCallsAdapter throws
         * UninitializedPropertyAccessException if showCollectCalls has not run yet.
         */
        @JvmStatic
        fun getCacheKey(activity: CollectCallsActivity): String? = activity.mCacheKey

        @JvmStatic
        fun getCollectCallsAdapter(activity: CollectCallsActivity): CollectCallsAdapter = activity.mCollectCallsAdapter

        @JvmStatic
        fun getGenericCollectCallsAsyncTask(activity: CollectCallsActivity): CollectCallAsyncTask =
            activity.mGenericCollectCallsAsyncTask

        @JvmStatic
        fun getSwipeRefreshLayout(activity: CollectCallsActivity): SwipeRefreshLayout = activity.mSwipeRefreshLayout
    }
}
