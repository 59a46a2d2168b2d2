/*
 * Collects a third-party service number and that party's document ID, checks the number, and
 * passes both to OtpTypesActivity for an ADD_THIRD_PARTY_SERVICE transaction. onCreate wires the
 * fields, decodes the caller's BillableSubscriptionsHolder from JSON and prepares a shared
 * StringFormatter. onResume attaches the click, editor and key listeners, and onPause clears them.
 * The companion functions take the activity as a parameter and, being in the companion, can read
 * its private views and fields. validateAndContinue either shows an error dialog or launches the
 * OTP screen through the launcher registered at construction.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.controller.dalsanex.OtpTypesActivity
import com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder
import com.raldelix.miclaro.formatters.PhoneNumberFormatter
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.AppUtilities
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.raldelix.miclaro.utilities.TypefaceSpan
import com.google.gson.Gson

class RegisterThirdPartyServiceActivity : BaseActivity() {

    /**
     * Null when the launching intent has no EXTRA_SERVICE JSON, because Gson returns null for null
     * input. validateAndContinue then skips the own-service and already-added checks, so only the
     * number format and the ID are checked.
     */
    private var billableSubscriptionsHolder: BillableSubscriptionsHolder? = null
    private lateinit var continueButton: Button
    private lateinit var thirdPartyServiceNumberView: EditText
    private lateinit var selectContactView: ImageView
    private lateinit var thirdPartyIdView: EditText
    /**
     * Shared formatter set to PLAIN_PHONE_NUMBER in onCreate. validateAndContinue loads the
     * current field text with setUnFormattedString before each format() call, so the value it
     * compares matches what is typed at that moment.
     */
    private lateinit var stringFormatter: StringFormatter

    /**
     * Registering in a property initializer happens during construction, before the activity is
     * STARTED, which the Activity Result API requires. Results go to ActionListener, built with
     * the argument 19.
     */
    private val otpTypesActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActionListener(this, 19))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.register_third_party_service)
        continueButton = findViewById(R.id.continue_button)
        thirdPartyServiceNumberView = findViewById(R.id.third_party_service_number_view)
        // This field ends up with two watchers, and watchers run in the order they were added, so
        // the phone formatter sees each change before the RegisterThirdPartyTextWatcher added
        // below.
        thirdPartyServiceNumberView.addTextChangedListener(PhoneNumberFormatter(this, thirdPartyServiceNumberView))
        applyHintFont(thirdPartyServiceNumberView)

        thirdPartyIdView = findViewById(R.id.third_party_id_view)
        thirdPartyServiceNumberView.addTextChangedListener(RegisterThirdPartyTextWatcher(this))
        thirdPartyIdView.addTextChangedListener(RegisterThirdPartyTextWatcher(this))
        applyHintFont(thirdPartyIdView)
        this.billableSubscriptionsHolder = Gson().fromJson(intent.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"), BillableSubscriptionsHolder::class.java)
        stringFormatter = StringFormatter(this)
        stringFormatter.setFormatType(StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
        selectContactView = findViewById(R.id.select_contact_view)
        initToolbar()
        // Slides the number block, the ID block, the informative message and the continue button
        // up from the bottom, with RegisterThirdPartyAnimationListener passed as the animation
        // listener.
        ReboundAnimations.animateViews(
                this,
                ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP,
                RegisterThirdPartyAnimationListener(this),
                findViewById(R.id.third_party_service_number_container),
                findViewById(R.id.third_party_id_view_container),
                findViewById(R.id.informative_message_view),
                continueButton
        )
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached here and removed in onPause, so taps and keys reach the activity
        // only while it is resumed. The same RegisterThirdPartyClickListener class serves the
        // continue button (argument 0) and the contact icon (argument 1).
        continueButton.setOnClickListener(RegisterThirdPartyClickListener(this, 0))
        thirdPartyIdView.setOnEditorActionListener(EditorActionDispatcher(this, 0))
        // The key listener is set only when AppUtils.shouldListenForEnterKey allows it. onPause
        // clears it in every case, and clearing a listener that was never set has no effect.
        if (AppUtils.shouldListenForEnterKey(this)) thirdPartyIdView.setOnKeyListener(ThirdPartyKeyListener(this, 0))

        selectContactView.setOnClickListener(RegisterThirdPartyClickListener(this, 1))
    }

    override fun onPause() {
        super.onPause()
        continueButton.setOnClickListener(null)
        thirdPartyIdView.setOnEditorActionListener(null)
        thirdPartyIdView.setOnKeyListener(null)
        selectContactView.setOnClickListener(null)
    }

    /**
     * Wraps the whole current hint in a TypefaceSpan with the amx_light font, so the hint renders
     * in that font while typed text keeps the field's own typeface. The hint text is copied once,
     * so a hint set later loses the span.
     */
    fun applyHintFont(editText: EditText) {
        val typeface = Typeface.create(ResourcesCompat.getFont(this, R.font.amx_light), Typeface.NORMAL)
        val hint = editText.hint.toString()
        val typefaceSpan = TypefaceSpan(typeface)
        val spannable = SpannableString(hint)
        spannable.setSpan(typefaceSpan, 0, hint.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        editText.hint = spannable
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 5 is handled. The contact picker opens only when
        // AppUtils.arePermissionsGranted accepts the grant results.
        if (requestCode == 5) if (AppUtils.arePermissionsGranted(grantResults)) AppUtilities.openContactPicker(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // A successful result for request code 39 is read only if contacts can still be read,
            // and the result goes to RegisterThirdPartyListener. Cancelled results are ignored.
            if (requestCode == 39) {
                if (AppUtils.canReadContacts(this)) AppUtilities.readContactResult(this, data, RegisterThirdPartyListener(this))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    /**
     * The toolbar back button and the system back press both end here. The content slides to the
     * bottom as the screen closes.
     */
    override fun onDialogConfirmed() {
        this.finish()
        this.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getToolbarType(): ToolbarType =
        ToolbarType.NAVIGATION

    @Suppress("DEPRECATION")
    override fun getNavigationIcon(): Drawable? =
        null

    @Suppress("DEPRECATION")
    override fun getActionIcon(): Drawable? =
        null

    override fun getServiceNumber2(): String =
        getString(R.string.add_third_party_service)

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    companion object {
        /**
         * Marks "no error". Android resource IDs are never 0, so validateAndContinue treats any
         * other value as a string resource to show.
         */
        const val defaultValue = 0

        @JvmStatic
        fun getThirdPartyServiceNumberView(registerThirdPartyServiceActivity: RegisterThirdPartyServiceActivity):
                EditText =
                    registerThirdPartyServiceActivity.thirdPartyServiceNumberView

        @JvmStatic
        fun handleEnterKey(registerThirdPartyServiceActivity: RegisterThirdPartyServiceActivity,
                           keyCode: Int,
                           event: KeyEvent):
                Boolean {
            // Reacts only to the release of Enter, so one press clicks continue once rather than
            // on both key down and key up. Any other key or action returns false and keeps the
            // default handling.
            return if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                registerThirdPartyServiceActivity.continueButton.performClick()
                true
            } else false
        }

        /**
         * Only IME_ACTION_GO clicks continue. For any other action the && short-circuits, run is
         * skipped, and false lets the editor apply its default behaviour.
         */
        @JvmStatic
        fun handleEditorAction(registerThirdPartyServiceActivity: RegisterThirdPartyServiceActivity,
                               action: Int):
                Boolean =
                    action == EditorInfo.IME_ACTION_GO && run {

            registerThirdPartyServiceActivity.continueButton.performClick()
            true
        }

        /**
         * Uses a new PLAIN_PHONE_NUMBER formatter, which leaves the shared stringFormatter
         * untouched. setText fires the field's text watchers, and then the cursor moves to the end
         * of the new text.
         */
        @JvmStatic
        fun setThirdPartyServiceNumber(registerThirdPartyServiceActivity: RegisterThirdPartyServiceActivity,
                                       thirdPartyServiceNumber: String) {
            val stringFormatter = StringFormatter(registerThirdPartyServiceActivity, thirdPartyServiceNumber, StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
            registerThirdPartyServiceActivity.thirdPartyServiceNumberView.setText(stringFormatter.format())
            registerThirdPartyServiceActivity.thirdPartyServiceNumberView.setSelection(registerThirdPartyServiceActivity.thirdPartyServiceNumberView.text.length)
        }

        /**
         * Checks only that text is present, not that it is valid. For example, "12345" with an
         * empty ID leaves continue disabled, and typing one ID character enables it.
         */
        @JvmStatic
        fun updateContinueButtonState(registerThirdPartyServiceActivity: RegisterThirdPartyServiceActivity) {
            val isThirdPartyServiceNumberNonEmpty = registerThirdPartyServiceActivity.thirdPartyServiceNumberView.text.isNotEmpty()
            val isThirdPartyIdNonEmpty = registerThirdPartyServiceActivity.thirdPartyIdView.text.isNotEmpty()
            registerThirdPartyServiceActivity.continueButton.isEnabled = isThirdPartyServiceNumberNonEmpty && isThirdPartyIdNonEmpty
        }

        /**
         * Runs the checks in a fixed order, and the first failure wins. Order: invalid number
         * format, a number among the user's own subscriptions, a number already added as third
         * party, then an empty ID. Each failure highlights its field. For example, a valid number
         * matching an own msisdn reports the own-service error, and the ID is never checked.
         */
        @JvmStatic
        fun validateAndContinue(registerThirdPartyServiceActivity: RegisterThirdPartyServiceActivity) {
            val thirdPartyServiceNumber = registerThirdPartyServiceActivity.thirdPartyServiceNumberView.text.toString()
            var errorMessageResourceId = defaultValue
            if (!StringUtils.isValidServiceNumber(thirdPartyServiceNumber, false)) {
                AppUtils.highlightFieldError(registerThirdPartyServiceActivity, registerThirdPartyServiceActivity.thirdPartyServiceNumberView, true)
                errorMessageResourceId = R.string.invalid_service_number
            } else {
                // An own subscription can hold several msisdns, so the formatted number is
                // compared with every msisdn of every own subscription.
                val ownBillableSubscriptions = registerThirdPartyServiceActivity.billableSubscriptionsHolder?.ownBillableSubscriptions
                var isOwnService = false
                if (ownBillableSubscriptions != null) {
                    registerThirdPartyServiceActivity.stringFormatter.setUnFormattedString(registerThirdPartyServiceActivity.thirdPartyServiceNumberView.text.toString())
                    val formattedThirdPartyServiceNumber = registerThirdPartyServiceActivity.stringFormatter.format()
                    isOwnService = ownBillableSubscriptions.any { ownBillableSubscription ->
                        ownBillableSubscription.msisdns.any { ownMsisdn -> ownMsisdn == formattedThirdPartyServiceNumber }
                    }
                }

                if (isOwnService) {
                    AppUtils.highlightFieldError(registerThirdPartyServiceActivity, registerThirdPartyServiceActivity.thirdPartyServiceNumberView, true)
                    errorMessageResourceId = R.string.own_service_cannot_be_added_as_third_party_service
                } else {
                    // Each third-party entry has a single msisdn, compared by string equality with
                    // the formatted number.
                    val thirdPartyBillableSubscriptions = registerThirdPartyServiceActivity.billableSubscriptionsHolder?.thirdPartyBillableSubscriptions
                    var isThirdPartyAlreadyAdded = false
                    if (thirdPartyBillableSubscriptions != null) {
                        registerThirdPartyServiceActivity.stringFormatter.setUnFormattedString(registerThirdPartyServiceActivity.thirdPartyServiceNumberView.text.toString())
                        val formattedThirdPartyServiceNumber = registerThirdPartyServiceActivity.stringFormatter.format()
                        isThirdPartyAlreadyAdded = thirdPartyBillableSubscriptions.any { thirdPartyBillableSubscription ->
                            thirdPartyBillableSubscription.msisdn == formattedThirdPartyServiceNumber
                        }
                    }

                    if (isThirdPartyAlreadyAdded) {
                        AppUtils.highlightFieldError(registerThirdPartyServiceActivity, registerThirdPartyServiceActivity.thirdPartyServiceNumberView, true)
                        errorMessageResourceId = R.string.third_party_service_already_added
                    } else if (StringUtils.isFieldEmpty(registerThirdPartyServiceActivity.thirdPartyIdView)) {
                        AppUtils.highlightFieldError(registerThirdPartyServiceActivity, registerThirdPartyServiceActivity.thirdPartyIdView, true)
                        errorMessageResourceId = R.string.empty_fields
                    }
                }
            }

            // On error the user stays here with the message dialog. Otherwise the raw field texts,
            // not the formatted number, are sent to OtpTypesActivity.
            if (errorMessageResourceId != defaultValue) {
                registerThirdPartyServiceActivity.showMessageDialogWithResource(R.string.empty_title, errorMessageResourceId, false)
            } else {
                val thirdPartyServiceNumber = registerThirdPartyServiceActivity.thirdPartyServiceNumberView.text.toString()
                val thirdPartyDocumentId = registerThirdPartyServiceActivity.thirdPartyIdView.text.toString()
                val intent = Intent(registerThirdPartyServiceActivity, OtpTypesActivity::class.java)
                intent.putExtra(
                        "com.raldelix.miclaro.TRANSACTION_TYPE",
                        TransactionType.ADD_THIRD_PARTY_SERVICE.toString()
                )
                intent.putExtra("com.raldelix.miclaro.THIRD_PARTY_SERVICE_NUMBER", thirdPartyServiceNumber)
                intent.putExtra("com.raldelix.miclaro.THIRD_PARTY_DOCUMENT_ID", thirdPartyDocumentId)
                registerThirdPartyServiceActivity.otpTypesActivityResultLauncher.launch(intent)
                registerThirdPartyServiceActivity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
            }
        }
    }
}
