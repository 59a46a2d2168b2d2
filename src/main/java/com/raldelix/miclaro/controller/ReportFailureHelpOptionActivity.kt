/*
 * Shows a screen where the user picks a failure type from a list, enters a contact phone number
 * and an e-mail address, and submits the report. In onCreate, the screen looks for cached text
 * under a fixed key. If nothing is cached, it launches a task with ReportFailureHelpCallback;
 * otherwise loadCmsMessages launches a task for six message keys. applyContent then turns a JSON
 * response into adapter rows and fills the headers and hints from a message map.
 * onFeedbackSelected, the text watchers and validateAndSubmit share the activity's fields, and the
 * companion's static helpers expose those fields to listener classes that take the activity as an
 * argument.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.FeedbackOptionsAdapter
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.FeedbackHolder
import com.raldelix.miclaro.entities.feedback.Feedback
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.saam.SaamFailureRequestBody
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.PhoneNumberFormatter
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.SoftKeyboardObserver
import com.raldelix.miclaro.utilities.StringUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import analytics.AnalyticsLogger

/**
 * Listeners are attached in onResume and detached in onPause, so button and keyboard callbacks
 * only fire while the screen is in the foreground.
 */
class ReportFailureHelpOptionActivity : BaseActivity() {

    private lateinit var reportFailuresHeader: TextView
    private lateinit var contactNumberHeader: TextView
    private lateinit var contactEmailHeader: TextView
    private lateinit var contactPhoneMandatoryText: TextView
    private lateinit var emailMandatoryText: TextView
    private lateinit var toggleButton: Button

    private lateinit var emailView: EditText
    private lateinit var contactNumberView: EditText

    /**
     * emailAddress and phoneContact are assigned only in updateSendButtonState, so that method
     * must run before validateAndSubmit or buildFailureRequestJson reads them, or the lateinit
     * access throws.
     */
    private lateinit var emailAddress: String
    private lateinit var phoneContact: String
    private lateinit var loadingDialog: LoadingDialog
    /**
     * This is true when no access token is stored, as set in onCreate, and false once a token
     * exists.
     */
    private var isContactFromLogin: Boolean = false
    /**
     * Holds the subscription-not-found text from the message map, or the string-resource fallback;
     * it stays null until applyContent runs.
     */
    private var subscriptionNotFoundMessage: String? = null
    private lateinit var cacheKey: String
    private var userData: UserData? = null
    private lateinit var adapter: FeedbackOptionsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var sendFailureButton: Button
    private lateinit var backButton: ImageButton
    private lateinit var keyboardStateHelper: SoftKeyboardObserver
    /**
     * The chosen failure option; it stays null until onFeedbackSelected passes one, and the send
     * button cannot be enabled while it is null.
     */
    private var feedback: Feedback? = null

    companion object {
        /** The value that marks an unset option for the screen's Java listeners. */
        const val UNSET_VALUE = 0


        /**
         * Flips the adapter's options container first and then reads its new state. The label and
         * chevron therefore describe the state after the flip: hide with an up chevron when open,
         * view more with a down chevron when closed. It needs applyContent to have created the
         * adapter.
         */
        @JvmStatic
        fun updateToggleButton(activity: ReportFailureHelpOptionActivity) {
            activity.adapter.toggleOptionsContainer()
            if (activity.adapter.isOptionsContainerOpened()) {
                activity.toggleButton.text = activity.getString(R.string.hide)
                val drawable = com.bumptech.glide.h_2.getDrawable(activity, R.drawable.chevron_up_icon)
                activity.toggleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
                return
            }
            activity.toggleButton.text = activity.getString(R.string.view_more)
            val drawable = com.bumptech.glide.h_2.getDrawable(activity, R.drawable.chevron_down_icon)
            activity.toggleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }

        // Validates the e-mail address and the contact number before sending the report
        @JvmStatic
        fun validateAndSubmit(activity: ReportFailureHelpOptionActivity) {
            // Nothing is validated or sent when checkInternetConnection returns false.
            if (activity.checkInternetConnection()) {
                val messageRes: Int
                // The local part allows letters, digits and the listed symbols, and the domain
                // must end in a dot plus 2 to 6 letters. A final label of one letter, or of seven
                // letters, fails, and the e-mail error is shown.
                if (!activity.emailAddress.matches(Regex("^[A-Za-z0-9!#$%&'*+/=?^_`{|}~.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$"))) {
                    messageRes = R.string.invalid_email_address
                } else if (!StringUtils.isValidPhoneNumber(activity.phoneContact, true)) {
                    messageRes = R.string.invalid_service_number
                } else {
                    // Zero marks that both checks passed. Any other value is a string resource to
                    // show, and the method returns without sending.
                    messageRes = 0
                }
                if (messageRes != 0) {
                    activity.showErrorMessage(messageRes)
                    return
                }
                // Because the e-mail check comes first, a bad e-mail and a bad number together
                // report only the e-mail error.
                val submitListener = ReportFailureSubmitTaskListener(activity, activity)
                TaskLauncher(activity, submitListener)
            }
        }

        /**
         * Passing null clears the selection, and updateSendButtonState then disables the send
         * button.
         */
        @JvmStatic
        fun onFeedbackSelected(activity: ReportFailureHelpOptionActivity, feedback: Feedback?) {
            activity.feedback = feedback
            activity.updateSendButtonState()
        }

        /**
         * These getters read lateinit fields, so the adapter and recycler view are available only
         * after applyContent has run.
         */
        @JvmStatic
        fun getAdapter(activity: ReportFailureHelpOptionActivity): FeedbackOptionsAdapter = activity.adapter

        @JvmStatic
        fun getCacheKey(activity: ReportFailureHelpOptionActivity): String = activity.cacheKey

        @JvmStatic
        fun isContactFromLogin(activity: ReportFailureHelpOptionActivity): Boolean = activity.isContactFromLogin

        @JvmStatic
        fun getLoadingDialog(activity: ReportFailureHelpOptionActivity): LoadingDialog = activity.loadingDialog

        @JvmStatic
        fun getRecyclerView(activity: ReportFailureHelpOptionActivity): RecyclerView = activity.recyclerView

        @JvmStatic
        fun getSubscriptionNotFoundMessage(activity: ReportFailureHelpOptionActivity): String? =
            activity.subscriptionNotFoundMessage

        /**
         * Serializes the chosen symptom id, the typed e-mail and the plain phone number with Gson.
         * The result is the request body for the failure report.
         */
        @JvmStatic
        fun buildFailureRequestJson(activity: ReportFailureHelpOptionActivity): String {
            // The `!!` throws when no option is selected; the send button stays disabled until
            // feedback is non-null.
            val symptomID = activity.feedback!!.symptomId
            // The field holds the number as shown by PhoneNumberFormatter, so it is reduced to its
            // plain form before it is sent.
            val phoneContact = StringFormatter.getPlainPhoneNumber(activity, activity.phoneContact)
            val saamFailureRequestBody = SaamFailureRequestBody(symptomID, activity.emailAddress, phoneContact)
            val gsonBuilder = GsonBuilder().create()
            return gsonBuilder.toJson(saamFailureRequestBody)
        }

        /**
         * Builds the option list and fills the form. The response must parse into a
         * FeedbackHolder, and the map is keyed by CmsMessageInformation values.
         */
        @JvmStatic
        fun applyContent(activity: ReportFailureHelpOptionActivity, response: String, map: HashMap<String, String>) {
            // A response with no feedback list yields an empty adapter, because orEmpty turns null
            // into an empty list.
            val holder = Gson().fromJson(response, FeedbackHolder::class.java)
            val items = ArrayList<GenericAdapterItem>()
            val selectionCallback = ActionListener(activity, 21)
            for (feedback in holder.feedbackList.orEmpty()) {
                items.add(GenericAdapterItem(AdapterItemType.ROW_VIEW, feedback))
            }
            // The recycler view and adapter are created here and not in onCreate, so a second call
            // replaces both.
            activity.recyclerView = activity.findViewById(R.id.send_failure_recycler)
            activity.recyclerView.layoutManager = LinearLayoutManager(activity)
            activity.adapter = FeedbackOptionsAdapter(activity, activity.recyclerView, items, selectionCallback)
            activity.recyclerView.adapter = activity.adapter
            val formatter = PhoneNumberFormatter(activity, activity.contactNumberView)
            activity.reportFailuresHeader.text = map[CmsMessageInformation.FAILURE_REPORT_SELECT_OPTION_MESSAGE.value]
            activity.contactNumberHeader.text = map[CmsMessageInformation.FAILURE_REPORT_PHONE_HEADER_MESSAGE.value]
            val information = CmsMessageInformation.FAILURE_REPORT_PHONE_PLACEHOLDER_MESSAGE
            // When the map has no placeholder entry, the hint falls back to the string resource;
            // the same pattern sets the subscription-not-found message below.
            activity.contactNumberView.hint = if (map[information.value] != null)
                map[information.value] else activity.getString(R.string.contact_number_dom_rep_hint)
            // The length cap comes from an integer resource, and it replaces any filters set
            // earlier on the field.
            activity.contactNumberView.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    activity.contactNumberView.context.resources.getInteger(R.integer.sv_service_number_length)
                )
            )
            activity.contactNumberView.addTextChangedListener(formatter)
            // The e-mail header and its mandatory mark are hidden only when a token exists and the
            // customer is not a lite user. This is the same case in which getUserEmail returns the
            // profile e-mail.
            if (!activity.isContactFromLogin && !activity.isLiteCustomer()) {
                activity.contactEmailHeader.visibility = View.GONE
                activity.emailMandatoryText.visibility = View.GONE
            } else {
                activity.contactEmailHeader.text = map[CmsMessageInformation.FAILURE_REPORT_EMAIL_HEADER_MESSAGE.value]
            }
            // When a profile e-mail is available, it is filled in and the field is locked, so the
            // user cannot change it.
            if (!StringUtils.isEmpty(activity.getUserEmail())) {
                activity.emailView.setText(activity.getUserEmail())
                activity.emailView.isEnabled = false
            }
            val notFoundInformation = CmsMessageInformation.MOBILE_FAILURE_REPORT_SUBSCRIPTION_NOT_FOUND
            activity.subscriptionNotFoundMessage = if (map[notFoundInformation.value] != null)
                map[notFoundInformation.value] else activity.getString(R.string.active_subscription_error_message)
            // The main container is made visible only after the content is filled, and then the
            // listed views animate in from the bottom.
            activity.findViewById<View>(R.id.main_container).visibility = View.VISIBLE
            ReboundAnimations.animate(
                activity,
                ReboundAnimatorType.BOTTOM_TO_TOP, null,
                activity.sendFailureButton,
                activity.reportFailuresHeader,
                activity.contactNumberHeader,
                activity.toggleButton,
                activity.contactEmailHeader,
                activity.contactNumberView,
                activity.emailView,
                activity.emailMandatoryText,
                activity.contactPhoneMandatoryText
            )
        }
    }

    override fun getServiceNumber2() = getString(R.string.report_failures_title)
    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION
    override fun getNavigationIcon(): Drawable? = null
    override fun getActionIcon(): Drawable? = null
    override fun onOptionsButtonClicked2() { }
    /**
     * Both the toolbar back button and onBackPressed end in onDialogConfirmed, so every path
     * closes the screen with the left-to-right transition.
     */
    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() { }

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 9 passes OK back to the caller and closes this
        // screen, with the slide-to-bottom transition. Other results leave the screen open.
        if (resultCode == RESULT_OK && requestCode == 9) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.report_failure_help_option_activity_layout)
        backButton = findViewById(R.id.back)
        sendFailureButton = findViewById(R.id.send_failure_button)
        // The button starts disabled until updateSendButtonState sees a selected option and filled
        // fields.
        sendFailureButton.isEnabled = false
        keyboardStateHelper = SoftKeyboardObserver(findViewById(R.id.main_container))
        // Having no access token is what marks the contact as coming from login.
        isContactFromLogin = StringUtils.isEmpty(Tokens.getAccessToken(this))
        cacheKey = CacheKeys.KEY_FEEDBACK_REPORT_FAILURE
        loadingDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)

        userData = UserData.getInstance(this)
        reportFailuresHeader = findViewById(R.id.report_failure_header)
        contactNumberHeader = findViewById(R.id.contact_number_header)
        contactEmailHeader = findViewById(R.id.contact_email_header)
        contactPhoneMandatoryText = findViewById(R.id.phone_mandatory_text_view)
        emailMandatoryText = findViewById(R.id.email_mandatory_text_view)
        toggleButton = findViewById(R.id.toggle_button)

        emailView = findViewById(R.id.email_field)
        contactNumberView = findViewById(R.id.phone_number_field)
        initToolbar()
        sendFailureButton.text = this.resources.getString(R.string.continue_text)
        // A cache hit skips the first task and goes straight to loading the messages through
        // loadCmsMessages.
        var cmsMessages = CacheFacade.getCached(cacheKey)
        if (cmsMessages == null) {
            loadingDialog.showDialog()
            val failureCallback = ReportFailureHelpCallback(this)
            TaskLauncher(this, failureCallback)
        } else {
            loadCmsMessages(cmsMessages)
        }
        AnalyticsLogger.logEvent(this, AnalyticsTool.ALL, getString(R.string.report_failure_event_name), null)

    }
    /*********** BUTTON LISTENERS ***********/

    override fun onPause() {
        super.onPause()
        // Clearing the listeners here pairs with onResume, which attaches fresh listener instances
        // each time.
        backButton.setOnClickListener(null)
        sendFailureButton.setOnClickListener(null)
        keyboardStateHelper.setOnSoftKeyboardStateListener(null)
        toggleButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        // Each button gets a ReportFailureClickListener with its own index; the same class handles
        // back, send and toggle.
        backButton.setOnClickListener(ReportFailureClickListener(this, 0))
        sendFailureButton.setOnClickListener(ReportFailureClickListener(this, 1))

        keyboardStateHelper.setOnSoftKeyboardStateListener(ReportFailureRefreshListener(this))
        toggleButton.setOnClickListener(ReportFailureClickListener(this, 2))
        // One watcher instance serves both fields, so an edit in either one re-evaluates the send
        // button.
        val failureTextWatcher = ReportFailureTextWatcher(this)
        emailView.addTextChangedListener(failureTextWatcher)
        contactNumberView.addTextChangedListener(failureTextWatcher)
    }

    /**
     * Shows the loading dialog and launches a task for these six message keys. The listener
     * receives the cached content passed in here.
     */
    fun loadCmsMessages(cmsMessages: String) {
        loadingDialog.showDialog()
        val messages = ArrayList<String>()
        messages.add(CmsMessageInformation.FAILURE_REPORT_HEADER_MESSAGE.value)
        messages.add(CmsMessageInformation.FAILURE_REPORT_SELECT_OPTION_MESSAGE.value)
        messages.add(CmsMessageInformation.FAILURE_REPORT_EMAIL_HEADER_MESSAGE.value)
        messages.add(CmsMessageInformation.FAILURE_REPORT_PHONE_HEADER_MESSAGE.value)
        messages.add(CmsMessageInformation.FAILURE_REPORT_PHONE_PLACEHOLDER_MESSAGE.value)
        messages.add(CmsMessageInformation.MOBILE_FAILURE_REPORT_SUBSCRIPTION_NOT_FOUND.value)
        val failureLoadListener = ReportFailureLoadListener(this, cmsMessages)
        TaskLauncher(this, messages, failureLoadListener, false)
    }

    /**
     * Returns false when the user data or its customer is null.
     */
    fun isLiteCustomer(): Boolean {
        val customer = userData?.customer
        return customer != null && customer.isLiteUser
    }

    /**
     * Copies both fields into emailAddress and phoneContact on every call. These copies are what
     * validation and the request body use later.
     */
    fun updateSendButtonState() {
        emailAddress = emailView.text.toString()
        phoneContact = contactNumberView.text.toString()
        // The button is enabled only when an option is selected and StringUtils.isEmpty reports
        // the phone and e-mail values as not empty.
        sendFailureButton.isEnabled =
            feedback != null && !StringUtils.isEmpty(phoneContact, emailAddress)

    }

    /**
     * Returns the profile e-mail only when a token exists and the customer is present and not a
     * lite user; in every other case it returns an empty string.
     */
    fun getUserEmail(): String {
        val customer = userData?.customer
        if (!isContactFromLogin && customer != null && !customer.isLiteUser) {
            return customer.userProfile.email
        }
        return ""
    }
}
