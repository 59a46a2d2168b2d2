/*
 * Lets the user enter, pick from contacts or choose from a list a phone service number, then opens
 * the next screen of whichever flow the launching intent action names (refill, give or share data,
 * balance transfer, favorite change or outage report). onCreate reads the action and extras once,
 * and every later step branches on them. Listeners are attached in onResume and removed in
 * onPause. For outage reports, third-party subscriptions come from the cache or an AsyncTask, are
 * filtered to PSTN and VOIP, and are shown as a tappable list. Results from downstream screens
 * come back through onActivityResult and are passed up before this screen finishes.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.offers.BuyOfferActivity
import com.raldelix.miclaro.controller.outagereports.CreateOutageReportOutageSelectionActivity
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.ThirdPartySubscriptionsContainer
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageProductType
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.adapters.ServicesSelectionAdapter
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2
import com.raldelix.miclaro.formatters.PhoneNumberFormatter
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtilities
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.raldelix.miclaro.utilities.StringUtils
import com.google.gson.GsonBuilder
import java.net.HttpURLConnection

class RequestServiceNumberActivity : BaseActivity() {

    /**
     * Set once from intent.action in onCreate and compared against fixed action strings
     * throughout. A null or unrecognised action gives an empty title from getServiceNumber2. With
     * such an action, handleContinue does nothing even for a valid number, because its when has no
     * else branch.
     */
    private var intentAction: String? = null
    /**
     * Captured in onCreate. startPaymentConfirmation, startOutageReportSelection,
     * subscriptionFromExtras and the transfer branch of handleContinue dereference it with !!, so
     * those flows need the launching intent to carry extras.
     */
    private var mIntentExtras: Bundle? = null

    private lateinit var mSelectContactView: ImageView
    private lateinit var mServiceNumberView: EditText
    private lateinit var mContinueButton: Button
    private lateinit var mServicesList: ListView
    private lateinit var mScrollView: ScrollView
    /**
     * Same object as this, assigned in onCreate; the AsyncTask uses it for tokens, user data and
     * dialogs.
     */
    private lateinit var mContext: Activity

    /**
     * Request code for RefillBalanceActivity. It is an instance value rather than a companion
     * constant, so handleContinue reads it through the activity reference.
     */
    private val REFILL_BALANCE_ACTIVITY_RQ = 0

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    /**
     * Picks a string resource for the current action; a null action or any action not listed falls
     * to the else branch and returns "".
     */
    override fun getServiceNumber2(): String {
        return when (intentAction) {
            "com.raldelix.miclaro.REFILL_SUBSCRIPTION" -> {
                getString(R.string.number_to_refill)
            }
            "com.raldelix.miclaro.GIVE_DATA_PACKET" -> {
                getString(R.string.service_number)
            }
            "com.raldelix.miclaro.TRANSFER_BALANCE" -> {
                getString(R.string.number_to_transfer)
            }
            "com.raldelix.miclaro.SHARE_DATA_PACKET" -> {
                getString(R.string.share_your_data)
            }
            "com.raldelix.miclaro.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION" -> {
                getString(R.string.edit)
            }
            "com.raldelix.miclaro.CREATE_OUTAGE_REPORT" -> {
                getString(R.string.fault)
            }
            else -> {
                ""
            }
        }
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {

    }

    override fun onActionButtonClicked2() {

    }

    /**
     * Routes the toolbar back button through onBackPressed so both exits share the same closing
     * transition.
     */
    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    /**
     * super.onBackPressed finishes the screen first, and the transition set afterwards in
     * onDialogConfirmed is then applied to that exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    /**
     * Refill and change-favorite flows animate in bottom-to-top (see animateEntrance), so they
     * leave downward; every other action leaves to the right.
     */
    override fun onDialogConfirmed() {
        if (intentAction == "com.raldelix.miclaro.REFILL_SUBSCRIPTION" || intentAction == "com.raldelix.miclaro.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION") {
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        } else {
            overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(R.layout.request_service_number_layout)
        mContext = this

        // Read before any view setup, because the header, toolbar and data loading below all
        // branch on it.
        intentAction = intent.action

        mIntentExtras = intent.extras

        mServiceNumberView = findViewById(R.id.third_party_service_number_view)
        mSelectContactView = findViewById(R.id.select_contact_view)
        mContinueButton = findViewById(R.id.continue_button)
        // Stays disabled until ServiceNumberTextWatcher sees non-empty text.
        mContinueButton.isEnabled = false
        mServicesList = findViewById(R.id.subscriptions_non_scroll_list)
        mScrollView = findViewById(R.id.scroll_view)

        // Both watchers receive every edit, including the clear-then-set done in
        // setFormattedServiceNumber.
        mServiceNumberView.addTextChangedListener(Companion.ServiceNumberTextWatcher(this))
        mServiceNumberView.addTextChangedListener(PhoneNumberFormatter(this, mServiceNumberView))

        // Hidden until animateEntrance makes it visible, so in the outage flow nothing shows while
        // subscriptions load.
        AppUtils.setViewsVisibility(View.GONE, mScrollView)

        // Only the outage flow shows the header: a centered prompt with its divider hidden.
        if (intentAction == "com.raldelix.miclaro.CREATE_OUTAGE_REPORT") {
            val headerView = findViewById<View>(R.id.header_view)

            headerView.visibility = View.VISIBLE

            headerView.findViewById<View>(R.id.divider).visibility = View.GONE

            val headerTextView = headerView.findViewById<TextView>(R.id.text)
            headerTextView.text = getString(R.string.select_the_number_to_report)
            headerTextView.gravity = Gravity.CENTER
        }

        initToolbar()

        // Cache first. A non-empty cached JSON is rendered at once; otherwise the task fetches it,
        // caches it and renders it. In both paths the entrance animation runs from
        // populateThirdPartySubscriptions, which is why the else branch below animates only for
        // non-outage flows.
        if (intentAction == "com.raldelix.miclaro.CREATE_OUTAGE_REPORT") {
            val cachedSubscriptions = CacheFacade.getCached(CacheKeys.KEY_FAULT_THIRD_PARTY_SUBSCRIPTIONS)

            if (!TextUtils.isEmpty(cachedSubscriptions)) {
                populateThirdPartySubscriptions(cachedSubscriptions!!)
            } else {
                AsyncTaskExecutionHelper.executeTask(GetThirdPartySubscriptionsAsyncTask())
            }
        } else {
            animateEntrance()
        }
    }

    /**
     * Pairs with onResume, which builds and attaches fresh listeners each time the screen comes
     * back to the foreground.
     */
    override fun onPause() {
        super.onPause()

        mSelectContactView.setOnClickListener(null)
        mContinueButton.setOnClickListener(null)
        mServiceNumberView.setOnEditorActionListener(null)
        mServicesList.onItemClickListener = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A granted contacts permission opens the picker that the earlier click wanted; a denial
        // leaves the screen unchanged.
        if (requestCode == CONTACT_PERMISSIONS_REQUEST_CODE) {
            if (AppUtils.isPermissionGranted(grantResults)) {
                AppUtilities.pickContact(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // actionId 0 makes the click run handleContinue.
        mContinueButton.setOnClickListener(Companion.RequestServiceNumberClickListener(this, 0))

        mServiceNumberView.setOnEditorActionListener(Companion.RequestServiceNumberEditorActionListener(this))
        // When the outage screen resumes with a valid number already typed, the continue button is
        // made visible again.
        if (StringUtils.isValidInput(mServiceNumberView.text.toString(), false) && intentAction == "com.raldelix.miclaro.CREATE_OUTAGE_REPORT") {
            mContinueButton.visibility = View.VISIBLE
        }

        // The hardware Enter key listener is attached only on tablets; elsewhere the IME Done
        // action triggers continue.
        if (AppUtils.isTabletDevice(this)) {
            mServiceNumberView.setOnKeyListener(Companion.ServiceNumberKeyListener(this))
        }

        // actionId 1 makes the click open the contact picker, asking for permission first if
        // needed.
        mSelectContactView.setOnClickListener(Companion.RequestServiceNumberClickListener(this, 1))
        mServicesList.setOnItemClickListener(Companion.RequestServiceNumberItemClickListener(this))
    }

    /**
     * Starts payment confirmation with every original extra plus the transaction type as a string.
     * For SHARE_DATA_PACKET the service extra is replaced by [subscription from extras,
     * subscription from typed number]. For CHANGE_PREPAID_FAVORITE_SUBSCRIPTION the incoming list
     * gets the typed one appended, e.g. [A, B] becomes [A, B, N]. Other types keep the copied
     * extras unchanged.
     */
    fun startPaymentConfirmation(transactionType: TransactionType) {
        val paymentConfirmationIntent = Intent(this, PaymentConfirmationActivity::class.java)

        paymentConfirmationIntent.putExtras(mIntentExtras!!)
        paymentConfirmationIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transactionType.toString())

        if (transactionType == TransactionType.SHARE_DATA_PACKET) {
            paymentConfirmationIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE",
                    Subscriptions.getSubscriptionsList(subscriptionFromExtras, buildSubscriptionFromNumber()))
        } else if (transactionType == TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION) {
            // Builds a new list, so the append below leaves the list read from the launching
            // intent untouched; the cast assumes that extra is an ArrayList.
            val subscriptions = ArrayList(intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as
                    ArrayList<*>)
            subscriptions.add(buildSubscriptionFromNumber())
            paymentConfirmationIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscriptions)
        }

        // The OK result from this screen is handled in onActivityResult, which passes it up and
        // finishes this screen.
        startActivityForResult(paymentConfirmationIntent, MY_CLARO_PAYMENT_CONFIRMATION_ACTIVITY_RQ)
        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    /**
     * Forwards the current action, the typed number as a subscription, and the process id taken
     * from the extras. The product type sent here is always PSTN.
     */
    fun startOutageReportSelection() {
        val outageReportSelection = Intent(this, CreateOutageReportOutageSelectionActivity::class.java)

        outageReportSelection.action = intentAction
        outageReportSelection.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", buildSubscriptionFromNumber())
        outageReportSelection.putExtra("com.raldelix.miclaro.OUTAGE_REPORT_PRODUCT_TYPE", OutageProductType.PSTN)
        outageReportSelection.putExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID",
                mIntentExtras!!.getString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID"))

        startActivityForResult(outageReportSelection, MY_CLARO_CREATE_OUTAGE_REPORT_OUTAGE_SELECTION_ACTIVITY_RQ)
        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    /**
     * onPreExecute shows the loading dialog on the main thread, doInBackground runs the HTTP call,
     * and onPostExecute dismisses the dialog and handles the response back on the main thread.
     */
    inner class GetThirdPartySubscriptionsAsyncTask : AsyncTask<Void, Void, ApiResponse>() {

        private val loadingScreen = LoadingDialog(this@RequestServiceNumberActivity, R.string.empty_title,
                R.string.please_wait)

        override fun onPreExecute() {
            loadingScreen.showDialog()
        }

        override fun doInBackground(vararg params: Void): ApiResponse {
            // Token and user id are read on the background thread just before the request is
            // built.
            val accessToken = Tokens.getAccessToken(mContext)
            val userId = UserData.getInstance(mContext).customer.userId
            // Endpoint listing the third-party subscriptions of the user
            val userThirdPartyEndpoint = String.format(o_2.buildIdPlaceholderUrl(StringBuilder(), "/thirdParty"), userId)
            val httpApiRequest = ApiRequest(accessToken, userThirdPartyEndpoint, null, mContext)

            return ApiClient.performHttpRequest2(httpApiRequest)
        }

        override fun onPostExecute(result: ApiResponse) {
            // Dismissed before branching, so the dialog closes whatever the status code.
            loadingScreen.dismissDialog()

            // Parsing and rendering happen inside the try, so a failed cast or Gson error in
            // populateThirdPartySubscriptions ends in the generic error dialog below.
            try {
                when (result.responseCode) {
                    HttpURLConnection.HTTP_OK -> {
                        val subscriptionsJson = result.responseContent as String

                        // The raw JSON is cached before rendering, and onCreate reuses it on later
                        // visits until it expires.
                        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_FAULT_THIRD_PARTY_SUBSCRIPTIONS,
                                subscriptionsJson)

                        populateThirdPartySubscriptions(subscriptionsJson)
                    }
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        // A 403 is treated as an invalid session and shows the session dialog
                        // instead of an error message.
                        SessionInvalidator.showInvalidTokenDialog(mContext)
                    }
                    else -> {
                        AppUtils.showMessageDialog(this@RequestServiceNumberActivity, R.string.empty_title,
                                getString(R.string.other), R.string.close_capitalized)

                        // The error is logged only when messageError is present.
                        result.messageError?.let {
                            AppUtils.logMessage(Log.INFO, AppUtils.getLogTag(RequestServiceNumberActivity::class.java,
                                    "onPostExecute()", "Error"), it.message)
                        }
                    }
                }
            } catch (e: Exception) {
                showMessageDialogWithResource(R.string.empty_title, R.string.other, false)
            }
        }
    }

    /**
     * Returns the first element of the EXTRA_SERVICE list, or null when that extra is absent. It
     * throws if the extras are null, and index 0 throws if the list is empty.
     */
    val subscriptionFromExtras: Subscriptions?
        get() {
            val bundle = mIntentExtras

            val serviceArrayList = bundle!!.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as ArrayList<*>?

            return if (serviceArrayList != null) {
                val serviceArrayListAlias = serviceArrayList

                serviceArrayListAlias[0] as Subscriptions
            } else {
                null
            }
        }

    fun animateEntrance() {
        // Shown before animating so the animated views can be seen; this is also the point where
        // the outage flow's content first appears.
        AppUtils.setViewsVisibility(View.VISIBLE, mScrollView, mContinueButton)

        // Right-to-left by default; only the refill and change-favorite flows use bottom-to-top,
        // matching the exits chosen in onDialogConfirmed.
        var animationsType = ReboundAnimatorType.RIGHT_TO_LEFT

        if (intentAction == "com.raldelix.miclaro.REFILL_SUBSCRIPTION") {
            animationsType = ReboundAnimatorType.BOTTOM_TO_TOP
        } else if (intentAction == "com.raldelix.miclaro.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION") {
            animationsType = ReboundAnimatorType.BOTTOM_TO_TOP
        }

        ReboundAnimations.animateViews(this, animationsType, RequestServiceNumberAnimationListener(this),
                findViewById(R.id.header_view), findViewById(R.id.third_party_service_container),
                mContinueButton)
    }

    /**
     * Used for list taps and picked contacts. The input is formatted as a plain phone number.
     * Clearing first makes the text watchers run once for empty text and once for the new text,
     * and the cursor is then moved to the end.
     */
    fun setFormattedServiceNumber(professorsServiceNumber: String) {
        val serviceNumber = StringFormatter(this, professorsServiceNumber,
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format()
        mServiceNumberView.setText("")
        mServiceNumberView.setText(serviceNumber)
        mServiceNumberView.setSelection(mServiceNumberView.text.length)
        mServiceNumberView.isFocusable = true
    }

    /**
     * Wraps the typed number, formatted as PHONE_NUMBER, in a new Subscriptions with default
     * images. Refill and give-data flows mark it PREPAID, and refill also sets a single service
     * category holding the PREPAID plan type's string. Other flows leave billing type and
     * categories unset.
     */
    fun buildSubscriptionFromNumber(): Subscriptions {
        val formatter = StringFormatter(this)
        formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
        formatter.setUnFormattedString(mServiceNumberView.text.toString())

        val subscriptions = Subscriptions()
        subscriptions.serviceNumber = formatter.format()

        subscriptions.setDefaultImagesResourceId()

        if (intentAction == "com.raldelix.miclaro.REFILL_SUBSCRIPTION" || intentAction == "com.raldelix.miclaro.GIVE_DATA_PACKET") {
            val planType = PlanType.PREPAID

            subscriptions.setBillingType(planType)

            if (intentAction == "com.raldelix.miclaro.REFILL_SUBSCRIPTION") {
                val categories = ArrayList<String>()
                categories.add(planType.toString())
                subscriptions.serviceCategories = categories
            }
        }

        return subscriptions
    }

    /**
     * Parses the JSON into adapter items and then always calls animateEntrance. In the outage flow
     * only PSTN and VOIP entries are kept. Each kept entry gets a formatted number, the PSTN
     * category description and the landline image. A non-empty result becomes one header item
     * followed by the subscriptions, e.g. 3 kept subscriptions give 4 items.
     */
    fun populateThirdPartySubscriptions(thirdPartySubscriptionsJson: String) {
        val adapterList = ArrayList<GenericAdapterItem2>()
        val gson = GsonBuilder().create()
        val thirdPartySubscriptionsContainer = gson.fromJson(thirdPartySubscriptionsJson,
                ThirdPartySubscriptionsContainer::class.java)

        // Gson can return null for empty input, in which case no items are built and the list is
        // hidden below.
        if (thirdPartySubscriptionsContainer != null) {
            // A missing list is treated as empty.
            var subscriptionsList = thirdPartySubscriptionsContainer.thirdPartySubscriptions ?: ArrayList()
            var planTypeCategory: PlanType? = null
            var planTypeFilters: Array<PlanType>? = null

            if (intentAction == "com.raldelix.miclaro.CREATE_OUTAGE_REPORT") {
                planTypeCategory = PlanType.PSTN
                planTypeFilters = arrayOf(PlanType.PSTN, PlanType.VOIP)
            }

            if (planTypeFilters != null) {
                subscriptionsList = Subscriptions.filterSubscriptionsForPlanType(subscriptionsList, *planTypeFilters)
            }

            if (!subscriptionsList.isEmpty()) {
                adapterList.add(GenericAdapterItem2(AdapterItemType.HEADER_VIEW, R.string.third_party_services))

                // One formatter is reused for every entry; setUnFormattedString resets its input
                // on each pass.
                val serviceNumberFormatter = StringFormatter(this)
                serviceNumberFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
                val planTypes = PlanType.getPlanTypes(mContext)

                for (thirdPartySubscription in subscriptionsList) {
                    serviceNumberFormatter.setUnFormattedString(thirdPartySubscription.serviceNumber)
                    thirdPartySubscription.serviceNumber = serviceNumberFormatter.format()

                    if (intentAction == "com.raldelix.miclaro.CREATE_OUTAGE_REPORT") {
                        if (planTypeCategory != null) {
                            // Uses the description mapped to the PSTN key for every entry, VOIP
                            // ones included.
                            thirdPartySubscription.serviceCategoryDescription = planTypes[planTypeCategory.toString()]
                        }
                        thirdPartySubscription.overrideDefaultSmallImageWithLandlineImage()
                    } else if (planTypeCategory != null) {
                        thirdPartySubscription.serviceCategoryDescription = planTypes[planTypeCategory.toString()]

                        thirdPartySubscription.planType = planTypeCategory
                        thirdPartySubscription.setDefaultImagesResourceId()
                    }

                    adapterList.add(GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, thirdPartySubscription))
                }
            }
        }

        // Runs before the adapter is set, whether or not anything was parsed.
        animateEntrance()

        if (!adapterList.isEmpty()) {
            mServicesList.adapter = ServicesSelectionAdapter(mContext, adapterList, mServicesList,
                    ReboundAnimatorType.RIGHT_TO_LEFT)
        } else {
            // With no items the list is hidden and only the number field stays usable.
            mServicesList.visibility = View.GONE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results, including a dismissed contact picker, leave this screen as
        // it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // When any downstream screen of the flow completes, its data (if any) is forwarded as this
        // screen's OK result, and this screen finishes with the downward exit.
        if (requestCode == MY_CLARO_SELECT_TRANSFER_BALANCE_AMOUNT_ACTIVITY_RQ || requestCode == MY_CLARO_BUY_OFFER_ACTIVITY_RQ ||
                requestCode == MY_CLARO_PAYMENT_CONFIRMATION_ACTIVITY_RQ || requestCode == MY_CLARO_CREATE_OUTAGE_REPORT_OUTAGE_SELECTION_ACTIVITY_RQ) {
            if (data != null) {
                setResult(Activity.RESULT_OK, data)
            } else {
                setResult(Activity.RESULT_OK)
            }

            finish()
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        } else if (requestCode == READ_CONTACT_RQ) {
            // The picked contact is read only while the contacts permission is held;
            // RequestServiceNumberListener then puts the number in the field.
            if (AppUtils.hasContactsPermission(this)) {
                AppUtilities.readContactResult(this, data, Companion.RequestServiceNumberListener(this))
            }
        } else if (requestCode == REFILL_BALANCE_ACTIVITY_RQ) {
            // The refill flow returns the raw field text under EXTRA_SERVICE as a String, whereas
            // the outgoing intents carry subscription objects under that key.
            val resultIntent = Intent()
            resultIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", mServiceNumberView.text.toString())

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_visible,
                    R.anim.activity_transition_to_bottom)
        }
    }

    /**
     * Being nested in the activity, these listener classes and helpers can reach the activity's
     * private fields directly.
     */
    private companion object {
        /* Static forms of the screen's members, for its Java callbacks and listeners. */
        @JvmStatic
        fun getIntentAction(activity: RequestServiceNumberActivity): String? = activity.intentAction

        @JvmStatic
        fun getServicesList(activity: RequestServiceNumberActivity): ListView = activity.mServicesList

        @JvmStatic
        fun getServiceNumberView(activity: RequestServiceNumberActivity): EditText = activity.mServiceNumberView

        @JvmStatic
        fun getContinueButton(activity: RequestServiceNumberActivity): Button = activity.mContinueButton


        // Request codes of the screens started from here
        const val MY_CLARO_PAYMENT_CONFIRMATION_ACTIVITY_RQ = 14
        const val MY_CLARO_BUY_OFFER_ACTIVITY_RQ = 26
        const val MY_CLARO_SELECT_TRANSFER_BALANCE_AMOUNT_ACTIVITY_RQ = 29
        const val READ_CONTACT_RQ = 39
        const val MY_CLARO_CREATE_OUTAGE_REPORT_OUTAGE_SELECTION_ACTIVITY_RQ = 52

        /**
         * Matched in onRequestPermissionsResult to resume the contact pick after permission is
         * granted.
         */
        const val CONTACT_PERMISSIONS_REQUEST_CODE = 5

        // actionId 0: continue button, 1: select contact view
        class RequestServiceNumberClickListener(private val activity: RequestServiceNumberActivity,
                                                private val actionId: Int) : View.OnClickListener {

            override fun onClick(view: View) {
                // Any actionId other than 0 or 1 does nothing.
                when (actionId) {
                    0 -> {
                        handleContinue(activity)
                    }
                    1 -> {
                        // On Marshmallow and later, without the permission, only the request is
                        // made, and picking continues in onRequestPermissionsResult. Otherwise the
                        // picker opens directly.
                        if (AppUtils.isMarshmallow() &&
                                !AppUtils.hasContactsPermission(activity)) {
                            AppUtils.requestContactsPermission(activity, true)
                        } else {
                            AppUtilities.pickContact(activity)
                        }
                    }
                }
            }
        }

        class RequestServiceNumberEditorActionListener(private val activity: RequestServiceNumberActivity) :
                TextView.OnEditorActionListener {

            override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Done runs the continue logic. Both paths return false, so the action is never
                // reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handleContinue(activity)

                    return false
                }

                return false
            }
        }

        class RequestServiceNumberItemClickListener(private val activity: RequestServiceNumberActivity) :
                AdapterView.OnItemClickListener {

            override fun onItemClick(parent: AdapterView<*>, adapterView: View, position: Int,
                                     id: Long) {
                // Only rows whose adapter id is positive are handled. Their item value is cast to
                // Subscriptions, and its number is put into the field.
                if (id > 0) {
                    val item = (parent.adapter.getItem(position) as GenericAdapterItem2).itemValue
                    val subscription = item as Subscriptions

                    activity.setFormattedServiceNumber(subscription.serviceNumber)

                    // The outage flow moves on at once; other flows only fill the field and wait
                    // for continue.
                    if (activity.intentAction == "com.raldelix.miclaro.CREATE_OUTAGE_REPORT") {
                        handleContinue(activity)
                    }
                }
            }
        }

        class ServiceNumberKeyListener(private val activity: RequestServiceNumberActivity) : View.OnKeyListener {

            override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
                // Enter is consumed on both key-down and key-up, but continue runs only on
                // ACTION_UP. One press therefore gives a single handleContinue call, and the
                // default Enter handling never runs.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.action == KeyEvent.ACTION_UP) {
                        handleContinue(activity)
                    }

                    return true
                }

                return false
            }
        }

        // Closes the invalid number dialog and receives the number of a picked contact
        class RequestServiceNumberListener(private val activity: RequestServiceNumberActivity) :
                DialogButtonCallback, AppUtilities.OnContactReadListener {

            /**
             * Positive button of the invalid-number dialog built in handleContinue.
             */
            override fun onButtonClicked(dialog: CustomAlertDialog) {
                onErrorDialogDismissed(activity, dialog)
            }

            override fun onContactRead(contactNumber: String) {
                activity.setFormattedServiceNumber(contactNumber)
            }
        }

        class ServiceNumberTextWatcher(private val activity: RequestServiceNumberActivity) : TextWatcher {

            /**
             * Only checks for emptiness; validity is checked later in handleContinue. Empty text
             * hides and disables continue and shows the list and contact button; any text does the
             * reverse.
             */
            override fun afterTextChanged(editable: Editable) {
                if (editable.isEmpty()) {
                    activity.mContinueButton.isEnabled = false
                    activity.mContinueButton.visibility = View.GONE
                    activity.mServicesList.visibility = View.VISIBLE
                    activity.mSelectContactView.visibility = View.VISIBLE
                } else {
                    activity.mServicesList.visibility = View.GONE
                    activity.mSelectContactView.visibility = View.GONE
                    activity.mContinueButton.isEnabled = true
                    activity.mContinueButton.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }

        /**
         * Hides the keyboard, validates the text, then sends the user to the screen for the
         * current action. Invalid input instead opens a non-cancelable dialog whose only button
         * closes it and reopens the keyboard.
         */
        @JvmStatic
        fun handleContinue(activity: RequestServiceNumberActivity) {
            AppUtils.setKeyboardVisible(activity, activity.mServiceNumberView, false)
            val serviceNumber = activity.mServiceNumberView.text.toString()

            if (StringUtils.isValidInput(serviceNumber, false)) {
                when (activity.intentAction) {
                    "com.raldelix.miclaro.REFILL_SUBSCRIPTION" -> {
                        // Refill sends a list holding only the typed-number subscription, marks
                        // the option as chosen from the list, and forwards IS_THIRD_PARTY_REFILL,
                        // which defaults to false when absent.
                        val refillBalanceIntent = Intent(activity, RefillBalanceActivity::class.java)
                        refillBalanceIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE",
                                Subscriptions.getSubscriptionsList(activity.buildSubscriptionFromNumber()))
                        refillBalanceIntent.putExtra("com.raldelix.miclaro.REFILL_OPTION_SELECTED_FROM_LIST", true)
                        refillBalanceIntent.putExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL",
                                activity.intent.getBooleanExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false))

                        activity.startActivityForResult(refillBalanceIntent, activity.REFILL_BALANCE_ACTIVITY_RQ)
                        activity.overridePendingTransition(R.anim.activity_transition_from_right,
                                R.anim.activity_transition_to_left)
                    }
                    "com.raldelix.miclaro.GIVE_DATA_PACKET" -> {
                        val buyOfferIntent = Intent(activity, BuyOfferActivity::class.java)

                        // Give-data forwards the current action and the pair [subscription from
                        // extras, typed-number subscription].
                        buyOfferIntent.action = activity.intent.action
                        buyOfferIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(
                                activity.subscriptionFromExtras, activity.buildSubscriptionFromNumber()))

                        activity.startActivityForResult(buyOfferIntent, MY_CLARO_BUY_OFFER_ACTIVITY_RQ)
                        activity.overridePendingTransition(R.anim.activity_transition_from_right,
                                R.anim.activity_transition_to_left)
                    }
                    "com.raldelix.miclaro.TRANSFER_BALANCE" -> {
                        val transferBalanceAmountIntent = Intent(activity, TransferBalanceAmountActivity::class.java)

                        transferBalanceAmountIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE",
                                Subscriptions.getSubscriptionsList(activity.subscriptionFromExtras,
                                        activity.buildSubscriptionFromNumber()))
                        // Bundle.getDouble returns 0.0 when BALANCE is missing from the extras.
                        transferBalanceAmountIntent.putExtra("com.raldelix.miclaro.BALANCE",
                                activity.mIntentExtras!!.getDouble("com.raldelix.miclaro.BALANCE"))

                        activity.startActivityForResult(transferBalanceAmountIntent,
                                MY_CLARO_SELECT_TRANSFER_BALANCE_AMOUNT_ACTIVITY_RQ)
                        activity.overridePendingTransition(R.anim.activity_transition_from_right,
                                R.anim.activity_transition_to_left)
                    }
                    "com.raldelix.miclaro.SHARE_DATA_PACKET" -> activity.startPaymentConfirmation(TransactionType.SHARE_DATA_PACKET)
                    "com.raldelix.miclaro.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION" -> activity.startPaymentConfirmation(TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION)
                    "com.raldelix.miclaro.CREATE_OUTAGE_REPORT" -> activity.startOutageReportSelection()
                }
            } else {
                // The same listener object handles contact reads elsewhere; here only its button
                // callback is used.
                val callListener = Companion.RequestServiceNumberListener(activity)
                val errorDialogBuilder = CustomDialogBuilder(activity)
                errorDialogBuilder.setDialogTitle(activity.getString(R.string.empty_title))
                errorDialogBuilder.setDialogMessage(activity.getString(R.string.invalid_service_number))
                // Not cancelable, so the dialog can only be closed through the button, which also
                // restores the keyboard.
                errorDialogBuilder.setCancelable(false)
                errorDialogBuilder.enablePositiveButton()
                errorDialogBuilder.setPositiveButtonText(activity.getString(R.string.close_capitalized))
                errorDialogBuilder.setOnPositiveButtonClickCallback(callListener)
                errorDialogBuilder.build()
            }
        }

        @JvmStatic
        fun onErrorDialogDismissed(activity: RequestServiceNumberActivity, dialog: CustomAlertDialog) {
            // Dismissing first and then showing the keyboard on the number field lets the user
            // correct the number straight away.
            dialog.dismiss()
            AppUtils.setKeyboardVisible(activity, activity.mServiceNumberView, true)
        }
    }
}
