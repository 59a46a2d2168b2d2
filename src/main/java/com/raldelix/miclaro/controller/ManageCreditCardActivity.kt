/*
 * Shows one credit card received in the launching intent: its network icon, terminal, bank
 * description, status and status message. The user can edit the card's expiration date and CVV,
 * open validation or enrollment screens, or remove the card. onCreate binds the views, reads the
 * card and asks for four status messages by key. The companion-object helpers do the work and read
 * and write the activity's private fields directly. The action button's tag chooses what a click
 * does, and enterEditMode and onBackPressed move the screen into and out of editing.
 */
package com.raldelix.miclaro.controller

import androidx.activity.enableEdgeToEdge
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.asynctask.ResultCallbackRunnable
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.creditcard.CardNetwork
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.CardExpirationDateFormatter
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.HashMap

/**
 * The private fields below are shared with the companion functions, which take the activity as a
 * parameter and read and write them directly.
 */
class ManageCreditCardActivity : BaseActivity() {

    /**
     * Expiration date and CVV as typed, copied from the fields only when the action button is
     * clicked in EDIT_CARD mode; buildValidationJson reads these copies, not the live views, so it
     * must run after such a click.
     */
    private var mCardExpirationDateText: String? = null
    private var mCardCvvText: String? = null
    /**
     * The only status message taken from the launching intent's extra rather than the message
     * lookup; it stays null when the extra is absent.
     */
    private var mBlockedStatus: String? = null
    /**
     * Rejected, not-approved, pending-validation and pending-token messages remain null until
     * loadStatusMessages assigns them, and bindCardDetails shows whatever they hold when it runs.
     */
    private var mRejectedStatus: String? = null
    private var mNotApprovedStatus: String? = null
    private var mPendingForValidateStatus: String? = null
    private var mPendingForTokenStatus: String? = null
    /**
     * Set once in onCreate from the intent; the non-null assertion there means launching without
     * the card extra throws before any view is filled.
     */
    private lateinit var mCard: CreditCard
    /**
     * Both are bound in onCreate after initToolbar: deleteCardButton comes from getActionButton
     * and editCardButton from getOptionsButton.
     */
    private lateinit var deleteCardButton: ImageButton
    private lateinit var editCardButton: ImageButton
    /**
     * Its tag holds an ActionButtonActions value or null; onActionButtonClick ignores clicks while
     * the tag is null.
     */
    private lateinit var mActionButton: Button
    /**
     * Its direct children get the same alpha as the details container in every setChildrenAlpha
     * call.
     */
    private lateinit var mCardStatusMainContainer: RelativeLayout
    private lateinit var mCardDetailsContainer: CardView
    private lateinit var mValidUntilUnderLine: View
    private lateinit var mCvvViewContainer: LinearLayout
    private lateinit var mCardCvvView: EditText
    private lateinit var mCardTerminalView: TextView
    private lateinit var mCardExpirationDateView: EditText
    private lateinit var mCardStatusMessageContainer: FrameLayout
    /**
     * Created on the first enterEditMode and attached to the date field once, so later edit
     * sessions reuse it instead of adding another text watcher.
     */
    private var mExpirationDateFormatter: CardExpirationDateFormatter? = null

    /**
     * EDIT_CARD is set by enterEditMode, VALIDATE_CARD by bindCardDetails for PENDING_FOR_TOKEN
     * cards and ENROLL_CARD for BLOCKED cards.
     */
    enum class ActionButtonActions {
        EDIT_CARD, VALIDATE_CARD, ENROLL_CARD
    }

    override fun getServiceNumber2(): String = getString(R.string.empty_title)

    override fun getToolbarType(): ToolbarType = ToolbarType.MULTI_ACTION

    override fun getNavigationIcon(): Drawable? = com.bumptech.glide.h_2.getDrawable(this, R.drawable.ic_trash_can_red)

    override fun getActionIcon(): Drawable? = com.bumptech.glide.h_2.getDrawable(this, R.drawable.edit_red)

    /**
     * Left empty, like onActionButtonClicked2; the toolbar buttons get their own click listeners
     * in onResume.
     */
    override fun onOptionsButtonClicked2() {}

    /**
     * Routes toolbar back through onBackPressed, which leaves edit mode before it ever closes the
     * screen.
     */
    override fun onBackButtonClicked2() = onBackPressed()

    override fun onActionButtonClicked2() {}

    /**
     * Request codes 22, 24 and 21 are the ones used to start the update-success, validation and
     * enrollment screens. RESULT_OK from any of them is passed on to this screen's caller, and
     * this screen then closes. A cancel, or any other code, leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode &&
            (requestCode == 22 ||
                    requestCode == 24 ||
                    requestCode == 21)
        ) {
            setResult(RESULT_OK)
            onDialogConfirmed()
        }
    }

    /**
     * The shared close path for back, child results and dialog confirmation; the transition
     * override makes this screen exit downward.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    /**
     * Applies the given alpha to every non-layout descendant of [group], except views tagged with
     * the "not change alpha" tag, and to the children of the card status container.
     */
    fun setChildrenAlpha(f: Float, group: ViewGroup) {
        // Views whose tag string equals this resource keep their alpha; untagged views and views
        // with other tags are changed.
        val tag = this.getString(R.string.not_change_alpha_tag)
        for (i1 in 0 until group.childCount) {
            val child = group.getChildAt(i1)
            val isLayout = child is ViewGroup
            // Layouts are never faded themselves, only their leaves. Because Android multiplies
            // alpha down the view tree, fading both a container and its children would compound
            // the effect, for example 0.7 × 0.7 ≈ 0.49.
            if (isLayout) setChildrenAlpha(f, child)
            if (!isLayout && (child.tag == null || child.tag.toString() != tag)) {
                child.alpha = f
            }
        }

        // This loop also runs inside each recursive call, so the status container's children are
        // set many times, always to the same f and whatever their tags.
        for (i in 0 until mCardStatusMainContainer.childCount) {
            mCardStatusMainContainer.getChildAt(i).alpha = f
        }
    }

    /**
     * Both fields enabled is treated as edit mode. In that case the toolbar buttons come back, the
     * fields are locked, and the action button is hidden with its tag cleared. The stored
     * expiration date replaces any typed text and full opacity returns. Otherwise the screen
     * closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (mCardExpirationDateView.isEnabled && mCardCvvView.isEnabled) {
            AppUtils.setViewsVisibility(View.VISIBLE, editCardButton, deleteCardButton)
            mCardExpirationDateView.isEnabled = false
            mValidUntilUnderLine.visibility = View.GONE
            mActionButton.visibility = View.GONE
            mActionButton.tag = null
            setCvvEditable(false)
            showExpirationDate()
            setChildrenAlpha(1.0f, mCardDetailsContainer)
        } else {
            onDialogConfirmed()
        }
    }

    /**
     * Order matters here: views are bound before anything uses them, and the card is read before
     * the status lookup and animations start.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val edgeToEdgeDefault = android.graphics.Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
        this@ManageCreditCardActivity.enableEdgeToEdge()
        setContentView(R.layout.manage_credit_card_layout)

        mCardStatusMessageContainer = findViewById(R.id.card_status_message_container)
        mCardTerminalView = findViewById(R.id.card_terminal_view)
        mActionButton = findViewById(R.id.action_button)
        mCardExpirationDateView = findViewById(R.id.card_expiration_number_view)
        mCardDetailsContainer = findViewById(R.id.card_details_container)
        mCardStatusMainContainer = findViewById(R.id.card_status_main_container)
        mValidUntilUnderLine = findViewById(R.id.valid_until_underline)
        mCvvViewContainer = findViewById(R.id.cvv_number_container)
        mCardCvvView = findViewById(R.id.cvv_number_view)

        // Extras.CREDIT_CARD is the same key that openUpdateSuccessful and the VALIDATE_CARD
        // branch use to pass the card on.
        mCard = intent.getParcelableExtra(Extras.CREDIT_CARD.toString())!!
        mBlockedStatus = intent.getStringExtra(Extras.CREDIT_CARD_STATUS_BLOCKED.toString())
        initToolbar()

        editCardButton = getOptionsButton()
        deleteCardButton = getActionButton()

        // Keys for the four messages loadStatusMessages reads; the blocked message is not in this
        // list because it comes from the intent.
        val cmsMessageInfoList = ArrayList<String>()
        cmsMessageInfoList.add(CmsMessageInformation.CREDIT_CARD_CARD_STATUS_REJECTED_MESSAGE.value)
        cmsMessageInfoList.add(CmsMessageInformation.CREDIT_CARD_CARD_NOT_APPROVED_STATUS_MESSAGE.value)
        cmsMessageInfoList.add(CmsMessageInformation.CREDIT_CARD_CARD_PENDING_FOR_VALIDATION_STATUS_MESSAGE.value)
        cmsMessageInfoList.add(CmsMessageInformation.CREDIT_CARD_CARD_PENDING_FOR_TOKEN_STATUS_MESSAGE.value)
        // The callback is bound to this activity; until loadStatusMessages stores results, the
        // four CMS-based status fields stay null.
        TaskLauncher(this@ManageCreditCardActivity, cmsMessageInfoList, ManageCreditCardCallback(this@ManageCreditCardActivity), true)
        // The card details, the status container and the action button slide in from bottom to
        // top.
        ReboundAnimations.animateViews(
            this@ManageCreditCardActivity, ReboundAnimatorType.BOTTOM_TO_TOP,
            null, mCardDetailsContainer,
            findViewById<View>(R.id.card_status_main_container), mActionButton
        )
    }

    /**
     * Listeners are dropped while paused so taps during that time do nothing; onResume attaches
     * fresh ones.
     */
    override fun onPause() {
        super.onPause()
        editCardButton.setOnClickListener(null)
        mActionButton.setOnClickListener(null)
        deleteCardButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // New listener instances are created on every resume to match the nulling in onPause; the
        // date field's editor-action listener is replaced rather than cleared.
        editCardButton.setOnClickListener(ManageCreditCardClickListener2(this, 0))
        mActionButton.setOnClickListener(ManageCreditCardClickListener2(this, 1))
        deleteCardButton.setOnClickListener(ManageCreditCardClickListener2(this, 2))
        mCardExpirationDateView.setOnEditorActionListener(CreditCardEditorActionListener2(this))
        // The enter-key listener is attached only when a hardware keyboard is present.
        if (AppUtils.hasHardwareKeyboard(this@ManageCreditCardActivity)) {
            mCardExpirationDateView.setOnKeyListener(ManageCreditCardEnterKeyListener(this))
        }
    }

    /**
     * The underline and the CVV container are always shown or hidden together, and the CVV field
     * is enabled only while they are visible.
     */
    fun setCvvEditable(z: Boolean) {
        if (z) {
            AppUtils.setViewsVisibility(View.VISIBLE, mValidUntilUnderLine, mCvvViewContainer)
            mCardCvvView.isEnabled = true
        } else {
            AppUtils.setViewsVisibility(View.GONE, mValidUntilUnderLine, mCvvViewContainer)
            mCardCvvView.isEnabled = false
        }
    }

    /**
     * Discards any typed date by restoring the card's stored value, then puts the cursor after the
     * last character so further typing appends.
     */
    fun showExpirationDate() {
        mCardExpirationDateView.setText(mCard.expirationDate)
        mCardExpirationDateView.setSelection(mCardExpirationDateView.text.length)
    }

    companion object {
        /**
         * Accept button of the remove-card confirmation (showRemoveCardConfirmation): removes the
         * card.
         */
        @JvmStatic
        fun onBaseActivityDialogDismiss(activity: ManageCreditCardActivity, dialog: CustomAlertDialog) {
            // Removal starts only from this accept path, after the user confirms the dialog built
            // in showRemoveCardConfirmation.
            removeCard(activity, dialog)
        }

        const val defaultStateValue = 0

        @JvmStatic
        fun getActionButton(manageCreditCardActivity: ManageCreditCardActivity): Button {
            // Both accessors give listener classes outside the activity access to the private
            // button and card.
            return manageCreditCardActivity.mActionButton
        }

        @JvmStatic
        fun getCard(manageCreditCardActivity: ManageCreditCardActivity): CreditCard {
            return manageCreditCardActivity.mCard
        }

        /**
         * Serializes a map with password, year, month, ownerDocument and cvv. The date and CVV
         * come from the copies captured by onActionButtonClick, and the owner document comes from
         * the card.
         */
        @JvmStatic
        fun buildValidationJson(
            manageCreditCardActivity: ManageCreditCardActivity,
            str: String
        ): String {
            val gsonBuilder = GsonBuilder()
            val gson = gsonBuilder.create()
            val hashMap: MutableMap<String, Any?> = androidx.navigation.o_2.hashMapOf("password", str)
            hashMap["year"] =
                AppUtils.getExpirationYear(
                    manageCreditCardActivity.mCardExpirationDateText
                )
            // The month is the text before the first "/", parsed as an integer, so a typed "07/29"
            // gives 7. It assumes the captured date is non-null and starts with digits.
            hashMap["month"] = Integer.parseInt(
                manageCreditCardActivity.mCardExpirationDateText!!
                    .split("/")
                    .toTypedArray()[0]
            )
            hashMap["ownerDocument"] =
                manageCreditCardActivity.mCard.documentOwner
            hashMap["cvv"] =
                manageCreditCardActivity.mCardCvvText
            return gson.toJson(hashMap)
        }

        /**
         * Fills the screen from mCard's status, network, terminal, description and expiration
         * date, using the status-message fields as they stand at call time.
         */
        @JvmStatic
        fun bindCardDetails(activity: ManageCreditCardActivity) {
            val manageCreditCardActivity = activity
            val creditCardStatus = manageCreditCardActivity.mCard.cardStatus
            val status = creditCardStatus
            // Only the listed non-usable statuses hide the edit button; APPROVED and any other
            // status leave it as it is.
            when (status) {
                CreditCardStatus.REJECTED, CreditCardStatus.NOTAPPROVED, CreditCardStatus.BLOCKED, CreditCardStatus.PENDING_FOR_TOKEN, CreditCardStatus.PENDING_FOR_VALIDATION ->
                    manageCreditCardActivity.editCardButton.visibility = View.GONE

                else -> {}
            }
            val cardNetwork =
                CardNetwork.getCardNetworkFromName(manageCreditCardActivity.mCard.networkName)
            (manageCreditCardActivity.findViewById<View>(R.id.card_icon_view) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    manageCreditCardActivity, cardNetwork.networkImage60dp
                )
            )
            manageCreditCardActivity.mCardTerminalView.text =
                manageCreditCardActivity.mCard.terminal
            // Defaults are no message and red status text; each branch below changes the colour,
            // the message or the container visibility.
            var str: String? = ""
            var color = R.color.red
            when (manageCreditCardActivity.mCard.cardStatus) {
                // Error statuses get the cinderella background and red text. A BLOCKED card
                // launched without the status extra keeps an empty message.
                CreditCardStatus.REJECTED, CreditCardStatus.NOTAPPROVED, CreditCardStatus.BLOCKED -> {
                    manageCreditCardActivity.mCardStatusMessageContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            manageCreditCardActivity,
                            R.color.cinderella
                        )
                    )
                    if (CreditCardStatus.REJECTED == manageCreditCardActivity.mCard.cardStatus) {
                        str = manageCreditCardActivity.mRejectedStatus
                    } else if (CreditCardStatus.NOTAPPROVED == manageCreditCardActivity.mCard.cardStatus) {
                        str = manageCreditCardActivity.mNotApprovedStatus
                    } else if (CreditCardStatus.BLOCKED == manageCreditCardActivity.mCard.cardStatus) {
                        str = manageCreditCardActivity.mBlockedStatus
                    }
                }

                // Pending statuses switch the text to blue on an alice-blue background and take
                // their message from the CMS-based fields.
                CreditCardStatus.PENDING_FOR_TOKEN, CreditCardStatus.PENDING_FOR_VALIDATION -> {
                    manageCreditCardActivity.mCardStatusMessageContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            manageCreditCardActivity,
                            R.color.alice_blue
                        )
                    )
                    color = R.color.blue
                    if (CreditCardStatus.PENDING_FOR_TOKEN == manageCreditCardActivity.mCard.cardStatus) {
                        str = manageCreditCardActivity.mPendingForTokenStatus
                    } else if (CreditCardStatus.PENDING_FOR_VALIDATION == manageCreditCardActivity.mCard.cardStatus) {
                        str = manageCreditCardActivity.mPendingForValidateStatus
                    }
                }

                // Approved cards show green status text and no message area.
                CreditCardStatus.APPROVED -> {
                    manageCreditCardActivity.mCardStatusMessageContainer.visibility = View.GONE
                    color = R.color.green_2
                }

                else -> {
                    manageCreditCardActivity.mCardStatusMessageContainer.visibility = View.GONE
                }
            }
            val textView = manageCreditCardActivity.findViewById<View>(R.id.card_status_view) as TextView
            // The status label comes from CreditCardStatus's description resource, separate from
            // the longer message below it.
            textView.text = manageCreditCardActivity.getString(
                CreditCardStatus.getCreditCardStatusDescriptionToDisplay(
                    manageCreditCardActivity.mCard.cardStatus
                )
            )
            textView.setTextColor(ContextCompat.getColor(manageCreditCardActivity, color))
            // A null or empty message leaves the message view and divider untouched; a non-empty
            // one takes the status colour and hides the status container's bottom divider.
            if (!TextUtils.isEmpty(str)) {
                val messageView =
                    manageCreditCardActivity.findViewById<View>(R.id.card_status_message_view) as TextView
                messageView.text = str
                messageView.setTextColor(
                    ContextCompat.getColor(
                        manageCreditCardActivity,
                        color
                    )
                )
                manageCreditCardActivity.findViewById<View>(R.id.card_status_container)
                    .findViewById<View>(R.id.bottom_divider).visibility = View.GONE
            }
            manageCreditCardActivity.showExpirationDate()
            (manageCreditCardActivity.findViewById<View>(R.id.card_bank_name_view) as TextView).text =
                manageCreditCardActivity.mCard.description
            // Only these two statuses show the action button at load; every other status leaves it
            // hidden until edit mode.
            if (CreditCardStatus.PENDING_FOR_TOKEN == manageCreditCardActivity.mCard.cardStatus) {
                manageCreditCardActivity.mActionButton.text =
                    manageCreditCardActivity.getString(R.string.enter_code)
                manageCreditCardActivity.mActionButton.visibility = View.VISIBLE
                manageCreditCardActivity.mActionButton.tag = ActionButtonActions.VALIDATE_CARD
            } else if (CreditCardStatus.BLOCKED == manageCreditCardActivity.mCard.cardStatus) {
                manageCreditCardActivity.mActionButton.text =
                    manageCreditCardActivity.getString(R.string.enroll_credit_card)
                manageCreditCardActivity.mActionButton.visibility = View.VISIBLE
                manageCreditCardActivity.mActionButton.tag = ActionButtonActions.ENROLL_CARD
            }
        }

        /**
         * Each of the four messages uses its CMS entry when the key is present and otherwise falls
         * back to a string resource. HTML is then reduced to plain text. A key present with value
         * "" is not replaced by the fallback and fails the emptiness check, so that field keeps
         * its previous value.
         */
        @JvmStatic
        fun loadStatusMessages(
            manageCreditCardActivity: ManageCreditCardActivity,
            hashMap: HashMap<String, String>
        ) {
            var str: String? = hashMap[CmsMessageInformation.CREDIT_CARD_CARD_STATUS_REJECTED_MESSAGE.value]
            if (str == null) str =
                manageCreditCardActivity.getString(R.string.credit_card_status_rejected_message)
            var str2: String? =
                hashMap[CmsMessageInformation.CREDIT_CARD_CARD_NOT_APPROVED_STATUS_MESSAGE.value]
            if (str2 == null) str2 =
                manageCreditCardActivity.getString(R.string.credit_card_status_not_approved_message)
            var str3: String? =
                hashMap[CmsMessageInformation.CREDIT_CARD_CARD_PENDING_FOR_VALIDATION_STATUS_MESSAGE.value]
            if (str3 == null) str3 =
                manageCreditCardActivity.getString(R.string.credit_card_status_pending_for_validation_message)
            var str4: String? =
                hashMap[CmsMessageInformation.CREDIT_CARD_CARD_PENDING_FOR_TOKEN_STATUS_MESSAGE.value]
            if (str4 == null) str4 =
                manageCreditCardActivity.getString(R.string.credit_card_status_pending_for_token_line_2_message)
            if (!TextUtils.isEmpty(str)) {
                manageCreditCardActivity.mRejectedStatus = HtmlUtils.fromHtml(str).toString()
            }
            if (!TextUtils.isEmpty(str2)) {
                manageCreditCardActivity.mNotApprovedStatus = HtmlUtils.fromHtml(str2).toString()
            }
            if (!TextUtils.isEmpty(str3)) {
                manageCreditCardActivity.mPendingForValidateStatus = HtmlUtils.fromHtml(str3).toString()
            }
            if (!TextUtils.isEmpty(str4)) {
                manageCreditCardActivity.mPendingForTokenStatus = HtmlUtils.fromHtml(str4).toString()
            }
        }

        @JvmStatic
        fun showRemoveCardConfirmation(manageCreditCardActivity: ManageCreditCardActivity) {
            // The card's terminal is substituted into the confirmation text with String.format.
            val string = manageCreditCardActivity.getString(R.string.remove_card_confirmation)
            val format = String.format(string, manageCreditCardActivity.mCard.terminal)
            val builder = CustomDialogBuilder(manageCreditCardActivity)
            builder.setDialogTitle(manageCreditCardActivity.getString(R.string.remove_card))
            builder.setDialogMessage(format)
            // The dialog is not cancelable, so it closes only through its accept or cancel button.
            builder.setCancelable(false)
            builder.enablePositiveButton()
            builder.setPositiveButtonText(manageCreditCardActivity.getString(R.string.accept))
            builder.setOnPositiveButtonClickCallback(
                ActionListener(
                    manageCreditCardActivity,
                    11
                )
            )
            builder.setAddNegativeButton(true)
            builder.setNegativeButtonText(manageCreditCardActivity.getString(R.string.cancel))
            builder.setOnNegativeButtonClickCallback(androidx.compose.animation.core.h0_2(22))
            builder.build()
        }

        /**
         * Dismisses the confirmation first, shows a loading dialog and runs the removal on the
         * shared thread pool. The listener receives the loading dialog and the activity twice.
         */
        @JvmStatic
        fun removeCard(
            manageCreditCardActivity: ManageCreditCardActivity,
            customAlertDialog: CustomAlertDialog
        ) {
            customAlertDialog.dismiss()
            val loadingDialog = LoadingDialog(
                manageCreditCardActivity,
                R.string.please_wait,
                R.string.processing_request
            )
            loadingDialog.showDialog()
            val creditCardDeleteTaskListener =
                CreditCardDeleteTaskListener(manageCreditCardActivity, loadingDialog, manageCreditCardActivity)
            val accountNumber = getCard(manageCreditCardActivity).accountNumber
            // A Handler on the main looper is passed into the runnable, giving the background work
            // a way back to the UI thread.
            val handler = Handler(Looper.getMainLooper())
            AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
                ResultCallbackRunnable(
                    manageCreditCardActivity,
                    accountNumber,
                    handler,
                    creditCardDeleteTaskListener,
                    2
                )
            )
        }

        /**
         * Hides the toolbar edit and delete buttons, unlocks the date and CVV fields, opens the
         * keyboard on the date field and turns the action button into a confirm button. The
         * details are dimmed to 0.7 alpha, and onBackPressed undoes all of this.
         */
        @JvmStatic
        fun enterEditMode(manageCreditCardActivity: ManageCreditCardActivity) {
            AppUtils.setViewsVisibility(
                View.GONE,
                manageCreditCardActivity.editCardButton,
                manageCreditCardActivity.deleteCardButton
            )
            manageCreditCardActivity.mCardExpirationDateView.isEnabled = true
            if (manageCreditCardActivity.mExpirationDateFormatter == null) {
                val formatter = CardExpirationDateFormatter(manageCreditCardActivity.mCardExpirationDateView)
                manageCreditCardActivity.mExpirationDateFormatter = formatter
                manageCreditCardActivity.mCardExpirationDateView.addTextChangedListener(formatter)
            }
            manageCreditCardActivity.setCvvEditable(true)
            AppUtils.showKeyboard(
                manageCreditCardActivity,
                manageCreditCardActivity.mCardExpirationDateView,
                true
            )
            manageCreditCardActivity.mActionButton.text =
                manageCreditCardActivity.getString(R.string.confirm)
            manageCreditCardActivity.mActionButton.visibility = View.VISIBLE
            manageCreditCardActivity.mActionButton.tag = ActionButtonActions.EDIT_CARD
            manageCreditCardActivity.setChildrenAlpha(0.7f, manageCreditCardActivity.mCardDetailsContainer)
        }

        /**
         * Shows a loading dialog and posts str as the request body to the card's CVV-edit endpoint
         * on the thread pool; UpdateCreditCardTaskListener receives the loading dialog.
         */
        @JvmStatic
        fun requestCvvEdit(manageCreditCardActivity: ManageCreditCardActivity, str: String) {
            val loadingDialog = LoadingDialog(
                manageCreditCardActivity,
                R.string.please_wait,
                R.string.quering_information
            )
            loadingDialog.showDialog()
            val updateCreditCardTaskListener =
                UpdateCreditCardTaskListener(manageCreditCardActivity, loadingDialog)
            val accountNumber = getCard(manageCreditCardActivity).accountNumber
            val handler = Handler(Looper.getMainLooper())
            val id = UserData.getInstance(manageCreditCardActivity).customer.userId
            val domains = ApiEndpoints.DOMAINS
            // The path is the card-by-id format plus "/cvv/edit", filled in order with the
            // signed-in user's id and the card's account number.
            val format =
                String.format(ApiEndpoints.getCreditCardByIdFormat() + "/cvv/edit", id, accountNumber)
            AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
                NetworkRequestRunnable(
                    manageCreditCardActivity,
                    format,
                    str,
                    handler,
                    updateCreditCardTaskListener,
                    8
                )
            )
        }

        /**
         * Passes the card on under request code 22, so an OK result there also closes this screen
         * through onActivityResult.
         */
        @JvmStatic
        fun openUpdateSuccessful(manageCreditCardActivity: ManageCreditCardActivity) {
            val intent = Intent(manageCreditCardActivity, ManageCreditCardSuccessful::class.java)
            intent.action = "com.raldelix.miclaro.UPDATE_CREDIT_CARD"
            intent.putExtra(Extras.CREDIT_CARD.toString(), manageCreditCardActivity.mCard)
            manageCreditCardActivity.startActivityForResult(intent, 22)
            manageCreditCardActivity.overridePendingTransition(
                R.anim.activity_transition_from_right, R.anim.activity_transition_to_left
            )
        }

        /**
         * Does nothing when the tag is null. Otherwise it runs only the branch for the tag's
         * ActionButtonActions value.
         */
        @JvmStatic
        fun onActionButtonClick(manageCreditCardActivity: ManageCreditCardActivity, view: View) {
            if (view.tag != null) {
                val actionButtonActions = view.tag as ActionButtonActions
                if (actionButtonActions == ActionButtonActions.EDIT_CARD) {
                    manageCreditCardActivity.mCardExpirationDateText = manageCreditCardActivity.mCardExpirationDateView.text.toString()
                    manageCreditCardActivity.mCardCvvText = manageCreditCardActivity.mCardCvvView.text.toString()

                    // Checks run in order and only the first failure is shown. If both fields are
                    // empty, one combined message appears instead of two.
                    if (TextUtils.isEmpty(
                            manageCreditCardActivity.mCardExpirationDateText
                        ) && TextUtils.isEmpty(
                            manageCreditCardActivity.mCardCvvText
                        )
                    ) {
                        AppUtils.showMessageDialog(
                            manageCreditCardActivity, R.string.empty_title,
                            R.string.empty_date_cvv_message, R.string.accept
                        )
                    } else if (TextUtils.isEmpty(manageCreditCardActivity.mCardExpirationDateText)) {
                        // Reached when only the date is empty, because the case where both are
                        // empty was handled first.
                        AppUtils.showMessageDialog(
                            manageCreditCardActivity, R.string.empty_title,
                            R.string.empty_credit_card_expiration_date, R.string.accept
                        )
                    } else if (!TextUtils.isEmpty(
                            manageCreditCardActivity.mCardExpirationDateText
                        ) && !StringUtils.isValidExpirationDate(
                            manageCreditCardActivity.mCardExpirationDateText!!
                        )
                    ) {
                        // A non-empty date that StringUtils rejects; the CVV is not checked until
                        // the date passes.
                        AppUtils.showMessageDialog(
                            manageCreditCardActivity, R.string.empty_title,
                            R.string.invalid_credit_card_expiration_date, R.string.accept
                        )
                    } else if (TextUtils.isEmpty(manageCreditCardActivity.mCardCvvText)) {
                        // Reached only with a valid date and an empty CVV.
                        AppUtils.showMessageDialog(
                            manageCreditCardActivity, R.string.empty_title,
                            R.string.empty_cvv_message, R.string.accept
                        )
                    } else if (!TextUtils.isEmpty(manageCreditCardActivity.mCardCvvText)
                        && (manageCreditCardActivity.mCardCvvText!!.length < 3 || manageCreditCardActivity.mCardCvvText!!.length > 4)
                    ) {
                        // A CVV must be 3 or 4 characters long: "12" (2) and "12345" (5) are
                        // rejected, while "123" and "1234" pass.
                        AppUtils.showMessageDialog(
                            manageCreditCardActivity, R.string.empty_title,
                            R.string.cvv_length_message, R.string.accept
                        )
                    } else {
                        // Only when every check passes is the user asked to authenticate, with the
                        // result handled by ManageCreditCardAuthListener.
                        AppUtils.requestUserAuthentication(
                            manageCreditCardActivity, ManageCreditCardAuthListener(manageCreditCardActivity)
                        )
                    }
                    // Opacity returns to full on every EDIT_CARD click, including failed checks,
                    // while the fields stay enabled for correction.
                    manageCreditCardActivity.setChildrenAlpha(1.0f, manageCreditCardActivity.mCardDetailsContainer)
                } else if (ActionButtonActions.VALIDATE_CARD == actionButtonActions) {
                    // Passes the card on under request code 24, the code onActivityResult accepts
                    // from validation.
                    val intent = Intent(manageCreditCardActivity, ValidateCreditCardActivity::class.java)
                    intent.putExtra(Extras.CREDIT_CARD.toString(), manageCreditCardActivity.mCard)
                    manageCreditCardActivity.startActivityForResult(intent, 24)
                    manageCreditCardActivity.overridePendingTransition(
                        R.anim.activity_transition_from_right,
                        R.anim.activity_transition_to_left
                    )
                } else if (ActionButtonActions.ENROLL_CARD == actionButtonActions) {
                    // Starts enrollment under request code 21 without passing the card, sliding in
                    // from the left.
                    val intent =
                        Intent(manageCreditCardActivity, CreditCardOnlineApprovalBankInformationActivity::class.java)
                    manageCreditCardActivity.startActivityForResult(intent, 21)
                    manageCreditCardActivity.overridePendingTransition(
                        R.anim.activity_transition_from_left, R.anim.activity_transition_stay_visible
                    )
                }
            }
        }
    }
}
