/*
 * An activity that collects a phone number to add to a collect-calls white list or black list for
 * one subscription, chosen by the extras it is started with. onCreate reads those extras, shows a
 * loading dialog and starts a TaskLauncher with a CMS path and a RequestCollectCallsCmsCallback.
 * Continue, hardware Enter and the IME Go action all lead to addService, which validates the
 * number before asking for the password. AddServiceCollectCalls posts the number, password and
 * list flag; on success it starts the success screen, whose OK result closes this activity. The
 * companion's helpers take the activity as an argument so the nested listener classes can reach
 * its private views and flags.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.PhoneNumberFormatter
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtilities
import com.raldelix.miclaro.utilities.AppUtilities.ActionListener
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.StringUtils
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.HashMap

class RequestServiceNumberCollectCalls : BaseActivity() {
    private lateinit var mContinueButton: Button
    private lateinit var mServiceNumberView: EditText
    private lateinit var mSelectContactImage: ImageView
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * True only when the COLLECT_CALL_TYPE extra is BL; it picks the CMS text, whether a price is
     * filled in, the analytics event name and the blacklist flag sent to the server.
     */
    private var mIsBlackListService = false
    /**
     * First element of the EXTRA_SERVICE list; its service id goes into the request endpoint and
     * its service number into the cache key cleared after a successful add.
     */
    private lateinit var mSubscription: Subscriptions
    /**
     * Kept so onPause can remove the same watcher instance that onResume added; it is null while
     * the screen is paused.
     */
    private var mNumberFormatter: PhoneNumberFormatter? = null

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * Supplies BaseActivity with the "add" string resource.
     */
    override fun getServiceNumber2(): String {
        return this.getResources().getString(R.string.add)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {

    }

    /**
     * Toolbar back and system back both go through onDialogConfirmed, so leaving always finishes
     * with the slide-to-bottom animation.
     */
    override fun onBackButtonClicked2() {
        this.onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {

    }

    override fun onDialogConfirmed() {
        this.finish()
        this.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    /**
     * Only RESULT_OK is handled: code 15 is the success screen started by onServiceAdded, and code
     * 39 is the ACTION_PICK contact picker started on pre-Marshmallow devices. Any other code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 15) {
                // Passes OK back to the caller so it can tell that a service was added, then
                // closes with the same exit animation as back.
                this.setResult(RESULT_OK)
                this.finish()
                this.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
            } else if (requestCode == 39) {
                // The picked contact is read only when contacts permission is held; otherwise the
                // result is dropped without a message.
                if (AppUtils.hasContactsPermission(this)) {
                    AppUtilities.readPickedContact(this, data,
                            object : ActionListener<String> {
                                override fun onPreExecution() {
                                }

                                override fun onSuccess(result: String) {
                                    setFormattedServiceNumber(this@RequestServiceNumberCollectCalls, result)
                                }

                                override fun onAlert(message: String?) {
                                    // A null or empty message produces no dialog.
                                    if (message != null && "" != message) {
                                        AppUtils.showAlertDialogWithMessage(this@RequestServiceNumberCollectCalls, R.string.title_error, message,
                                                R.string.accept_capitalized)
                                    }
                                }
                            })
                }
            }
        }
    }

    override fun onBackPressed() {
        this.onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.enableEdgeToEdge()
        this.setContentView(R.layout.register_collect_calls_service_number)
        this.mContinueButton = this.findViewById(R.id.continue_button)
        this.mServiceNumberView = this.findViewById(R.id.third_party_service_number_view)
        this.mSelectContactImage = this.findViewById(R.id.select_contact_view)

        // The cast is to a nullable type, so a missing extra yields null. Because null is not
        // identical to BL, a missing extra makes the screen treat the list as a white list.
        this.mIsBlackListService = (this.intent.getSerializableExtra("com.raldelix.miclaro.COLLECT_CALL_TYPE")
                as CollectCallsActivity.CollectCallListTypes? ===
                CollectCallsActivity.CollectCallListTypes.BL)
        // The caller must pass a non-empty ArrayList whose first element is a Subscriptions; any
        // further elements are ignored.
        this.mSubscription = (this.intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE")
                as ArrayList<*>)[0] as Subscriptions

        this.mLoadingDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)
        this.initToolbar()
        // getLoadingDialog in the companion exposes this same instance.
        this.mLoadingDialog.showDialog()

        // Black list screens load the "unauthorized" CMS text and white list screens load the
        // "authorized" one.
        val cmsPath = if (this.mIsBlackListService)
            this.getString(R.string.cms_mobile_phone_you_unauthorized)
        else
            this.getString(R.string.cms_mobile_phone_you_authorized)
        val callback = RequestCollectCallsCmsCallback(this, cmsPath)
        TaskLauncher(this, cmsPath, callback, false)
    }

    /**
     * The click, editor, key and text-change listeners are detached here and attached again in onResume, so
     * input is ignored while the screen is paused.
     */
    override fun onPause() {
        super.onPause()

        this.mContinueButton.setOnClickListener(null)
        this.mSelectContactImage.setOnClickListener(null)

        this.mServiceNumberView.setOnEditorActionListener(null)
        this.mServiceNumberView.setOnKeyListener(null)
        // Removes the exact instance added in onResume. Clearing the field means the next onResume
        // attaches exactly one fresh formatter rather than stacking watchers.
        this.mNumberFormatter?.let { this.mServiceNumberView.removeTextChangedListener(it) }
        this.mNumberFormatter = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 5 matches the code passed to showContactsAccessAlert in the click listener; the
        // picker opens only if AppUtils.arePermissionsGranted accepts the grant results.
        if (requestCode == 5) {
            if (AppUtils.arePermissionsGranted(grantResults)) {
                AppUtilities.openContactPicker(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        this.mContinueButton.setOnClickListener(RequestCollectCallsClickListener(this, RequestCollectCallsClickListener.CONTINUE))
        this.mSelectContactImage.setOnClickListener(RequestCollectCallsClickListener(this, RequestCollectCallsClickListener.CONTACTS_SELECTOR))

        // A new formatter is bound to the view on each resume because onPause discarded the
        // previous one.
        val numberFormatter = PhoneNumberFormatter(this, this.mServiceNumberView)
        this.mNumberFormatter = numberFormatter
        this.mServiceNumberView.addTextChangedListener(numberFormatter)
        this.mServiceNumberView.setOnEditorActionListener(EditorActionDispatcher(this, EditorActionDispatcher.SERVICE_NUMBER_ON_COLLECT_CALLS_ADD_SERVICE))

        // The key listener is attached only when AppUtils.shouldHandleKeyEvents allows it;
        // otherwise Enter reaches the screen only through the IME action listener.
        if (AppUtils.shouldHandleKeyEvents(this)) {
            this.mServiceNumberView.setOnKeyListener(ThirdPartyKeyListener(this, 1))
        }
    }

    // *********** END OF OVERRIDDEN METHODS *********** //

    companion object {

        const val INITIAL_VALUE = 0

        @JvmStatic
        fun onServiceNumberKey(mReq: RequestServiceNumberCollectCalls, v: View, keyCode: Int, event: KeyEvent): Boolean {
            if ((event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) && v.id == R.id.third_party_service_number_view) {
                mReq.mContinueButton.performClick()
                return true
            }
            return false
        }

        @JvmStatic
        fun onServiceNumberEditorAction(mReq: RequestServiceNumberCollectCalls, v: TextView, actionId: Int): Boolean {
            // IME Go on the number field is consumed and forwarded to the Continue button; other
            // actions or views return false and are left to default handling.
            if (actionId == EditorInfo.IME_ACTION_GO && v.id == R.id.third_party_service_number_view) {
                mReq.mContinueButton.performClick()
                return true
            }
            return false
        }

        fun addService(mReq: RequestServiceNumberCollectCalls) {
            // Validation runs on the formatted text as typed. A valid number leads to a password
            // prompt whose result goes to ServiceNumberAuthCallback; an invalid one shows only an
            // alert.
            if (StringUtils.isValidPhoneNumber(mReq.mServiceNumberView.text.toString(), false))
                AppUtils.requestPassword(mReq, ServiceNumberAuthCallback(mReq))
            else
                AppUtils.showAlertDialog(mReq,
                        R.string.empty_title,
                        R.string.invalid_service_number,
                        R.string.close_capitalized)
        }

        fun isBlackListService(mReq: RequestServiceNumberCollectCalls): Boolean {
            return mReq.mIsBlackListService
        }

        @JvmStatic
        fun getLoadingDialog(mReq: RequestServiceNumberCollectCalls): LoadingDialog {
            return mReq.mLoadingDialog
        }

        fun getSubscription(mReq: RequestServiceNumberCollectCalls): Subscriptions {
            return mReq.mSubscription
        }

        // **** HELPER METHODS ****

        @JvmStatic
        fun setFormattedServiceNumber(mReq: RequestServiceNumberCollectCalls, plainPhoneNumber: String) {
            // PLAIN_PHONE_NUMBER formatting is applied to the picked contact's number before it is
            // shown.
            val formatter = StringFormatter(mReq, plainPhoneNumber, StringFormatter.FormatType.PLAIN_PHONE_NUMBER)

            // flush the contents of the view to avoid duplicates
            mReq.mServiceNumberView.setText("")

            mReq.mServiceNumberView.setText(formatter.format())

            // move the cursor at the end of the entered text
            mReq.mServiceNumberView.setSelection(mReq.mServiceNumberView.getText().length)
        }

        @JvmStatic
        fun showInformation(mReq: RequestServiceNumberCollectCalls, infoText: String, amount: Double?) {
            var info = infoText
            // Only white list text has its price placeholder replaced, with the amount formatted
            // as money, so amount must be non-null in that case. Black list text is shown as
            // received and amount is ignored.
            if (!mReq.mIsBlackListService) {
                val formatter = StringFormatter(mReq, amount!!.toString(), StringFormatter.FormatType.MONEY_FOR_PRESENTATION)
                info = info.replace(mReq.getString(R.string.placeholder_price), formatter.format())
            }

            val infoTextView = mReq.findViewById<TextView>(R.id.text_information)
            infoTextView.visibility = View.VISIBLE
            infoTextView.text = info

            // The container and the button are made visible before the animation runs, and the
            // same three views are then animated bottom to top together.
            AppUtils.setViewsVisibility(View.VISIBLE,
                    mReq.findViewById(R.id.main_container),
                    mReq.mContinueButton)
            ReboundAnimations.animateViews(mReq,
                    ReboundAnimatorType.BOTTOM_TO_TOP,
                    null,
                    (mReq.findViewById(R.id.third_party_service_number_container) as View),
                    (mReq.findViewById(R.id.text_information) as View),
                    (mReq.mContinueButton as View))
        }

        fun buildAddServiceBody(mReq: RequestServiceNumberCollectCalls, password: String, isBlackList: Boolean): String {
            val params = HashMap<String, Any>()
            params["password"] = password
            // The number is sent in plain form via getPlainPhoneNumber, not as the formatted text
            // in the view.
            params["msisdn"] = StringFormatter.getPlainPhoneNumber(mReq, mReq.mServiceNumberView.text.toString())
            params["blacklist"] = isBlackList
            // Gson turns the map into a JSON object with keys password, msisdn and blacklist, the
            // last as a JSON boolean; HashMap gives no fixed key order.
            return GsonBuilder().create().toJson(params)
        }

        fun trackAddServiceEvent(mReq: RequestServiceNumberCollectCalls) {
            val eventName: String
            // The analytics event name follows the list type, giving separate events for black
            // list and white list additions.
            if (mReq.mIsBlackListService)
                eventName = mReq.getString(R.string.collect_calls_add_black_list_event_name)
            else
                eventName = mReq.getString(R.string.collect_calls_add_white_list_event_name)
            AnalyticsLogger.logEvent2(mReq, AnalyticsTool.ALL, eventName, null)
        }

        fun onServiceAdded(mReq: RequestServiceNumberCollectCalls) {
            // The cache key is KEY_COLLECT_CALLS followed by this subscription's service number,
            // so only that subscription's cached collect-calls entry is removed.
            val cachedBlackListKey = CacheKeys.KEY_COLLECT_CALLS + mReq.mSubscription.serviceNumber
            CacheFacade.removeCached(cachedBlackListKey)

            val transactionIntent = Intent(mReq, TransactionSuccessfulActivity::class.java)
            transactionIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.ADD_COLLECT_CALL_SERVICE.toString())
            // Code 15 links back to onActivityResult, which finishes this screen with RESULT_OK
            // once the success screen returns OK.
            mReq.startActivityForResult(transactionIntent, 15)
            mReq.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
        }
    }

    // **** CLICK LISTENER ****

    private class RequestCollectCallsClickListener : View.OnClickListener {

        /**
         * Selects the action on click: CONTINUE or CONTACTS_SELECTOR; any other value makes a
         * click do nothing.
         */
        private var mCase: Int = 0
        private var mReq: RequestServiceNumberCollectCalls

        internal constructor(req: RequestServiceNumberCollectCalls, whichCase: Int) {
            mReq = req
            mCase = whichCase
        }

        override fun onClick(v: View) {
            val requestCode: Int
            when (this.mCase) {
                CONTINUE -> addService(this.mReq)

                CONTACTS_SELECTOR -> {
                    // On Marshmallow and later, permission is checked with code 5, and a missing
                    // grant shows an alert whose answer arrives in onRequestPermissionsResult.
                    // Earlier versions launch the system contact picker directly with code 39,
                    // with no permission check here.
                    if (AppUtils.isAtLeastVersionMarshmallow()) {
                        if (!AppUtils.isPermissionGranted(this.mReq, 5))
                            AppUtils.showContactsAccessAlert(this.mReq, 5)
                        else
                            AppUtilities.openContactPicker(this.mReq)
                    } else {
                        requestCode = 39
                        this.mReq.startActivityForResult(
                                Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                                requestCode)
                    }
                }
            }
        }

        companion object {

            internal val CONTINUE = 0
            internal val CONTACTS_SELECTOR = 1
        }
    }

    private class EditorActionDispatcher : TextView.OnEditorActionListener {
        private var mCase: Int = 0
        private var mReq: RequestServiceNumberCollectCalls

        internal constructor(req: RequestServiceNumberCollectCalls, whichCase: Int) {
            mReq = req
            mCase = whichCase
        }

        /**
         * Returns false for any case other than the add-service one, so the editor action is left
         * unconsumed.
         */
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            var dataSent = false
            when (this.mCase) {
                SERVICE_NUMBER_ON_COLLECT_CALLS_ADD_SERVICE -> dataSent = onServiceNumberEditorAction(this.mReq, v, actionId)
            }

            return dataSent
        }

        companion object {

            internal val SERVICE_NUMBER_ON_COLLECT_CALLS_ADD_SERVICE = 1
        }

    }

    // **** ASYNC TASKS ****

    /**
     * Requests the service that allows calls from numbers in either the white list or the black list.
     * When the service is added the app goes to the transaction success screen.
     **/

    inner class AddServiceCollectCalls private constructor() : AsyncTask<String, Void, ApiResponse>() {
        /**
         * Used only as a suffix of the log tag in onPostExecute.
         */
        internal var innerClassName = ".AddServiceCollectCalls"
        /**
         * A separate dialog from mLoadingDialog with a "processing request" message; it is shown
         * in onPreExecute and dismissed first thing in onPostExecute, whatever the response code.
         */
        private val loadingDialog = LoadingDialog(this@RequestServiceNumberCollectCalls, R.string.please_wait, R.string.processing_request)

        constructor(@Suppress("UNUSED_PARAMETER") code: Int) : this()

        override fun onPreExecute() {
            super.onPreExecute()
            this.loadingDialog.showDialog()
        }

        /**
         * The password must be the first argument passed to execute. The endpoint is built by
         * filling the collect-calls URL template with the user id and then the service id, in that
         * order.
         */
        override fun doInBackground(vararg passwords: String): ApiResponse {
            val serviceId = getSubscription(this@RequestServiceNumberCollectCalls).getServiceId()
            val userId = UserData.getInstance(this@RequestServiceNumberCollectCalls).getCustomer().getUserId()
            val endpoint = String.format(ApiEndpoints.getCollectCallsUrl(), userId, serviceId)
            val accessToken = Tokens.getAccessToken(this@RequestServiceNumberCollectCalls)
            val httpMethod = "POST"
            // The blacklist flag comes from the same field that chose the CMS text, so the request
            // matches the list the screen was opened for.
            val body = buildAddServiceBody(this@RequestServiceNumberCollectCalls, passwords[0], isBlackListService(this@RequestServiceNumberCollectCalls))
            val shouldHandleErrors = false

            return ApiClient.performHttpRequest2(
                    ApiRequest(
                            this@RequestServiceNumberCollectCalls,
                            accessToken,
                            endpoint,
                            httpMethod,
                            body,
                            null,
                            null,
                            shouldHandleErrors))
        }

        override fun onPostExecute(result: ApiResponse) {
            var responseCase: String? = null
            this.loadingDialog.dismissDialog()
            // 200 records the analytics event and moves to the success screen; 406 is reported as
            // a wrong password; 403 hands over to the invalid-session dialog. Every other code
            // shows and logs the server's message.
            when (result.getResponseCode()) {
                200 -> {
                    trackAddServiceEvent(this@RequestServiceNumberCollectCalls)
                    onServiceAdded(this@RequestServiceNumberCollectCalls)
                }
                406 -> AppUtils.showAlertDialog(this@RequestServiceNumberCollectCalls,
                        R.string.empty_title,
                        R.string.invalid_password,
                        R.string.close_capitalized)

                403 -> SessionInvalidator.showInvalidTokenDialog(this@RequestServiceNumberCollectCalls)

                else -> {
                    // When the server gives no message, the R.string.other text is shown and
                    // logged instead.
                    responseCase = if (result.getMessageError().getMessage() != null)
                        result.getMessageError().getMessage()
                    else
                        this@RequestServiceNumberCollectCalls.getString(R.string.other)

                    AppUtils.showAlertDialogWithMessage(this@RequestServiceNumberCollectCalls,
                            R.string.empty_title,
                            responseCase,
                            R.string.close_capitalized)
                    // The log entry is at INFO level, tagged with the activity name plus
                    // innerClassName, and uses the same text the user saw.
                    AppUtils.logMessage(Log.INFO,
                            "RequestServiceNumberCollectCalls" + this.innerClassName + ".onPostExecute() - result",
                            responseCase)
                }
            }
        }
    }
}
