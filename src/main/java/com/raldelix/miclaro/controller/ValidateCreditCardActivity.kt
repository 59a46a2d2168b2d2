/*
 * Runs the screen where the user types the validation code for a credit card. onCreate hides the
 * main content and passes four CMS message keys to TaskLauncher. It also starts
 * AppConfigurationsLoader, giving each a callback object that holds this activity. Companion
 * helpers such as applyCmsMessages, setValidateCreditCardTokenLength and updateValidationKey fill
 * in texts, size the code input and reveal the content. The expected code length gates both the
 * confirm button and validateCreditCard, which sends the entered code with the card's account
 * number. Listeners are attached in onResume and removed in onPause, and
 * ValidateCreditCardAssistanceInformationActivity reports back through onActivityResult.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.asynctask.creditcards.CreditCardTaskLauncher
import com.raldelix.miclaro.asynctask.creditcards.ValidateCreditCardsTask.ValidateCreditCardAsyncTask
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment.ActionType
import com.raldelix.miclaro.customviews.CustomSelectionAtTheEndEditTextView
import com.raldelix.miclaro.customviews.CustomValidationKeyView
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.payments.CmsMessageInformation.INVALID_CODE_ERROR
import com.raldelix.miclaro.entities.payments.CmsMessageInformation.VALIDATE_CREDIT_CARD_CARD_DISCLAIMER_TEXT
import com.raldelix.miclaro.entities.payments.CmsMessageInformation.VALIDATE_CREDIT_CARD_CARD_TITLE
import com.raldelix.miclaro.entities.payments.CmsMessageInformation.VALIDATE_CREDIT_CARD_IMAGE_SVG
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.SoftKeyboardObserver
import com.raldelix.miclaro.utilities.TypefaceSpan

class ValidateCreditCardActivity : BaseActivity() {

    private val className = "ValidateCreditCard"

    /**
     * Card read from the launching intent; it is null if the extra is missing, but
     * validateCreditCard dereferences it with !! and so requires it.
     */
    private var mCreditCard: CreditCard? = null
    private lateinit var mCustomValidationKeyView: CustomValidationKeyView
    private lateinit var mValidationKeyEditText: CustomSelectionAtTheEndEditTextView
    private lateinit var mValidateCardLaterButton: Button
    private lateinit var mConfirmButton: Button
    private lateinit var detailsContainer: LinearLayout
    private lateinit var invalidTokenErrorView: TextView
    /**
     * Expected code length, 0 until setValidateCreditCardTokenLength runs; while it is 0, an empty
     * input counts as complete.
     */
    private var mValidateCreditCardTokenLength = 0
    private lateinit var mainContainer: ConstraintLayout

    /**
     * Sent as the attempts extra to the assistance screen; updateValidationKey sends ATTEMPTS
     * together with the expired-code action.
     */
    enum class ValidationActionType { ATTEMPTS_EXPIRED, ATTEMPTS }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.credit_card_validation_layout)
        mValidateCardLaterButton = findViewById(R.id.cancel_button)
        mConfirmButton = findViewById(R.id.confirm_button)
        // Stays disabled until updateConfirmButtonState finds a complete key.
        mConfirmButton.isEnabled = false
        mCustomValidationKeyView = findViewById(R.id.validation_key_view_container)
        mValidationKeyEditText = findViewById(R.id.validation_key_view)
        detailsContainer = findViewById(R.id.invalid_token_error_view_container)
        invalidTokenErrorView = findViewById(R.id.invalid_token_error_view)
        disclaimerText = findViewById(R.id.disclaimer_text)
        mainContainer = findViewById(R.id.main_container)
        // Hidden until updateValidationKey succeeds, so the form is not shown before the input has
        // been sized.
        mainContainer.visibility = View.GONE
        mCreditCard = intent.getParcelableExtra(Extras.CREDIT_CARD.toString())
        val softKeyboardObserver = SoftKeyboardObserver(mainContainer)
        softKeyboardObserver.setOnSoftKeyboardStateListener(ValidateCreditCardVisibilityListener(this))
        initToolbar()

        // applyCmsMessages looks these four keys up again by the same values, so the two places
        // must stay in step.
        val cmsMessages = ArrayList<String>()
        cmsMessages.add(VALIDATE_CREDIT_CARD_CARD_TITLE.value)
        cmsMessages.add(VALIDATE_CREDIT_CARD_CARD_DISCLAIMER_TEXT.value)
        cmsMessages.add(VALIDATE_CREDIT_CARD_IMAGE_SVG.value)
        cmsMessages.add(INVALID_CODE_ERROR.value)
        TaskLauncher(this, cmsMessages,ValidateCreditCardTaskCallback(this), true)

        // The dialog is handed to the configuration listener rather than dismissed here.
        val loadingDialog = LoadingDialog(this, R.string.please_wait,
                R.string.quering_information)
        loadingDialog.showDialog()
        AppConfigurationsLoader(this, false, ValidateCreditCardConfigListener(
                this, loadingDialog))
    }

    /**
     * Nullable and declared after onCreate, but Kotlin sets it to null at construction, before
     * onCreate assigns the view; applyCmsMessages and getDisclaimerText read it.
     */
    private var disclaimerText: TextView? = null

    /**
     * Listeners are detached here and recreated in onResume, so no input is handled while the
     * screen is paused and listeners never stack up.
     */
    override fun onPause() {
        super.onPause()
        mConfirmButton.setOnClickListener(null)
        mValidationKeyEditText.setOnEditorActionListener(null)
        mValidationKeyEditText.setOnKeyListener(null)
        mValidateCardLaterButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The second argument is 0 for the confirm button and 1 for the validate-later button, so
        // one listener class serves both.
        mConfirmButton.setOnClickListener(ValidateCreditCardClickListener(this, 0))
        mValidateCardLaterButton.setOnClickListener(ValidateCreditCardClickListener(this, 1))
        mValidationKeyEditText.setOnEditorActionListener(CreditCardEditorActionListener(this))
        // The key listener is attached only when a hardware keyboard is present; otherwise the
        // editor action listener alone handles the IME action.
        if (AppUtils.hasHardwareKeyboard(this))
            mValidationKeyEditText.setOnKeyListener(ValidateCreditCardKeyListener(this))
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.validate_card)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {

    }

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK for request 22 or CONFIRMATION_STATUS_REQUEST_CODE passes success up and
        // closes, and RESULT_OK for any other request is ignored. For other result codes, 10 from
        // the assistance screen calls onRestart, 5 calls sendNewCode, and anything else, including
        // RESULT_CANCELED, closes this screen.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                22, CONFIRMATION_STATUS_REQUEST_CODE -> {
                    setResult(RESULT_OK)
                    onDialogConfirmed()
                }
            }
        } else if (resultCode == ValidateCreditCardAssistanceInformationActivity.CONFIRMATION_STATUS_REQUEST_CODE_SEND_NEW_CODE) onRestart()
        else if (resultCode == ValidateCreditCardAssistanceInformationActivity.CONFIRMATION_STATUS_REQUEST_CODE_SEND_NEW_CODE_EXPIRED) sendNewCode()
        else onDialogConfirmed()
    }

    override fun onBackPressed() {
        onDialogConfirmed()
    }

    /**
     * RESULT_OK is set here only for the REGISTER_CREDIT_CARD action. Otherwise the result stays
     * as set earlier, for example by onActivityResult, or keeps its default.
     */
    override fun onDialogConfirmed() {
        if (!TextUtils.isEmpty(intent.action)
                && intent.action == "com.raldelix.miclaro.REGISTER_CREDIT_CARD") {
            setResult(RESULT_OK)
        }
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    /**
     * Requests a new validation code for the credit card
     */
    fun sendNewCode() {
        val loadingDialog = LoadingDialog(this, R.string.please_wait,
                R.string.quering_information)
        loadingDialog.showDialog()
        // The same card is reused for the new code request, and the callback receives the loading
        // dialog.
        CreditCardTaskLauncher(this, mCreditCard, ValidateCreditCardCallback(this, loadingDialog))
    }

    fun openAssistanceInformation(actionType: ActionType, attempts: ValidationActionType?) {
        // Started for a result with CONFIRMATION_STATUS_REQUEST_CODE, so the outcome comes back to
        // onActivityResult.
        val intent = Intent(this, ValidateCreditCardAssistanceInformationActivity::class.java)
        intent.putExtra(Extras.CREDIT_CARD.toString(), mCreditCard)
        intent.putExtra(Extras.ACTION_TYPE.toString(), actionType.toString())
        // A null attempts value is sent as an empty string, which the assistance screen treats as
        // no attempts.
        intent.putExtra(Extras.ATTEMPTS.toString(), attempts?.toString() ?: "")
        startActivityForResult(intent, CONFIRMATION_STATUS_REQUEST_CODE)
    }

    /** Enter confirms only a complete validation key (ValidateCreditCardKeyListener). */
    fun isInputValid(): Boolean = isValidationKeyComplete()

    /**
     * Compares the character count with the expected length. With length 6, "12345" is incomplete
     * and "123456" is complete. The LengthFilter set in updateValidationKey stops the text from
     * growing past that length.
     */
    fun isValidationKeyComplete(): Boolean {
        return mValidationKeyEditText.length() == mValidateCreditCardTokenLength
    }

    companion object {
        /**
         * Request code for the assistance screen, matched together with 22 in onActivityResult.
         */
        const val CONFIRMATION_STATUS_REQUEST_CODE = 1

        /**
         * Perform services to validate credit card
         */
        @JvmStatic
        fun validateCreditCard(activity: ValidateCreditCardActivity) {
            // An incomplete key returns at once, so an early Enter or click starts no request.
            if (activity.isValidationKeyComplete()) {
                val loadingDialog = LoadingDialog(activity, R.string.please_wait,
                        R.string.quering_information)
                loadingDialog.showDialog()
                val validateCallback = ValidateCreditCardLoadCallback(activity, loadingDialog)
                // A null editable becomes an empty token, and an empty token is left out of
                // params.
                val token = activity.mValidationKeyEditText.text?.toString().orEmpty()
                // Throws if the activity was started without a card extra.
                val accountNumber = activity.mCreditCard!!.accountNumber
                val task = ValidateCreditCardAsyncTask(activity, validateCallback)
                val params = HashMap<String, String>()
                if (!TextUtils.isEmpty(token)) {
                    params["token"] = token
                }
                // The task receives two string arguments: first the params map passed through
                // toJson, then the account number.
                AsyncTaskExecutionHelper.executeTask(task, *arrayOf(androidx.navigation.o_2.toJson(params), accountNumber))
            }
        }

        @JvmStatic
        fun getDisclaimerText(activity: ValidateCreditCardActivity): TextView? {
            return activity.disclaimerText
        }

        @JvmStatic
        fun getDetailsContainer(activity: ValidateCreditCardActivity): LinearLayout {
            return activity.detailsContainer
        }

        /** The container of the invalid-code message, hidden again as soon as the code changes. */
        @JvmStatic
        fun getInvalidTokenErrorViewContainer(activity: ValidateCreditCardActivity): LinearLayout =
            activity.detailsContainer

        @JvmStatic
        fun getConfirmButton(activity: ValidateCreditCardActivity): Button {
            return activity.mConfirmButton
        }

        @JvmStatic
        fun getCreditCard(activity: ValidateCreditCardActivity): CreditCard? {
            return activity.mCreditCard
        }

        @JvmStatic
        fun getCustomValidationKeyView(activity: ValidateCreditCardActivity): CustomValidationKeyView {
            return activity.mCustomValidationKeyView
        }

        @JvmStatic
        fun getValidateCardLaterButton(activity: ValidateCreditCardActivity): Button {
            return activity.mValidateCardLaterButton
        }

        @JvmStatic
        fun setValidateCreditCardTokenLength(activity: ValidateCreditCardActivity,
                                             validateCreditCardTokenLength: Int) {
            // Must run before updateValidationKey, which reads this value for the digit layout and
            // the length filter.
            activity.mValidateCreditCardTokenLength = validateCreditCardTokenLength
        }

        /**
         * Clears the entered validation key and hides the invalid token error
         */
        @JvmStatic
        fun resetValidationKey(activity: ValidateCreditCardActivity) {
            // The text is cleared before updateDigitBackgrounds runs, so the backgrounds are
            // refreshed against the empty input.
            activity.mValidationKeyEditText.setText("")
            activity.mCustomValidationKeyView.updateDigitBackgrounds()
            activity.detailsContainer.visibility = View.GONE
        }

        /**
         * Enables the confirm button only when the whole validation key was entered
         */
        @JvmStatic
        fun updateConfirmButtonState(activity: ValidateCreditCardActivity) {
            // The button reflects only the state at the moment of the call, so it must be called
            // again after the input changes.
            activity.mConfirmButton.isEnabled = activity.isValidationKeyComplete()
        }

        /**
         * Apply strings and images to the views defined previously
         */
        @JvmStatic
        fun applyCmsMessages(activity: ValidateCreditCardActivity, cmsMessages: HashMap<String, String>) {
            // A missing key yields an empty string, and each empty value skips its update, leaving
            // the layout's own text or image in place.
            val cardTitle = cmsMessages[VALIDATE_CREDIT_CARD_CARD_TITLE.value].orEmpty()
            val disclaimerText = cmsMessages[VALIDATE_CREDIT_CARD_CARD_DISCLAIMER_TEXT.value].orEmpty()
            val imageSvg = cmsMessages[if (VALIDATE_CREDIT_CARD_IMAGE_SVG.value.isNotEmpty()) VALIDATE_CREDIT_CARD_IMAGE_SVG.value else ""].orEmpty()
            val invalidCodeError = cmsMessages[INVALID_CODE_ERROR.value].orEmpty()
            val cardImage = activity.findViewById<ImageView>(R.id.card_icon_view)
            // The SVG download is tied to the activity lifecycle and runs only if the card icon
            // view exists.
            if (!TextUtils.isEmpty(imageSvg) && cardImage != null) {
                val loader = SvgImageDownloadBuilder(activity)
                loader.setUri(Uri.parse(imageSvg))
                loader.setImageView(cardImage)
                loader.setLifecycle(activity.lifecycle)
                loader.build().startDownloads()
            }
            if (!TextUtils.isEmpty(cardTitle)) {
                val cardTitleView = activity.findViewById<TextView>(R.id.title_insert_credit_card)
                cardTitleView.text = HtmlUtils.fromHtml(cardTitle).toString()
            }
            if (!TextUtils.isEmpty(disclaimerText)) {
                // Relies on onCreate having assigned disclaimerText and throws otherwise.
                val descriptionTextView = activity.disclaimerText!!
                val cards = activity.getString(R.string.cards)
                val customFont = ResourcesCompat.getFont(activity, R.font.amx_medium)
                val typeface = Typeface.create(customFont, Typeface.NORMAL)
                val spannableText = SpannableString(HtmlUtils.fromHtml(disclaimerText))
                // Only the first occurrence of the cards string is styled. For example, if it
                // starts at index 12 and is 7 characters long, both spans cover 12 up to 19
                // exclusive. If the string is absent, the text is shown without these spans.
                val startIndex = spannableText.indexOf(cards)
                if (startIndex != -1) {
                    spannableText.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.black)),
                            startIndex, startIndex + cards.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableText.setSpan(TypefaceSpan(typeface), startIndex, startIndex + cards.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                descriptionTextView.text = spannableText
            }
            // This text fills the error view inside detailsContainer, which resetValidationKey
            // hides again.
            if (!TextUtils.isEmpty(invalidCodeError)) {
                activity.invalidTokenErrorView.text = HtmlUtils.fromHtml(invalidCodeError).toString()
            }
        }

        /**
         * Builds the validation key input, or opens the assistance screen when the code has expired
         */
        @JvmStatic
        fun updateValidationKey(activity: ValidateCreditCardActivity, success: Boolean) {
            // A failed result opens the assistance screen with the expired-code action and
            // ATTEMPTS, and the form is never built or shown.
            if (!success) {
                activity.openAssistanceInformation(ActionType.VALIDATE_CREDIT_CARD_CODE_EXPIRED,
                        ValidationActionType.ATTEMPTS)
            } else {
                for (i in 1..activity.mValidateCreditCardTokenLength)
                    activity.mCustomValidationKeyView.updateDigits(0, activity.mValidateCreditCardTokenLength.toString(),
                            true)
                // Adds one outlined digit layout per expected character.
                activity.mCustomValidationKeyView.addDigitLayout(activity.mValidateCreditCardTokenLength,
                        R.layout.outlined_validation_key_digit_layout)
                // The LengthFilter stops typing past the expected length, the same number that
                // isValidationKeyComplete compares against.
                val filterArray = arrayOfNulls<InputFilter>(1)
                filterArray[0] = InputFilter.LengthFilter(activity.mValidateCreditCardTokenLength)
                activity.mValidationKeyEditText.filters = filterArray as Array<InputFilter>
                activity.mValidationKeyEditText.addTextChangedListener(CreditCardCodeTextWatcher(activity))
                activity.mValidationKeyEditText.visibility = View.VISIBLE
                // Reveals the container hidden in onCreate, then animates the buttons, card icon,
                // key container, title and disclaimer in with the RIGHT_TO_LEFT animator type.
                activity.mainContainer.visibility = View.VISIBLE
                ReboundAnimations.animate(activity, ReboundAnimatorType.RIGHT_TO_LEFT, null,
                        activity.mValidateCardLaterButton, activity.findViewById(R.id.card_icon_view),
                        activity.findViewById(R.id.validation_key_main_container),
                        activity.findViewById(R.id.title_insert_credit_card),
                        activity.disclaimerText, activity.mConfirmButton)
            }
        }
    }
}
