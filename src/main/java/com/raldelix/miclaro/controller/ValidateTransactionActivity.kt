/*
 * A screen that collects a transaction validation key and hands it back to the activity that
 * started it. The key is an SMS or email token, or the digits of a SIM card. onCreate reads the
 * subscription and transaction type from the intent, then starts AppConfigurationsLoader with a
 * ValidateTransactionConfigCallback. setupValidationField later builds the input and makes the
 * main container visible. The token request and resend methods start background tasks whose
 * callbacks and listeners receive this activity. The companion exposes the same steps as static
 * methods for those callers. validationKeyLength is shared state and must be set before the field
 * is set up or the prompt is formatted.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.asynctask.token.SendThirdPartyRefillTokenStarter
import com.raldelix.miclaro.controller.dalsanex.OtpSendTech
import com.raldelix.miclaro.customviews.CustomSelectionAtTheEndEditTextView
import com.raldelix.miclaro.customviews.CustomValidationKeyView
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.token.TokenRequest
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.types.ValidationType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.broadcastreceivers.sms.BaseRetrieveSmsBroadcastReceiver

/**
 * finishWithValidationKey returns the typed key with RESULT_OK. Leaving through back or
 * onDialogConfirmed alone sets no result here.
 */
class ValidateTransactionActivity : BaseActivity() {

    /**
     * Null when the TRANSACTION_TYPE extra is missing; resendValidationToken dereferences it with
     * !! and would throw in that case.
     */
    private var transactionType: TransactionType? = null
    /**
     * Null when the extra is missing; resend then sends empty strings for both service number and
     * category.
     */
    private var subscription: Subscriptions? = null
    private lateinit var confirmButton: Button
    private lateinit var cancelButton: Button
    private lateinit var validationSelectionTextView: CustomSelectionAtTheEndEditTextView
    /**
     * Stays 0 until setValidationKeyLength runs. With 0, the length filter would reject every
     * character and an empty field would count as complete.
     */
    private var validationKeyLength: Int = 0
    /**
     * Only set through setSmsListener; onDestroy unregisters whatever receiver is held here.
     */
    private var smsListener: BaseRetrieveSmsBroadcastReceiver? = null
    private lateinit var validationKeyView: CustomValidationKeyView
    /**
     * Read by the SMS code callback through getCodeFormat.
     */
    private var smsContentParser: String? = null
    /**
     * True only when the subscription's validation type is SIM. It switches the prompt text, the
     * requested CMS message and the banner icon to the SIM card digits variant.
     */
    private var subscriptionIsBroadbandLike: Boolean = false
    private lateinit var mainContainer: RelativeLayout
    /**
     * Held here so the token callbacks can store and read it through the static accessors.
     */
    private var tokenErrorMessage: String? = null

    /**
     * The single exit path: back, dialog confirmation and finishWithValidationKey all end here, so
     * each uses the same fade-out transition.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_fade_out_animation)
    }

    //  Activity class implementation
    override fun onBackPressed() {
        // Calling onDialogConfirmed after the default back handling applies the fade-out
        // transition on back as well.
        super.onBackPressed()

        this.onDialogConfirmed()
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        // Edge-to-edge is enabled before setContentView so the layout is inflated under the new
        // window insets.
        this.enableEdgeToEdge()

        this.setContentView(R.layout.validate_transaction_layout)

        /* Initialize components */
        confirmButton = this.findViewById<View>(R.id.confirm_button) as Button
        cancelButton = this.findViewById<View>(R.id.cancel_button) as Button
        validationSelectionTextView =
            this.findViewById<View>(R.id.validation_key_view) as CustomSelectionAtTheEndEditTextView
        validationKeyView = this.findViewById<View>(R.id.validation_key_view_container) as CustomValidationKeyView

        // Cast with a nullable type, so a missing extra yields null instead of a cast failure.
        this.subscription = this.getIntent()
            .getSerializableExtra(Extras.SERVICE_TO_VALIDATE_TRANSACTION.toString()) as Subscriptions?
        if (this.subscription != null)
            // For example, a subscription whose validation type is SIM makes this true. Any other
            // type, or no subscription, leaves it false.
            this.subscriptionIsBroadbandLike = ValidationType.SIM == this.subscription!!.getValidationType()
        this.transactionType =
            this.getIntent().getSerializableExtra(Extras.TRANSACTION_TYPE.toString()) as TransactionType?
        this.mainContainer = this.findViewById<View>(R.id.main_container) as RelativeLayout

        /* We load the application configurations before showing the main view */
        AppConfigurationsLoader(this, true, ValidateTransactionConfigCallback(this))
    }

    /**
     * Unregisters only when a receiver was stored; registering it is left to whoever calls
     * setSmsListener.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (this.smsListener != null)
            this.unregisterReceiver(this.smsListener)
    }

    override fun onPause() {
        super.onPause()
        // Listeners are cleared while paused so taps cannot act on a backgrounded screen; onResume
        // attaches fresh instances.
        this.confirmButton.setOnClickListener(null)
        this.cancelButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        // The id tells the shared listener class which button was pressed: 0 for accept, 1 for
        // cancel.
        this.confirmButton.setOnClickListener(ValidateTransactionClickListener(this, BUTTON_ACCEPT_ID))
        this.cancelButton.setOnClickListener(ValidateTransactionClickListener(this, BUTTON_CANCEL_ID))
    }

    /**
     * Falls back to SMS when the intent carries no OTP_SEND_TECH extra.
     */
    fun getOtpSendTech(): OtpSendTech {
        return this.intent.getSerializableExtra(Extras.OTP_SEND_TECH.toString()) as OtpSendTech?
            ?: OtpSendTech.SMS
    }

    fun getSmsListener() = this.smsListener

    fun setSmsListener(smsReceiver: BaseRetrieveSmsBroadcastReceiver?) {
        this.smsListener = smsReceiver
    }

    fun getConfirmButton() = this.confirmButton

    fun getSmsContentParser() = this.smsContentParser

    fun isSubscriptionBroadbandLike() = this.subscriptionIsBroadbandLike

    fun getTokenErrorMessage() = this.tokenErrorMessage

    fun getValidationKeyView() = this.validationKeyView

    fun getValidationSelectionTextView() = this.validationSelectionTextView

    fun setSmsContentParser(smsValue: String?) {
        this.smsContentParser = smsValue
    }

    fun setTokenErrorMessage(errm: String?) {
        this.tokenErrorMessage = errm
    }

    /**
     * Must run before setupValidationField and updateValidationTypeView, which both read the
     * length.
     */
    fun setValidationKeyLength(keyLength: Int) {
        this.validationKeyLength = keyLength
    }

    /**
     * With a length of 6, the filter rejects a seventh character. The watcher, the editor action
     * listener and the digit boxes are all sized by or tied to the same length.
     */
    fun setupValidationField() {
        this.validationSelectionTextView.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(this.validationKeyLength)))
        this.validationSelectionTextView.addTextChangedListener(ValidationKeyTextWatcher(this@ValidateTransactionActivity))
        this.validationSelectionTextView.setOnEditorActionListener(ValidateTransactionEditorActionListener(this@ValidateTransactionActivity))
        // The key listener is attached only when a hardware keyboard is present.
        if (AppUtils.hasHardwareKeyboard(this))
            this.validationSelectionTextView.setOnKeyListener(ValidateTransactionKeyListener(this@ValidateTransactionActivity))
        this.validationKeyView.addDigitLayout(this.validationKeyLength, R.layout.outlined_validation_key_digit_layout)
        this.mainContainer.visibility = View.VISIBLE
    }

    /**
     * A null message selects a local string by SIM, SMS or email. A non-null message is used as
     * given, except in the SIM case, where the length placeholder is replaced (with a length of 4,
     * the placeholder becomes "4"). The result is rendered as HTML.
     */
    fun updateValidationTypeView(message: String?) {
        var message = message
        if (null == message) {
            if (this.subscriptionIsBroadbandLike)
                message = String.format(getString(R.string.type_sim_card_digits), this.validationKeyLength)
            else {
                val otpSendTech = this.getOtpSendTech()
                if (otpSendTech == OtpSendTech.SMS)
                    message = this.getString(R.string.waiting_for_sms)
                else if (otpSendTech == OtpSendTech.EMAIL)
                    message = this.getString(R.string.type_token_sent_via_email)
            }
        } else if (this.subscriptionIsBroadbandLike)
            message = message.replace(
                getString(R.string.placeholder_sim_card_digits_length),
                Integer.toString(this.validationKeyLength)
            )

        (findViewById<View>(R.id.validation_type_text_view) as TextView).text = HtmlUtils.fromHtml(message)
        // The SIM card icon goes with the digits prompt; every other case shows the token icon.
        val banner = if (this.subscriptionIsBroadbandLike) R.drawable.sim_card_60dp else R.drawable.token_60dp
        (findViewById<View>(R.id.validation_type_image_view) as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                this, banner
            )
        )
    }

    /**
     * Picks the CMS message matching the SIM, SMS or email case, leaving an empty string when none
     * applies. It then asks TaskLauncher for that message and the error message together. The
     * callback receives both so it can show either one.
     */
    fun sendValidationTokenRequest() {
        val otpSendTech = this.getOtpSendTech()
        var message = ""
        if (this.subscriptionIsBroadbandLike)
            message = CmsMessageInformation.TYPE_SIM_CARD_DIGITS_MESSAGE.getValue()
        else if (otpSendTech == OtpSendTech.SMS)
            message = CmsMessageInformation.WAITING_FOR_SMS_MESSAGE.getValue()
        else if (otpSendTech == OtpSendTech.EMAIL)
            message = CmsMessageInformation.TOKEN_EMAIL_TEXT.getValue()

        // Requested on every path, whatever the send method.
        val errorMessage = CmsMessageInformation.INVALID_SERVICE_FOR_TOKEN_SMS_MESSAGE.getValue()

        val requiredMessages = arrayListOf(message, errorMessage)
        val validationCallback = ValidateTransactionTokenCallback(this, errorMessage, message)
        TaskLauncher(this, requiredMessages, validationCallback, true)
    }

    /**
     * Both branches show a loading dialog first and pass it to the result listener. A balance
     * refill goes through SendThirdPartyRefillTokenStarter with a TokenRequest; any other
     * transaction type goes through TaskLauncher with the separate values.
     */
    fun resendValidationToken() {
        if (this.transactionType!! == TransactionType.BALANCE_REFILL) {
            val loadingDialog = LoadingDialog(this, R.string.please_wait, R.string.sending_sms_code)
            loadingDialog.showDialog()
            val refillResultCallback = ValidateTransactionRetryListener(this, loadingDialog)
            val otpSendTechId = this.getOtpSendTech().getId().toString()
            val documentIdentifier = UserData.getDocumentIdentifier(this)
            val srvNumber: String
            // srvNumber is assigned inside each branch of this if expression, which also yields
            // the category. Both are empty strings when there is no subscription.
            val srvCategory =
                if (this.subscription != null) {
                    srvNumber = this.subscription!!.getServiceNumber()
                    this.subscription!!.getServiceCategory()
                } else {
                    srvNumber = ""
                    ""
                }

            // Only this branch normalises the service number with getPlainPhoneNumber before
            // sending it.
            val tokenRequest        // We request the resend of the token
                    = TokenRequest(
                StringFormatter.getPlainPhoneNumber(this, srvNumber),
                documentIdentifier, srvCategory, otpSendTechId
            )
            SendThirdPartyRefillTokenStarter(
                this, tokenRequest, refillResultCallback
            )
        } else {
            val loadingDialog = LoadingDialog(this, R.string.please_wait, R.string.sending_sms_code)
            loadingDialog.showDialog()
            // A different listener type from the refill branch, built around the same loading
            // dialog.
            val refillResultCallback = ValidateTransactionDismissListener(this, loadingDialog)
            val otpSendTechId = this.getOtpSendTech().getId().toString()
            val srvNumber: String
            val documentIdentifier = UserData.getDocumentIdentifier(this)
            val srvCategory =
                if (this.subscription != null) {
                    srvNumber = this.subscription!!.getServiceNumber()
                    this.subscription!!.getServiceCategory()
                } else {
                    srvNumber = ""
                    ""
                }

            // Receives the service number as stored on the subscription, without the formatting
            // the refill branch applies.
            TaskLauncher(
                this, srvNumber, documentIdentifier,
                srvCategory, otpSendTechId, refillResultCallback
            )
        }
    }

    /**
     * Compares lengths exactly. With a key length of 6, "12345" is incomplete and "123456" is
     * complete, and the length filter keeps the text from going longer.
     */
    fun isValidationKeyComplete(): Boolean {
        return this.validationSelectionTextView.getText().toString().length == this.validationKeyLength
    }

    /**
     * The typed key is returned under the TRANSACTION_VALIDATION_KEY extra with RESULT_OK, and the
     * screen then closes through onDialogConfirmed.
     */
    fun finishWithValidationKey() {
        val resultIntent = Intent()
        resultIntent.putExtra(
            "com.raldelix.miclaro.TRANSACTION_VALIDATION_KEY",
            this.validationSelectionTextView.getText().toString()
        )
        this.setResult(Activity.RESULT_OK, resultIntent)
        this.onDialogConfirmed()
    }

    companion object {
        /**
         * Passed to ValidateTransactionClickListener to tell the confirm button from the cancel
         * button.
         */
        private val BUTTON_ACCEPT_ID = 0
        private val BUTTON_CANCEL_ID = 1
        val DEFAULT_FLAG = 0x00

        /* Static forms of the screen's views and state, for the SMS code callback that fills it. */
        @JvmStatic
        fun getCodeFormat(activity: ValidateTransactionActivity): String? = activity.smsContentParser

        /**
         * Returns the same digit view that setupValidationField filled with digit layouts.
         */
        @JvmStatic
        fun getPinView(activity: ValidateTransactionActivity): CustomValidationKeyView = activity.validationKeyView

        @JvmStatic
        fun getCodeEditText(activity: ValidateTransactionActivity): CustomSelectionAtTheEndEditTextView =
            activity.validationSelectionTextView

        /**
         * Returns the same button that onResume wires to the accept listener.
         */
        @JvmStatic
        fun getValidateButton(activity: ValidateTransactionActivity): Button = activity.confirmButton

        /* Static forms of the screen's steps, for its Java callbacks and listeners. */
        @JvmStatic
        fun getSmsListener(activity: ValidateTransactionActivity) = activity.getSmsListener()

        @JvmStatic
        fun setSmsListener(activity: ValidateTransactionActivity, smsReceiver: BaseRetrieveSmsBroadcastReceiver?) =
            activity.setSmsListener(smsReceiver)

        @JvmStatic
        fun setSmsContentParser(activity: ValidateTransactionActivity, smsValue: String?) =
            activity.setSmsContentParser(smsValue)

        @JvmStatic
        fun getConfirmButton(activity: ValidateTransactionActivity) = activity.getConfirmButton()

        @JvmStatic
        fun isSubscriptionBroadbandLike(activity: ValidateTransactionActivity) = activity.isSubscriptionBroadbandLike()

        @JvmStatic
        fun getTokenErrorMessage(activity: ValidateTransactionActivity) = activity.getTokenErrorMessage()

        @JvmStatic
        fun setTokenErrorMessage(activity: ValidateTransactionActivity, errm: String?) = activity.setTokenErrorMessage(errm)

        @JvmStatic
        fun getValidationKeyView(activity: ValidateTransactionActivity) = activity.getValidationKeyView()

        /**
         * Must be called before setupValidationField for the filter and digit boxes to match the
         * key length.
         */
        @JvmStatic
        fun setValidationKeyLength(activity: ValidateTransactionActivity, keyLength: Int) =
            activity.setValidationKeyLength(keyLength)

        /**
         * Also makes the main container visible, so the screen content appears only once this
         * runs.
         */
        @JvmStatic
        fun setupValidationField(activity: ValidateTransactionActivity) = activity.setupValidationField()

        @JvmStatic
        fun updateValidationTypeView(activity: ValidateTransactionActivity, message: String?) =
            activity.updateValidationTypeView(message)

        @JvmStatic
        fun sendValidationTokenRequest(activity: ValidateTransactionActivity) = activity.sendValidationTokenRequest()

        /**
         * Shows a loading dialog and throws if the activity was started without a transaction
         * type.
         */
        @JvmStatic
        fun resendValidationToken(activity: ValidateTransactionActivity) = activity.resendValidationToken()

        @JvmStatic
        fun isValidationKeyComplete(activity: ValidateTransactionActivity): Boolean = activity.isValidationKeyComplete()

        /**
         * Sets RESULT_OK and closes the activity, so nothing should touch its views after this
         * call.
         */
        @JvmStatic
        fun finishWithValidationKey(activity: ValidateTransactionActivity) = activity.finishWithValidationKey()
    }
}
