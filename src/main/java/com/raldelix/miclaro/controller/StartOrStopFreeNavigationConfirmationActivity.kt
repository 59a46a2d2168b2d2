/*
 * Shows a confirmation screen for turning free navigation on or off for one subscription, then
 * carries out the chosen change against the offers API. onCreate reads the transaction type and
 * subscription from the intent, hides the content behind a loading dialog and starts a CMS text
 * load. The companion's loadCostAndDisplay takes the price from cached or freshly loaded app
 * configurations and calls displayConfirmation. The confirmation button's listener exists only
 * between onResume and onPause. executeTransaction launches either StartFreeNavigation, which
 * looks up packets and buys the first, or StopFreeNavigation, which sends one PUT; each ends in
 * navigateToSuccess, whose request code 15 comes back to onActivityResult, or in a token, password
 * or error dialog.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.FreeNavigationDataPacketsInfo
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.payments.AppConfigurations
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.networking.ServiceErrorCodes
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.google.gson.Gson
import analytics.AnalyticsLogger
import cache.ServiceNumberCache

/**
 * Every lateinit field is set in onCreate, so code that reads them before onCreate has run would
 * throw.
 */
class StartOrStopFreeNavigationConfirmationActivity : BaseActivity() {
    /**
     * Decides each start-or-stop branch: the CMS key, whether a price is inserted, which task runs
     * and which analytics event is logged.
     */
    private lateinit var mTransactionType: TransactionType
    private lateinit var mConfirmationButton: Button
    private lateinit var mServiceNumberView: TextView
    /**
     * Same object as this activity; the inner tasks use it as the context for dialogs, user data
     * and tokens.
     */
    private lateinit var mContext: Activity
    private lateinit var mSubscription: Subscriptions
    private lateinit var mMessageView: TextView
    /**
     * Covers the screen from onCreate on; loadCostAndDisplay dismisses it on a cache hit or when
     * offline, and getLoadingDialog hands it to outside callbacks.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.start_or_stop_free_navigation_confirmation_layout)
        mContext = this
        mConfirmationButton = findViewById<Button>(R.id.confirmation_button)

        mServiceNumberView = findViewById<TextView>(R.id.service_number_view)
        mMessageView = findViewById<TextView>(R.id.message_view)

        // The extra must hold the exact name of a TransactionType constant: a missing extra fails
        // on !! and an unknown name makes valueOf throw, so the screen cannot open without it.
        mTransactionType =
            TransactionType.valueOf(intent.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE")!!)

        // The cast to a non-null Subscriptions fails if the service extra is missing or of another
        // type.
        mSubscription = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions

        // Content stays hidden until displayConfirmation reveals it, so the button cannot be
        // pressed before a price and message are shown.
        AppUtils.setViewsVisibility(
            View.GONE, mConfirmationButton,
            mServiceNumberView,
            mMessageView
        )

        mLoadingDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)

        initToolbar()

        mLoadingDialog.showDialog()

        // Any type other than START_FREE_NAVIGATION uses the deactivation key.
        val cmsContentKey = if (TransactionType.START_FREE_NAVIGATION === mTransactionType) {
            this.getString(R.string.cms_mobile_active_granel_pcrf_postpaid)
        } else {
            this.getString(R.string.cms_mobile_deactive_granel_pcrf_postpaid)
        }

        val cmsListener = StartOrStopCmsCallback(this, cmsContentKey)
        // The launcher is not kept; results come back only through the callback, which holds this
        // screen and the chosen key.
        TaskLauncher(this, cmsContentKey, cmsListener, false)
    }

    /**
     * Closes with a slide-to-bottom exit; the back button, back press and an OK result from the
     * success screen all end here.
     */
    override fun onDialogConfirmed() {
        this.finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber(): String {
        return this.getString(R.string.free_navigation)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked() {

    }

    override fun onBackButtonClicked() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked() {

    }

    /**
     * Picks the cost field by the subscription's plan category: the four PCRF types listed have
     * their own cost and every other type uses freeNavigationCost, so a category of PCRF_MDM
     * returns pcrfMdmFreeNavigationCost. valueOf throws if the category text matches no PlanType
     * name.
     */
    fun getServiceCost(configurations: AppConfigurations): Double {
        val planType = PlanType.valueOf(mSubscription.serviceCategory)
        when (planType) {
            PlanType.PCRF_LIMIT -> return configurations.validations.pcrfLimitFreeNavigationCost
            PlanType.PCRF_N_L -> return configurations.validations.pcrfNLFreeNavigationCost
            PlanType.PCRF_MDM -> return configurations.validations.pcrfMdmFreeNavigationCost
            PlanType.PCRF_N_P -> return configurations.validations.pcrfNPFreeNavigationCost
            else -> return configurations.validations.freeNavigationCost
        }
    }

    /**
     * For a start, the price placeholder resource inside the message is replaced by the price
     * formatted as money, and a null message fails on !!; for a stop, the message is shown
     * unchanged and price is not used.
     */
    fun displayConfirmation(message: String?, price: String) {
        var message = message
        mServiceNumberView.text = mSubscription.serviceNumber

        if (TransactionType.START_FREE_NAVIGATION === mTransactionType) {
            val formatter = StringFormatter(this, price, StringFormatter.FormatType.MONEY_FOR_PRESENTATION)
            message = message!!.replace(this.getString(R.string.placeholder_price), formatter.format())
        }

        mMessageView.text = message

        // Views are made visible before the rebound animation runs on them from bottom to top.
        AppUtils.setViewsVisibility(
            View.VISIBLE, mServiceNumberView, mMessageView,
            mConfirmationButton
        )

        ReboundAnimations.animate(
            this, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, null,
            mServiceNumberView, mMessageView,
            mConfirmationButton
        )
    }

    /**
     * Request code 15 is the one navigateToSuccess uses, so only an OK from the success screen
     * passes RESULT_OK back and closes this screen; other results are ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            setResult(Activity.RESULT_OK)
            onDialogConfirmed()
        }
    }

    /**
     * Runs the default back handling and then onDialogConfirmed for the slide-to-bottom exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    /**
     * Builds a dialog that can be closed only through its button, whose callback is an
     * ActionListener tied to this screen; the text shown is the generic processing error.
     */
    override fun showErrorMessage(stringId: Int) {
        val errorListener = ActionListener(this, 24)
        val dialogBuilder = CustomDialogBuilder(this)
        dialogBuilder.setDialogTitle(this.getString(R.string.empty_title))
        dialogBuilder.setDialogMessage(this.getString(R.string.error_processing_request))
        dialogBuilder.setCancelable(false)
        dialogBuilder.enablePositiveButton()
        dialogBuilder.setPositiveButtonText(this.getString(R.string.close_capitalized))
        dialogBuilder.setOnPositiveButtonClickCallback(errorListener)
        dialogBuilder.build()
    }

    /**
     * Shows an alert with the given title resource, the message text and a close button; the tasks
     * route server messages through here.
     */
    public override fun showErrorDialog(title: Int, message: String?) {
        AppUtils.showAlertDialog(this, title, message, R.string.close_capitalized)
    }

    /**
     * The listener is removed while paused and a new one is attached on each resume, so taps
     * cannot start a transaction while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()

        mConfirmationButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        mConfirmationButton.setOnClickListener(SwitchingClickListener(this, 9))
    }

    /**
     * Runs two requests on a background thread: a packet lookup, then a purchase of the first
     * packet with the password passed to execute. The result holder carries both responses to
     * onPostExecute, which picks one outcome from their codes.
     */
    inner class StartFreeNavigation :
        AsyncTask<String, Void, StartOrStopFreeNavigationResponses>() {
        private lateinit var customLoadingDialog: LoadingDialog

        override fun onPreExecute() {
            super.onPreExecute()
            // The task shows its own dialog, separate from the screen's loading dialog, and
            // dismisses it first thing in onPostExecute.
            customLoadingDialog = LoadingDialog(mContext, R.string.please_wait,
                R.string.processing_request)
            customLoadingDialog.showDialog()
        }

        override fun doInBackground(vararg params: String): StartOrStopFreeNavigationResponses {
            val responses =
                StartOrStopFreeNavigationResponses(this@StartOrStopFreeNavigationConfirmationActivity)
            val userData = UserData.getInstance(mContext)
            // The lookup URL is the offers URL with /granel appended, with the user id and service
            // id given to String.format as its arguments.
            val url = String.format(
                ApiEndpoints.getOffersUrl() + "/granel",
                userData.customer.userId, mSubscription.serviceId
            )
            val accessToken = Tokens.getAccessToken(mContext)

            val httpResponse = ApiClient.performHttpRequest(
                ApiRequest(
                    accessToken,
                    url,
                    null,
                    mContext
                )
            )
            // The lookup response is stored before its code is checked so onPostExecute can report
            // every failure.
            responses.freeNavigationRequestHttpResponse = httpResponse


            // Only a 200 lookup leads to a purchase; any other code returns with the purchase
            // response left unset.
            if (httpResponse.responseCode == 200) {
                val success: FreeNavigationDataPacketsInfo? = Gson().fromJson(
                    httpResponse.responseContent as String?, FreeNavigationDataPacketsInfo::class.java)
                if (success == null || success.freeNavigationDataPackets == null ||
                    success.freeNavigationDataPackets.size <= 0
                ) {
                    // A null parse result or an empty packet list is rewritten to 204 on the
                    // stored response, which onPostExecute turns into the no-packets message.
                    httpResponse.responseCode = 204

                    return responses
                } else {
                    // The purchase goes to the offers URL without the /granel suffix.
                    val apiUrl = String.format(ApiEndpoints.getOffersUrl(),
                        userData.customer.userId, mSubscription.serviceId)
                    // Only the first packet is bought: with packets offering ids 7 and 9, id 7 is
                    // sent.
                    val selectedPacketId: Int = success.freeNavigationDataPackets.get(0).getOfferId()


                    // The POST body holds the password and the packet id as text, built by the
                    // two-argument getPostData.
                    val postResponse
                            : ApiResponse? = ApiClient.performHttpRequest(ApiRequest(mContext,
                        accessToken,
                        apiUrl,
                        "POST", Companion.getPostData(params[0],
                            selectedPacketId), null, null, false))
                    responses.buyFreeNavigationDataPacketHttpResponse = postResponse
                }
            }
            return responses
        }

        /**
         * Checks run in order: a 200 lookup without a 403 purchase, then a 403 on either response,
         * then a 400, then a 204, then any other lookup code, then no lookup at all. For example,
         * a 200 lookup with a 403 purchase skips the first branch and reaches the invalid token
         * dialog.
         */
        override fun onPostExecute(result: StartOrStopFreeNavigationResponses) {
            super.onPostExecute(result)

            customLoadingDialog.dismissDialog()

            val httpResponse = result.freeNavigationRequestHttpResponse
            val apiResponse = result.buyFreeNavigationDataPacketHttpResponse

            // A missing purchase response also passes the 403 test, since a null code is not 403,
            // and then lands in the null-response branch below.
            if ((httpResponse != null) &&
                (httpResponse.responseCode == 200) &&
                (apiResponse?.responseCode != 403)
            ) {  //A free navigation data packet was found - Buy it
                //Display the success view (transaction successful)
                if ((apiResponse != null) && (apiResponse.responseCode == 200)) {
                    Companion.navigateToSuccess(this@StartOrStopFreeNavigationConfirmationActivity)
                } else if ((apiResponse != null)) {  //Display buying error
                    val apiResponseMessageError = apiResponse.messageError
                    if (((apiResponseMessageError != null) &&
                                (apiResponseMessageError.code != null))
                    ) {
                        // The code text is parsed with toInt, so it must be numeric; a non-zero
                        // result is used as the string resource for that code.
                        val errorStringId = ServiceErrorCodes.getErrorStringResId(
                            apiResponseMessageError.code!!.toInt())

                        if (errorStringId != 0) {
                            showErrorDialog(R.string.empty_title,
                                AppUtils.formatErrorMessage(apiResponseMessageError.code,
                                    mContext.getString(errorStringId)))
                        } else if (apiResponseMessageError.code!!.toInt() == 110) {
                            // Code 110, when ServiceErrorCodes has no string for it, is shown as
                            // an invalid password.
                            showErrorDialog(R.string.empty_title,
                                this@StartOrStopFreeNavigationConfirmationActivity.getString(R.string.invalid_password))
                        } else {
                            // Any other coded error shows the server's own message.
                            showErrorDialog(R.string.empty_title,
                                apiResponseMessageError.message)
                        }
                        // Each coded purchase error is logged as three entries: a summary, the
                        // code and the message.
                        AppUtils.logMessage(Log.ERROR,
                            "StartOrStopFreeNavigationConfirmation." +
                                    "StartFreeNavigation.onPostExecute(...)" +
                                    " - Error buying free data packets.", null)
                        AppUtils.logMessage(Log.ERROR,
                            "StartOrStopFreeNavigationConfirmation." +
                                    "StartFreeNavigation.onPostExecute(...)" +
                                    " - ErrorCode = ", apiResponseMessageError.code)
                        AppUtils.logMessage(Log.ERROR,
                            "StartOrStopFreeNavigationConfirmation." +
                                    "StartFreeNavigation.onPostExecute(...)" +
                                    " - ErrorMessage = ", apiResponseMessageError.message)
                    } else if ((apiResponseMessageError != null) &&
                        (apiResponseMessageError.statusCode == 15)
                    ) {
                        // An error without a code but with status code 15 is treated as a wrong
                        // password.
                        showInvalidPasswordDialog()
                    } else {  //ApiResponseMessageError is null OR StatusCode != 15
                        showErrorProcessingDialog()
                    }
                } else {  //ApiResponse is null
                    showErrorProcessingDialog()
                }
            } else if (((httpResponse != null) &&
                        (httpResponse.responseCode == 403))
                || ((apiResponse != null) &&
                        (apiResponse.responseCode == 403))
            ) {
                // A 403 from either request leads to the invalid token dialog.
                SessionInvalidator.showInvalidTokenDialog(mContext)
            } else if ((httpResponse != null) &&
                (httpResponse.responseCode == 400)
            ) {
                // A rejected lookup with status code 15 means a wrong password; every other 400
                // gets the generic dialog.
                val httpResponseMessageError = httpResponse.messageError
                if ((httpResponseMessageError != null) &&
                    (httpResponseMessageError.statusCode == 15)
                ) {
                    showInvalidPasswordDialog()
                } else {  //HttpResponseMessageError is null OR StatusCode != 15
                    showErrorProcessingDialog()
                }
            } else if ((httpResponse != null) &&
                (httpResponse.responseCode == 204)
            ) {
                // Reached by a real 204 or by the rewrite in doInBackground when no packets came
                // back.
                showErrorDialog(R.string.empty_title, this@StartOrStopFreeNavigationConfirmationActivity.getString(R.string.no_free_navigation_data_packets_available))
            } else if (httpResponse != null) {
                // Other lookup codes show the server message when it is non-empty, and a missing
                // code is logged as an empty string.
                val httpResponseMessageError = httpResponse.messageError

                if ((httpResponseMessageError != null) &&
                    !TextUtils.isEmpty(httpResponseMessageError.message)
                ) {
                    showErrorDialog(R.string.empty_title,
                        httpResponseMessageError.message)

                    AppUtils.logMessage(Log.ERROR, "StartOrStopFreeNavigationConfirmation.StartFreeNavigation.onPostExecute(...)" +
                            " - Error getting free data packet.", null )

                    AppUtils.logMessage(Log.ERROR, "StartOrStopFreeNavigationConfirmation.StartFreeNavigation.onPostExecute(...)" +
                                " - ErrorCode = ", if ((httpResponseMessageError.code != null)) httpResponseMessageError.code else "" )

                    AppUtils.logMessage(Log.ERROR, "StartOrStopFreeNavigationConfirmation.StartFreeNavigation.onPostExecute(...)" +
                                " - ErrorMessage = ", httpResponseMessageError.message )
                } else {
                    showErrorProcessingDialog()
                }
            } else { //httpResponse == null
                showErrorProcessingDialog()
            }
        }

    }

    /**
     * Stops free navigation with a single PUT to the /granel URL carrying only the password, then
     * maps the response code to success, token expiry or an error dialog.
     */
    inner class StopFreeNavigation : AsyncTask<String, Void, ApiResponse>() {
        private lateinit var customLoadingDialog: LoadingDialog

        override fun onPreExecute() {
            super.onPreExecute()
            customLoadingDialog = LoadingDialog(mContext, R.string.please_wait,
                R.string.processing_request)
            customLoadingDialog.showDialog()
        }

        override fun doInBackground(vararg params: String): ApiResponse {

            val url =
                String.format(ApiEndpoints.getOffersUrl() + "/granel",
                    UserData.getInstance(mContext).customer.userId, mSubscription.serviceId)
            val accessToken = Tokens.getAccessToken(mContext)

            // The one-argument getPostData builds a body with only a password key.
            val data = getPostData(params[0])

            return ApiClient.performHttpRequest(
                ApiRequest(mContext,
                    accessToken,
                    url, "PUT", data, null, null, false)
            )
        }

        override fun onPostExecute(response: ApiResponse) {
            super.onPostExecute(response)

            customLoadingDialog.dismissDialog()

            // 200 goes to the success screen and 403 to the invalid token dialog; every other code
            // shows and logs the server message when the error has a code, and otherwise shows the
            // generic processing text.
            when (response.responseCode) {
                200 -> Companion.navigateToSuccess(this@StartOrStopFreeNavigationConfirmationActivity)
                403 -> SessionInvalidator.showInvalidTokenDialog(mContext)
                else -> {
                    val responseMessageError = response.messageError

                    if ((responseMessageError != null) &&
                        (responseMessageError.code != null)
                    ) {
                        showErrorDialog(R.string.empty_title,
                            responseMessageError.message)

                        AppUtils.logMessage(Log.ERROR, "StartOrStopFreeNavigationConfirmation." +
                                    "StopFreeNavigation.onPostExecute(...)" + " - Error stopping free navigation.",
                            null)

                        AppUtils.logMessage(
                            Log.ERROR,
                            "StartOrStopFreeNavigationConfirmation." + "StopFreeNavigation.onPostExecute(...)"
                                    + " - ErrorCode = ",
                            responseMessageError.code
                        )

                        AppUtils.logMessage(
                            Log.ERROR,
                            "StartOrStopFreeNavigationConfirmation.StopFreeNavigation." +
                                    "onPostExecute(...)" +" - ErrorMessage = ",
                            responseMessageError.message
                        )
                    } else {
                        showErrorDialog(R.string.empty_title,
                            this@StartOrStopFreeNavigationConfirmationActivity.getString(R.string.error_processing_request))
                    }
                }
            }
        }
    }

    companion object {
        /** The default request code that the screen's Java listeners read. */
        const val DEFAULT_REQUEST_CODE = 0

        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun getLoadingDialog(activity: StartOrStopFreeNavigationConfirmationActivity): LoadingDialog = activity.mLoadingDialog


        /**
         * Gets the app configurations needed for the price: a cached copy is parsed at once, a
         * miss with a connection starts a loader whose callback keeps the message, and a miss
         * while offline only dismisses the loading dialog, leaving the content hidden.
         */
        @JvmStatic
        fun loadCostAndDisplay(activity: StartOrStopFreeNavigationConfirmationActivity, message: String?) {
            //Try to get the price from the cache
            val cacheKey = CacheKeys.KEY_APP_CONFIGURATIONS
            val configurationsResponse = CacheFacade.getCached(cacheKey)

            if (configurationsResponse != null) {
                activity.mLoadingDialog.dismissDialog()

                val administrativeConfigurations =
                    Gson().fromJson(
                        configurationsResponse,
                        AppConfigurations::class.java
                    )

                // The cost Double is passed on as text, so 5.0 becomes "5.0", which
                // displayConfirmation formats as money for a start.
                activity.displayConfirmation(
                    message,
                    activity.getServiceCost(administrativeConfigurations).toString()
                )
            } else {
                if (activity.checkInternetConnection()) {
                    //Start an AppConfigurations task
                    val loadingListener = StartOrStopNavigationConfigCallback(activity, message)
                    // The loader is not kept, and the loading dialog is not dismissed on this
                    // path.
                    AppConfigurationsLoader(
                        activity,
                        false,
                        loadingListener)
                } else {
                    activity.mLoadingDialog.dismissDialog()
                }
            }
        }

        /**
         * Caches the service number, logs an activated or deactivated event to the ALL analytics
         * target and opens the success screen with the transaction type name as an extra. Request
         * code 15 is the one onActivityResult waits for.
         */
        @JvmStatic
        fun navigateToSuccess(activity: StartOrStopFreeNavigationConfirmationActivity) {
            ServiceNumberCache.storeServiceNumber(activity.mSubscription.serviceNumber)

            val eventName: String = if (TransactionType.START_FREE_NAVIGATION ===
                activity.mTransactionType
                ) activity.getString(R.string.free_navigation_service_activated_event_name)
             else activity
                .getString(R.string.free_navigation_service_deactivated_event_name)

            AnalyticsLogger.logEvent(activity,
                AnalyticsManager.AnalyticsTool.ALL,
                eventName,
                null)

            val transactionSuccessIntent = Intent(activity,
                TransactionSuccessfulActivity::class.java)
            transactionSuccessIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE",
                activity.mTransactionType.toString())
            activity.startActivityForResult(transactionSuccessIntent, 15)
            activity.overridePendingTransition(R.anim.activity_transition_from_right,
                R.anim.activity_transition_to_left)
        }

        /**
         * Serializes a map with password and id keys; the id is stored as text, so packet 42 is
         * sent as "42" and not as a number.
         */
        private fun getPostData(password: String, selectedPacketId: Int): String {
            val jsonData: MutableMap<String, String>
            jsonData = HashMap()
            jsonData["password"] = password
            jsonData["id"] = selectedPacketId.toString()

            return Gson().toJson(jsonData)
        }

        /**
         * The map holds only the password key.
         */
        private fun getPostData(password: String): String {
            val jsonData: MutableMap<String, String>
            jsonData = HashMap()
            jsonData["password"] = password

            return o_2.toJson(jsonData)
        }

        /**
         * Creates a new task on every call, since an AsyncTask instance runs only once; a type
         * that is neither start nor stop does nothing.
         */
        @JvmStatic
        fun executeTransaction(activity: StartOrStopFreeNavigationConfirmationActivity, password: String) {
            if (TransactionType.START_FREE_NAVIGATION === activity.mTransactionType) {
                activity.StartFreeNavigation().execute(password)
            } else if (TransactionType.STOP_FREE_NAVIGATION === activity.mTransactionType) {
                 activity.StopFreeNavigation().execute(password)
            }
        }
    }

}
