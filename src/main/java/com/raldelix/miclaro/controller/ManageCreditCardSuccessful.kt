/*
 * Shows the result screen after a credit card is registered, updated or validated, and picks the
 * card number, status icon, colour and message from the intent action and the card's status.
 * onCreate reads the action and the card extra, sets the button labels, starts a TaskLauncher with
 * a list of CMS message keys and a task listener, starts the entry animation and logs an analytics
 * event for the action. applyCmsMessages takes a map from those keys to texts, falls back to
 * string resources, and fills the views; it needs the views, mIntentAction and mCard that onCreate
 * sets. continueOrFinish either opens ValidateCreditCardActivity for a registration still pending
 * a token or closes this screen with RESULT_OK. When that validation screen returns RESULT_OK,
 * onActivityResult closes this screen too.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.HtmlUtils

class ManageCreditCardSuccessful : BaseActivity() {
	private lateinit var mDoneButton: Button
	private lateinit var mAfterButton: Button
	private lateinit var mCardNumberView: TextView
	private lateinit var mCardStatusMessageView: TextView
	private lateinit var mCardStatusContainer: LinearLayout
	private lateinit var mStatusPlaceHolder: TextView

	private lateinit var mCardStatusImageView: ImageView

	private var mCard: CreditCard? = null

	private var mApprovedStatus: CharSequence? = null
	private var mNotApprovedStatus: CharSequence? = null
	private var mUpdatedStatus: CharSequence? = null
	private var mPendingForValidateStatus: CharSequence? = null
	private var mRejectedStatus: CharSequence? = null
	private var mIntentAction: String? = null
	private var mChargeGeneratedStatus: String = ""
	private var mPendingForTokenMessage: String = ""

	/**
	 * Request code used both when continueOrFinish starts ValidateCreditCardActivity and when
	 * onActivityResult matches its reply.
	 */
	private val VALIDATE_CREDIT_CARD_ACTIVITY_REQUEST_CODE: Int = 0

	override fun getNavigationIcon(): Drawable? {
		return null
	}

	override fun getActionIcon(): Drawable? {
		return null
	}

	override fun onOptionsButtonClicked2() {
	}

	/**
	 * Toolbar text is the edit-card label only for the update action; every other action,
	 * including validate, gets the register label. This needs mIntentAction, so it only works
	 * after onCreate has read it.
	 */
	override fun getServiceNumber2(): String {
		return getString(if (mIntentAction!! == "com.raldelix.miclaro.UPDATE_CREDIT_CARD")
			R.string.edit_card
		else
			R.string.register_card)
	}

	override fun onBackButtonClicked2() {}
	override fun onActionButtonClicked2() {}

	/**
	 * Sets RESULT_OK so the caller sees success, then plays the slide-down exit animation;
	 * continueOrFinish and a successful validation result both end here.
	 */
	public override fun onDialogConfirmed() {
		setResult(RESULT_OK)
		finish()

		overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
	}

	override fun getToolbarType(): ToolbarType {
		return ToolbarType.TRANSACTION_PERFORMED
	}

	/**
	 * True only for the register action with a card whose status is PENDING_FOR_TOKEN. It sets the
	 * done button label and the after button's visibility, and picks the branch in
	 * continueOrFinish. Both mIntentAction and mCard must already be set.
	 */
	fun isPendingTokenRegistration(): Boolean {
		return mIntentAction!! == "com.raldelix.miclaro.REGISTER_CREDIT_CARD" &&
				CreditCardStatus.PENDING_FOR_TOKEN == mCard!!.cardStatus
	}

	/**
	 * Only a RESULT_OK reply to the validation request closes this screen; a cancelled result or
	 * any other request code leaves it open.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		if (resultCode == RESULT_OK) {
			if (requestCode == VALIDATE_CREDIT_CARD_ACTIVITY_REQUEST_CODE) {
				onDialogConfirmed()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContentView(R.layout.manage_credit_card_successful_layout)
		mIntentAction = intent.action

		mDoneButton = findViewById(R.id.continue_button)
		mAfterButton = findViewById(R.id.after_button)
		mCardNumberView = findViewById(R.id.card_number_view)
		mCardStatusMessageView = findViewById(R.id.card_status_message_view)
		mCardStatusImageView = findViewById(R.id.card_status_image_view)

		// Cleared so no image shows until applyCmsMessages picks one for the status.
		mCardStatusImageView.setImageDrawable(null)
		mStatusPlaceHolder = findViewById(R.id.state_place_holder)
		mCardStatusContainer = findViewById(R.id.card_status_container)

		// mCard must be read here, before isPendingTokenRegistration is called on the next lines.
		mCard = intent.getParcelableExtra(ActivityConstants.Extras.CREDIT_CARD.toString())

		// For example, the register action with a PENDING_FOR_TOKEN card gives the enter-code
		// label and a visible after button; any other case gives the accept label and hides the
		// after button.
		mDoneButton.setText(if (isPendingTokenRegistration()) getString(R.string.enter_code) else getString(R.string.accept))

		mAfterButton.visibility = if (isPendingTokenRegistration()) View.VISIBLE else View.GONE
		initToolbar()

		// These are the same keys that applyCmsMessages reads back from its map.
		val cmsMessageInformation = ArrayList<String>()
		cmsMessageInformation.add(CmsMessageInformation.CREDIT_CARD_CARD_CHARGE_GENERATED_STATUS.value)
		cmsMessageInformation.add(CmsMessageInformation.CREDIT_CARD_CARD_APPROVED_STATUS_MESSAGE.value)
		cmsMessageInformation.add(CmsMessageInformation.CREDIT_CARD_CARD_UPDATED_STATUS_MESSAGE.value)
		cmsMessageInformation.add(CmsMessageInformation.CREDIT_CARD_CARD_STATUS_REJECTED_MESSAGE.value)
		cmsMessageInformation.add(CmsMessageInformation.CREDIT_CARD_CARD_NOT_APPROVED_STATUS_MESSAGE.value)
		cmsMessageInformation.add(CmsMessageInformation.CREDIT_CARD_CARD_PENDING_FOR_VALIDATION_STATUS_MESSAGE.value)
		cmsMessageInformation.add(CmsMessageInformation.CREDIT_CARD_CARD_PENDING_FOR_TOKEN_STATUS_MESSAGE.value)
		cmsMessageInformation.add(CmsMessageInformation.CREDIT_CARD_IMAGE_REGISTER_SVG.value)
		cmsMessageInformation.add(CmsMessageInformation.STATUS_WITH_COLON_AND_SPACE.value)

		val taskListener = ManageCreditCardTaskListener(this)
		TaskLauncher(this, cmsMessageInformation, taskListener, true)

		ReboundAnimations.startReboundAnimation(
			this, ReboundAnimatorType.RIGHT_TO_LEFT, null, mCardNumberView,
			mCardStatusContainer,
			findViewById(R.id.state_place_holder),
			mDoneButton,
			findViewById(R.id.card_status_message_main_container)
		)

		// 0: validated, 1: registered, 2: updated
		val eventType: Int = when (intent.action) {
			"com.raldelix.miclaro.VALIDATE_CREDIT_CARD" -> 0
			"com.raldelix.miclaro.REGISTER_CREDIT_CARD" -> 1
			"com.raldelix.miclaro.UPDATE_CREDIT_CARD" -> 2
			else -> -1
		}

		// An unknown action maps to -1 and then to an empty event name, and that empty name is
		// still logged.
		val eventName: String = when (eventType) {
			0 -> getString(R.string.credit_card_validated_event_name)
			1 -> getString(R.string.credit_card_added_event_name)
			2 -> getString(R.string.credit_card_updated_event_name)
			else -> ""
		}

		AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, eventName, null)
	}

	/**
	 * Listeners are removed on pause and recreated on resume, so the buttons react only while the
	 * activity is in the foreground.
	 */
	override fun onPause() {
		super.onPause()
		mDoneButton.setOnClickListener(null)
		mAfterButton.setOnClickListener(null)
	}

	override fun onResume() {
		super.onResume()
		// New listeners each time, built with 0 for the done button and 1 for the after button.
		mDoneButton.setOnClickListener(ManageCreditCardClickListener(this, 0))
		mAfterButton.setOnClickListener(ManageCreditCardClickListener(this, 1))
	}

	companion object {
		@JvmStatic
		fun continueOrFinish(successful: ManageCreditCardSuccessful) {
			// A pending-token registration sends the same action and card to
			// ValidateCreditCardActivity and waits for its result; any other case finishes at once
			// with RESULT_OK.
			if (successful.isPendingTokenRegistration()) {
				val validateCreditCardIntent = Intent(successful, ValidateCreditCardActivity::class.java)
				validateCreditCardIntent.action = successful.intent.action
				validateCreditCardIntent.putExtra(
					ActivityConstants.Extras.CREDIT_CARD.toString(),
					successful.mCard
				)
				successful.startActivityForResult(
					validateCreditCardIntent,
					successful.VALIDATE_CREDIT_CARD_ACTIVITY_REQUEST_CODE
				)

				successful.overridePendingTransition(
					R.anim.activity_transition_from_right,
					R.anim.activity_transition_to_left
				)
			} else {
				successful.onDialogConfirmed()
			}
		}

		@JvmStatic
		fun applyCmsMessages(
			successful: ManageCreditCardSuccessful,
			cmsMessages: HashMap<String, String>
		) {
			// Each text is looked up by its key and falls back to a string resource when the key
			// is missing. Rejected, not-approved and pending-for-validation texts also fall back
			// when the value is empty; the other texts keep an empty value as it is.
			successful.mChargeGeneratedStatus =
					cmsMessages[CmsMessageInformation.CREDIT_CARD_CARD_CHARGE_GENERATED_STATUS.value] ?:
				successful.getString(R.string.credit_card_status_pending_for_token_line_1_message)

			val approvedStatus =
				cmsMessages[CmsMessageInformation.CREDIT_CARD_CARD_APPROVED_STATUS_MESSAGE.value] ?:
				successful.getString(R.string.credit_card_status_approved_message)

			val updatedStatus =
				cmsMessages[CmsMessageInformation.CREDIT_CARD_CARD_UPDATED_STATUS_MESSAGE.value] ?:
				successful.getString(R.string.credit_card_status_updated_message)

			val rejectedStatus =
				cmsMessages[CmsMessageInformation.CREDIT_CARD_CARD_STATUS_REJECTED_MESSAGE.value]?.ifEmpty { null } ?:
				successful.getString(R.string.credit_card_status_rejected_message)

			val notApprovedStatus =
				cmsMessages[CmsMessageInformation.CREDIT_CARD_CARD_NOT_APPROVED_STATUS_MESSAGE.value]?.ifEmpty { null } ?:
				successful.getString(R.string.credit_card_status_not_approved_message)

			val pendingForValidateStatus =
				cmsMessages[CmsMessageInformation.CREDIT_CARD_CARD_PENDING_FOR_VALIDATION_STATUS_MESSAGE.value]?.ifEmpty { null } ?:
				successful.getString(R.string.credit_card_status_pending_for_validation_message)

			// Without a CMS value this stays empty, and the isEmpty check below leaves the
			// layout's own placeholder text in place.
			val statusPlaceHolder =
				cmsMessages[CmsMessageInformation.STATUS_WITH_COLON_AND_SPACE.value] ?: ""

			val svg = cmsMessages[CmsMessageInformation.CREDIT_CARD_IMAGE_REGISTER_SVG.value]
			successful.mPendingForTokenMessage =
				cmsMessages[CmsMessageInformation.CREDIT_CARD_CARD_PENDING_FOR_TOKEN_STATUS_MESSAGE.value] ?:
				successful.getString(R.string.credit_card_status_pending_for_token_line_2_message)

			if (successful.mCard != null) {
				val terminal = successful.mCard!!.terminal
				if (approvedStatus != null) {
					// The terminal placeholder string is replaced with the card's terminal, or
					// with an empty string when there is none, and the result is then parsed as
					// HTML. For example, with terminal "1234", each occurrence of the placeholder
					// becomes "1234".
					val approvedStatusWithTerminal = approvedStatus.replace(
						successful.getString(R.string.placeholder_terminal),
						terminal ?: ""
					)

					successful.mApprovedStatus =
						HtmlUtils.fromHtml(approvedStatusWithTerminal)
				}
			}
			if (!TextUtils.isEmpty(updatedStatus)) {
				successful.mUpdatedStatus = HtmlUtils.fromHtml(updatedStatus)
			}
			if (!TextUtils.isEmpty(rejectedStatus)) {
				successful.mRejectedStatus = HtmlUtils.fromHtml(rejectedStatus)
			}
			if (!TextUtils.isEmpty(notApprovedStatus)) {
				successful.mNotApprovedStatus = HtmlUtils.fromHtml(notApprovedStatus)
			}
			if (!TextUtils.isEmpty(pendingForValidateStatus)) {
				successful.mPendingForValidateStatus = HtmlUtils.fromHtml(pendingForValidateStatus)
			}
			if (!TextUtils.isEmpty(statusPlaceHolder)) {
				val statusPlaceHolderText = HtmlUtils.fromHtml(statusPlaceHolder)
				successful.mStatusPlaceHolder.text = statusPlaceHolderText
			}
			// The card number view shows the terminal formatted in FULL_CREDIT_CARD style.
			successful.mCardNumberView.text =
				StringFormatter(
					successful, successful.mCard!!.terminal,
					StringFormatter.FormatType.FULL_CREDIT_CARD
				).format()
			// Any action other than update or validate, which means registration here, gets a
			// status-specific result. Update and validate take the else branch, which shows the
			// updated message with a green success icon.
			if (successful.mIntentAction!! != "com.raldelix.miclaro.UPDATE_CREDIT_CARD" &&
				successful.mIntentAction != "com.raldelix.miclaro.VALIDATE_CREDIT_CARD"
			) {
				val resultMessageStyle: ResultMessageStyle?
				val creditCardStatus = successful.mCard!!.cardStatus
				resultMessageStyle = when (creditCardStatus) {
					CreditCardStatus.APPROVED -> {
						// The string template turns the stored CharSequence into a plain String,
						// so any spans from the HTML parse are not kept.
						val approvedStatusToDisplay = "${successful.mApprovedStatus}"
						ResultMessageStyle(
							R.color.green,
							R.drawable.success_outline_green_120dp,
							approvedStatusToDisplay
						)
					}

					CreditCardStatus.NOTAPPROVED -> {
						val notApprovedStatusToDisplay = "${successful.mNotApprovedStatus}"
						ResultMessageStyle(
							R.color.red,
							R.drawable.error_outline_red_120dp,
							notApprovedStatusToDisplay
						)
					}

					CreditCardStatus.REJECTED -> {
						val rejectedStatusToDisplay = "${successful.mRejectedStatus}"
						ResultMessageStyle(
							R.color.red,
							R.drawable.error_outline_red_120dp,
							rejectedStatusToDisplay
						)
					}

					CreditCardStatus.PENDING_FOR_VALIDATION -> {
						val pendingForValidationStatusToDisplay =
							"${successful.mPendingForValidateStatus}"
						ResultMessageStyle(
							R.color.blue,
							R.drawable.ic_register_credit_card_red,
							pendingForValidationStatusToDisplay
						)
					}

					// The message is built as the charge text with its price placeholder replaced
					// by the discount amount, then two line separators, which leave a blank line,
					// then the pending-token text.
					CreditCardStatus.PENDING_FOR_TOKEN -> {
						val mPendingForTokenMessage = successful.mPendingForTokenMessage
						val mChargeGeneratedStatus = successful.mChargeGeneratedStatus
						val lineSeparator = System.getProperty("line.separator")
						val discount = successful.getString(R.string.amount_register_credit_card_discount)

						val message = SpannableStringBuilder(
							mChargeGeneratedStatus
								.replace(successful.getString(R.string.placeholder_price), discount)
						)
						message.append(lineSeparator)
						message.append(lineSeparator)
						message.append(mPendingForTokenMessage)

						ResultMessageStyle(
							R.color.red,
							R.drawable.ic_register_credit_card_red,
							message
						)
					}

					else -> null
				}

				// The status label text is set for every status, even one with no style. Icon,
				// colour and message change only when a style was chosen.
				val cardStatusView: TextView = successful.findViewById(R.id.card_status_view)
				cardStatusView.text = successful.getString(
					CreditCardStatus.getCreditCardStatusDescriptionToDisplay(creditCardStatus)
				)

				if (resultMessageStyle != null) {
					val imageResourceId = resultMessageStyle.imageResourceId
					// A zero resource id skips the icon and leaves the image that onCreate
					// cleared.
					if (imageResourceId != 0) {
						successful.mCardStatusImageView.setImageDrawable(
							ContextCompat.getDrawable(successful, imageResourceId)
						)
					}
					val textColor =
						ContextCompat.getColor(successful, resultMessageStyle.textColorResourceId)
					cardStatusView.setTextColor(textColor)

					val message = resultMessageStyle.message
					successful.mCardStatusMessageView.text = if (!TextUtils.isEmpty(message)) message else ""
				}
			} else {
				// The status row is hidden, and only the updated message, the success icon and the
				// finish label are shown.
				successful.mCardStatusContainer.visibility = View.GONE
				val updatedStatusToDisplay = successful.mUpdatedStatus!!.toString()
				successful.mCardStatusMessageView.text =
					if (!TextUtils.isEmpty(updatedStatusToDisplay)) updatedStatusToDisplay else ""
				successful.mCardStatusImageView.setImageDrawable(
					ContextCompat.getDrawable(
						successful,
						R.drawable.success_green_100dp
					)
				)
				successful.mDoneButton.text = successful.getString(R.string.finish)
			}
			// The update action also hides the card number, so validate shows the card number and
			// update does not.
			if (successful.mIntentAction == "com.raldelix.miclaro.UPDATE_CREDIT_CARD") {
				successful.mCardNumberView.visibility = View.GONE
			}
		}
	}
}
