/*
 * Runs credential recovery as a chain of fragments in one container: ID entry, category selection,
 * a validation screen for each validation type, optional duplicated-email and token screens, and
 * closing information screens. Each fragment gets a listener built with this activity, and the
 * companion's JvmStatic extension functions, which as companion members can read and write the
 * activity's private fields, expose the flow's steps to that outside code. mProgressBarStep
 * follows the current screen for an animated progress bar and is walked backwards in onBackPressed
 * as the fragment back stack pops. The flow's fields are saved in onSaveInstanceState and restored
 * in onCreate, where restored fragments receive their listeners again as they attach.
 */
package com.raldelix.miclaro.controller.recoverpassword

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DispatchingClickListener
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.asynctask.recoverpassword.emaildupliacared.RecoverPasswordEmailTaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.register.IdValidationFragment
import com.raldelix.miclaro.controller.register.RegisterStepListener
import com.raldelix.miclaro.controller.register.SelectCategoryFragment
import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment
import com.raldelix.miclaro.controller.register.TokenValidationFragment
import com.raldelix.miclaro.controller.register.WiredServiceValidationFragment
import com.raldelix.miclaro.controller.register.WirelessServiceValidationFragment
import com.raldelix.miclaro.controller.register.ValidationTypesFragment
import com.raldelix.miclaro.entities.subscriptions.Subscription
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory
import com.raldelix.miclaro.fragments.DuplicatedEmailValidationFragment
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.ValidationType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils
import analytics.AnalyticsLogger
import com.google.gson.Gson

class RecoverCredentialsActivity : BaseActivity(), RegisterStepListener {
	companion object {
		/**
		 * Transaction type written to the shared Subscription instance each time
		 * proceedWithValidationType records a chosen validation type.
		 */
		private const val SSO_RECOVER_PASSWORD = "SSO_RECOVER_PASSWORD"

		const val ZERO = 0

		/** Back as the system would do it, for RecoverSubmitListener. */
		@JvmStatic
		fun invokeSuperBackPress(activity: RecoverCredentialsActivity): Unit = activity.invokeSuperBackPress()

		/**
		 * Null until onTokenValidated creates a token screen or reattachListener adopts a restored
		 * non-broadband one.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.getEmailConfirmationFragment() = emailConfirmationFragment

		/**
		 * Stores the chosen category first, since later screens read its title. Exactly one
		 * validation type valid for registration goes straight to proceedWithValidationType; two
		 * or more valid for registration show ValidationTypesFragment at the second step. A null
		 * or empty type list, or a category not valid for registration, only shows the
		 * choose-another-service dialog and leaves the current screen in place.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.handleValidationCategory(categories: CustomerSubscriptionCategory.ValidationCategory) {
			mValidationCategory = categories
			val validationTypes = mValidationCategory.validationTypes
			if (validationTypes != null) {
				if (mValidationCategory.validationTypes.size == 1) {
					val validationType = mValidationCategory.validationTypes[0]
					if (mValidationCategory.isValidForRegistration) {
						proceedWithValidationType(validationType)
						return
					}
				} else if (mValidationCategory.validationTypes.size > 1) {
					if (mValidationCategory.isValidForRegistration) {
						mProgressBarStep = RecoverStep.SECOND_STEP
						// Tells proceedWithValidationType that the type-choice screen was shown,
						// so no extra step back is needed for it later.
						mValidatingSubscriptionWithMultipleValidationTypes = true
						val arguments = Bundle()
						arguments.putParcelable("VALIDATION_CATEGORY_EXTRA", mValidationCategory)
						val validationTypesFragment = ValidationTypesFragment()
						validationTypesFragment.arguments = arguments
						validationTypesFragment.setCallback(RecoverCredentialsCallbacks(this))
						replaceFragmentWithFade(validationTypesFragment, R.id.fragment_container)
						updateProgressBar()
						return
					}
				}
			}
			AppUtils.showInfoDialog(
				this, R.string.empty_title, R.string.choose_another_service, R.string.close_capitalized
			)
		}

		/**
		 * The document setters keep the values that handleSubscriptionCategoriesResponse copies to
		 * Subscription and that the email check and token screens send on.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.setDocumentIdentifier(documentIdentification: String?) {
			mDocumentIdentifier = documentIdentification
		}

		@JvmStatic
		fun RecoverCredentialsActivity.setDocumentType(documentType: String?) {
			mDocumentType = documentType
		}

		/**
		 * Info screens hide the title bar, which makes onBackPressed ignore back while they show;
		 * FinishOrRetryListener here matches what reattachListener picks for EMAIL_DUPLICATED.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.showEmailDuplicatedInfo() {
			titleBar.visibility = View.INVISIBLE
			val arguments = Bundle()
			arguments.putSerializable(
				"FRAGMENT_ACTION_EXTRA",
				AssistanceGeneralInformationFragment.ActionType.EMAIL_DUPLICATED
			)
			val assistanceGeneralInformationFragment = AssistanceGeneralInformationFragment()
			assistanceGeneralInformationFragment.arguments = arguments
			assistanceGeneralInformationFragment.setCallback(FinishOrRetryListener(this))
			replaceFragmentWithFade(assistanceGeneralInformationFragment, R.id.fragment_container)
			updateProgressBar()
		}

		/**
		 * Parses the categories response, which must be a String or the cast throws. With at least
		 * one category it copies the document type and identifier to the shared Subscription, sets
		 * the first step and shows SelectCategoryFragment under the tag that onBackPressed looks
		 * up. A null parse result or an empty or null category list changes nothing on screen.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.handleSubscriptionCategoriesResponse(apiResponse: ApiResponse) {
			val subscriptionCategory = Gson().fromJson(apiResponse.responseContent as String, CustomerSubscriptionCategory::class.java)
			if (subscriptionCategory != null && subscriptionCategory.validationCategories != null
				&& subscriptionCategory.validationCategories.size > ZERO) {
				val subscriptionInstance = Subscription.getInstance()
				subscriptionInstance.documentType = mDocumentType
				subscriptionInstance.documentIdentifier = mDocumentIdentifier
				titleBar.visibility = View.VISIBLE
				mProgressBarStep = RecoverStep.FIRST_STEP
				val callbacks = RecoverCredentialsCallbacks(this)
				val arguments = Bundle()
				arguments.putParcelable(
					"CUSTOMER_SUBSCRIPTIONS_CATEGORIES",
					subscriptionCategory
				)
				arguments.putSerializable(
					"FRAGMENT_ACTION_EXTRA",
					SelectCategoryFragment.ActionType.RECOVER_CREDENTIALS
				)
				val selectCategoryFragment = SelectCategoryFragment()
				selectCategoryFragment.setOnCategorySelectedListener(callbacks)
				selectCategoryFragment.arguments = arguments
				replaceFragmentWithTag(
					R.id.fragment_container, selectCategoryFragment, true, "SELECT_CATEGORY_FRAGMENT_TAG",
					R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation
				)
				updateProgressBar()
			}
		}

		/**
		 * Same as invokeSuperBackPress; both bypass this class's onBackPressed, so the step, the
		 * flags and the progress bar are left as they are.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.performSuperBackPress() {
			invokeSuperBackPress()
		}

		/**
		 * Sends the document type and identifier, with recovering set to true, to the email task
		 * launcher, passing a RecoverCredentialsErrorListener as its listener.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.requestEmailDuplicatedCheck() {
			val jsonObject: HashMap<String, Any?> = HashMap()
			jsonObject["documentType"] = mDocumentType
			jsonObject["documentIdentifier"] = mDocumentIdentifier
			jsonObject["recovering"] = true
			val taskListener = RecoverCredentialsErrorListener(this)
			RecoverPasswordEmailTaskLauncher(this, taskListener, o_2.toJson(jsonObject))
		}

		/**
		 * Closing screen of the flow: the title bar hides so back is ignored, the email goes to
		 * the fragment, and the recover-password event is logged with AnalyticsTool.ALL.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.showRecoverCredentialsInfo(email: String?) {
			titleBar.visibility = View.INVISIBLE
			val arguments = Bundle()
			arguments.putString("com.raldelix.miclaro.EMAIL_ADDRESS", email)
			arguments.putSerializable(
				"FRAGMENT_ACTION_EXTRA",
				AssistanceGeneralInformationFragment.ActionType.RECOVER_CREDENTIALS
			)
			val assistanceGeneralInformationFragment = AssistanceGeneralInformationFragment()
			assistanceGeneralInformationFragment.setCallback(FinishOnConfirmListener(this))
			assistanceGeneralInformationFragment.arguments = arguments
			replaceFragmentWithFade(assistanceGeneralInformationFragment, R.id.fragment_container)
			updateProgressBar()
			AnalyticsLogger.logEvent2(this, AnalyticsManager.AnalyticsTool.ALL,
				getString(R.string.recover_password_event_name), null)
		}

		/**
		 * RecoverCancelListener here matches the else branch that reattachListener uses for this
		 * action after recreation.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.showDuplicatedEmailChangedSuccess() {
			titleBar.visibility = View.INVISIBLE
			val arguments = Bundle()
			arguments.putSerializable(
				"FRAGMENT_ACTION_EXTRA",
				AssistanceGeneralInformationFragment.ActionType.DUPLICATED_EMAIL_CHANGED_SUCCESSFULLY
			)
			val assistanceGeneralInformationFragment = AssistanceGeneralInformationFragment()
			assistanceGeneralInformationFragment.setCallback(RecoverCancelListener(this))
			assistanceGeneralInformationFragment.arguments = arguments
			replaceFragmentWithFade(assistanceGeneralInformationFragment, R.id.fragment_container)
			updateProgressBar()
		}

		/**
		 * Shows the token error screen with the back button removed; the step is left unchanged,
		 * so the bar animates to the current step. With boolean true the category title is added,
		 * which needs mValidationCategory to be set already.
		 */
		@JvmStatic
		fun RecoverCredentialsActivity.showTokenValidationError(
			emailConfirmationFragmentValue: String?,
			error: TokenValidationErrorFragment.TokenError?,
			boolean: Boolean,
			tokenValidationAction: TokenValidationFragment.TokenValidationFragmentAction?
		) {
			val listener = RecoverSubmitListener(this)
			val arguments = Bundle()
			arguments.putString("VALUE_TO_VALIDATE_EXTRA", emailConfirmationFragmentValue)
			arguments.putSerializable(
				"TOKEN_ERROR_EXTRA",
				error
			)
			arguments.putBoolean("IS_RECOVERING_CREDENTIALS", true)
			arguments.putSerializable(
				"FRAGMENT_ACTION_EXTRA",
				tokenValidationAction
			)
			if (boolean) {
				arguments.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), mValidationCategory.textTitle)
			}
			setBackButtonVisible(false)
			val tokenValidationErrorFragment = TokenValidationErrorFragment()
			tokenValidationErrorFragment.arguments = arguments
			tokenValidationErrorFragment.setOnActionSelectedListenerCallback(listener)
			replaceFragmentWithFade(tokenValidationErrorFragment, R.id.fragment_container)
			updateProgressBar()
		}
	}

	/**
	 * Its visibility decides whether ChangePassword-style back handling applies elsewhere; here it
	 * is hidden by setBackButtonVisible and saved and restored across recreation.
	 */
	private lateinit var back: ImageButton
	private lateinit var mProgressBar: ProgressBar
	/**
	 * Set by handleValidationCategory or from saved state; reading it before either throws, as
	 * with any lateinit.
	 */
	private lateinit var mValidationCategory: CustomerSubscriptionCategory.ValidationCategory
	private lateinit var titleBar: ConstraintLayout

	/**
	 * Kept through the companion setters and saved across recreation.
	 */
	private var mDocumentIdentifier: String? = null
	private var mDocumentType: String? = null
	/**
	 * Latest token screen that is not for broadband validation.
	 */
	private var emailConfirmationFragment: TokenValidationFragment? = null

	/**
	 * Set when a validation screen is reached at the third step straight from the first, so the
	 * next back must drop the bar two steps; cleared once that double step is taken.
	 */
	private var mGoAnotherStepBackOnProgressBar = false
	/**
	 * True while the chosen category offers several validation types; cleared when back returns to
	 * category selection.
	 */
	private var mValidatingSubscriptionWithMultipleValidationTypes = false
	/**
	 * Null until the category list is shown; onBackPressed moves it by ordinal to keep it in line
	 * with the popped screens.
	 */
	private var mProgressBarStep: RecoverStep? = null

	override fun onDialogConfirmed() {
		finish()
		overridePendingTransition(
			R.anim.activity_transition_stay_visible,
			R.anim.activity_transition_to_bottom
		)
	}

	override fun getServiceNumber2() = getString(R.string.recover_user)

	override fun getToolbarType() = ToolbarType.REGISTER_OR_RECOVER

	override fun onBackButtonClicked2() {
		onBackPressed()
	}

	/**
	 * Runs the inherited back handling, which pops the fragment back stack, without any of this
	 * class's step bookkeeping.
	 */
	private fun invokeSuperBackPress() {
		super.onBackPressed()
	}

	/**
	 * Records the chosen type and the recovery transaction type on the shared Subscription, then
	 * shows that type's screen. Types other than INVOICE, TOKEN and SIM are recorded but change no
	 * screen and no step.
	 */
	fun proceedWithValidationType(validationType: ValidationType) {
		val subscriptionInstance = Subscription.getInstance()
		subscriptionInstance.setValidationType(validationType)
		subscriptionInstance.setTransactionType(SSO_RECOVER_PASSWORD)
		when (validationType) {
			ValidationType.INVOICE -> {
				mProgressBarStep = RecoverStep.THIRD_STEP
				// With a single type the bar jumped from the first to the third step, so back must
				// go two steps; after ValidationTypesFragment it goes only one.
				mGoAnotherStepBackOnProgressBar = !mValidatingSubscriptionWithMultipleValidationTypes
				val arguments = Bundle()
				arguments.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), mValidationCategory.textTitle)
				arguments.putSerializable(
					"FRAGMENT_ACTION_EXTRA",
					WiredServiceValidationFragment.ActionType.SERVICE_VALIDATION
				)
				arguments.putBoolean("IS_RECOVERING_CREDENTIALS", true)
				val wiredServiceValidationFragment = WiredServiceValidationFragment()
				wiredServiceValidationFragment.arguments = arguments
				wiredServiceValidationFragment.setOnValidateWiredServiceListener(
					RecoverCredentialsCallbacks(
						this
					)
				)
				replaceFragmentWithFade(wiredServiceValidationFragment, R.id.fragment_container)
				updateProgressBar()
			}
			ValidationType.TOKEN -> {
				// The token screen sits at the second step with nothing skipped, so it never asks
				// for an extra step back.
				mProgressBarStep = RecoverStep.SECOND_STEP
				mGoAnotherStepBackOnProgressBar = false
				val callbacks = RecoverCredentialsCallbacks(this)
				val arguments = Bundle()
				arguments.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), mValidationCategory.textTitle)
				arguments.putString(ActivityConstants.Extras.DOCUMENT_NUMBER.toString(), mDocumentIdentifier)
				arguments.putBoolean("IS_RECOVERING_CREDENTIALS", true)
				val fragment = WirelessServiceValidationFragment()
				fragment.arguments = arguments
				fragment.setValidationListener(callbacks)
				replaceFragmentWithFade(fragment, R.id.fragment_container)
				updateProgressBar()
			}
			ValidationType.SIM -> {
				// Same step handling as INVOICE. reattachListener checks the broadband action set
				// here to give a restored fragment RecoverRetryListener rather than
				// TokenValidationListener.
				mProgressBarStep = RecoverStep.THIRD_STEP
				mGoAnotherStepBackOnProgressBar = !mValidatingSubscriptionWithMultipleValidationTypes
				val arguments = Bundle()
				arguments.putSerializable(
					"FRAGMENT_ACTION_EXTRA",
					TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION
				)
				arguments.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), mValidationCategory.textTitle)
				arguments.putBoolean("IS_RECOVERING_CREDENTIALS", true)
				val fragment = TokenValidationFragment()
				fragment.arguments = arguments
				fragment.setOnTokenValidationListener(RecoverRetryListener(this))
				replaceFragmentWithFade(fragment, R.id.fragment_container)
				updateProgressBar()
			}
			else -> {}
		}
	}

	/**
	 * Pops one screen and moves the step back to match. Back is ignored while the title bar is
	 * invisible. The activity closes when the back stack ends up empty or the step is already at
	 * ordinal 0.
	 */
	override fun onBackPressed() {
		if (titleBar.visibility == View.INVISIBLE) {
			return
		}
		// Looked up before the pop, so the result reflects the fragments present before this back
		// step.
		val duplicatedEmailValidationFragment = supportFragmentManager.findFragmentByTag(
			"DUPLICATED_EMAIL_VALIDATION_FRAGMENT_TAG"
		)
		invokeSuperBackPress()
		val backStackEntryCount = supportFragmentManager.backStackEntryCount
		if (backStackEntryCount == ZERO) {
			onDialogConfirmed()
			return
		}
		// The step must be set by this point, or the !! throws.
		if (mProgressBarStep!!.ordinal == 0) {
			onDialogConfirmed()
			return
		}
		// Moves to the constant declared just before the current one in RecoverStep.
		mProgressBarStep = RecoverStep.values()[mProgressBarStep!!.ordinal - 1]
		val tokenValidationFragment = supportFragmentManager.findFragmentByTag("TOKEN_VALIDATION_FRAGMENT_TAG")
		// If the pop uncovered the token screen, back runs again so that screen is passed over,
		// with its own pop and step change.
		if (tokenValidationFragment != null && tokenValidationFragment.isAdded) {
			onBackPressed()
			return
		}
		// && binds tighter than ||, so the extra step back happens when the flag is set and
		// nothing was found under the duplicate-email tag, or when that tag held a fragment of
		// another type.
		if (mGoAnotherStepBackOnProgressBar && duplicatedEmailValidationFragment == null || duplicatedEmailValidationFragment != null && duplicatedEmailValidationFragment !is DuplicatedEmailValidationFragment) {
			mGoAnotherStepBackOnProgressBar = false
			mProgressBarStep = RecoverStep.values()[mProgressBarStep!!.ordinal - 1]
		}
		// Returning to category selection ends the several-types path, so the next category starts
		// with the flag clear.
		if (mValidatingSubscriptionWithMultipleValidationTypes) {
			val selectCategoryFragment = supportFragmentManager.findFragmentByTag("SELECT_CATEGORY_FRAGMENT_TAG")
			if (selectCategoryFragment != null && selectCategoryFragment.isAdded) {
				mValidatingSubscriptionWithMultipleValidationTypes = false
			}
		}
		updateProgressBar()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Fragments restored after a recreation get their step's listener again as they attach.
		if (savedInstanceState != null) supportFragmentManager.addFragmentOnAttachListener { _, fragment -> reattachListener(fragment) }
		// Must come after the attach listener is added, because restored fragments attach during
		// this call.
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContentView(R.layout.recover_credentials_activity_layout)
		titleBar = findViewById(R.id.title_bar)
		mProgressBar = findViewById(R.id.progress_bar)
		getString(R.string.recover_user)
		initToolbar()
		back = getBackButton()
		// Stays hidden until updateProgressBar runs with a step; on a fresh start the step is
		// null, so the ID screen shows no bar.
		mProgressBar.visibility = View.GONE
		mProgressBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red))
		// A recreated activity goes on at the restored screen with the state of the flow.
		if (savedInstanceState != null) {
			mDocumentIdentifier = savedInstanceState.getString("DOCUMENT_IDENTIFIER")
			mDocumentType = savedInstanceState.getString("DOCUMENT_TYPE")
			// Left unset when none was saved, which matches the isInitialized check in
			// onSaveInstanceState.
			savedInstanceState.getParcelable<CustomerSubscriptionCategory.ValidationCategory>("VALIDATION_CATEGORY")?.let { mValidationCategory = it }
			mProgressBarStep = savedInstanceState.getSerializable("PROGRESS_BAR_STEP") as RecoverStep?
			mGoAnotherStepBackOnProgressBar = savedInstanceState.getBoolean("GO_ANOTHER_STEP_BACK")
			mValidatingSubscriptionWithMultipleValidationTypes = savedInstanceState.getBoolean("MULTIPLE_VALIDATION_TYPES")
			// Restoring this keeps back ignored on an info screen after recreation.
			titleBar.visibility = savedInstanceState.getInt("TITLE_BAR_VISIBILITY")
			back.visibility = savedInstanceState.getInt("BACK_BUTTON_VISIBILITY")
			updateProgressBar()
			// No new fragment is added here, because the fragment manager brings back the saved
			// screens.
			return
		}
		val arguments = Bundle()
		arguments.putSerializable(
			"FRAGMENT_ACTION_EXTRA",
			IdValidationFragment.ActionType.RECOVER_PASSWORD
		)
		val idValidationFragment = IdValidationFragment()
		idValidationFragment.arguments = arguments
		idValidationFragment.setOnIdValidationListener(RecoverCredentialsFormListener(this))
		replaceFragmentWithFade(idValidationFragment, R.id.fragment_container)
		// The step is still null here, so this call leaves the bar hidden.
		updateProgressBar()
	}

	override fun onResume() {
		super.onResume()
		back.setOnClickListener(DispatchingClickListener(this, 8))
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString("DOCUMENT_IDENTIFIER", mDocumentIdentifier)
		outState.putString("DOCUMENT_TYPE", mDocumentType)
		// Skipped while the category is unset, since reading a lateinit before assignment throws.
		if (::mValidationCategory.isInitialized) outState.putParcelable("VALIDATION_CATEGORY", mValidationCategory)
		outState.putSerializable("PROGRESS_BAR_STEP", mProgressBarStep)
		outState.putBoolean("GO_ANOTHER_STEP_BACK", mGoAnotherStepBackOnProgressBar)
		outState.putBoolean("MULTIPLE_VALIDATION_TYPES", mValidatingSubscriptionWithMultipleValidationTypes)
		outState.putInt("TITLE_BAR_VISIBILITY", titleBar.visibility)
		outState.putInt("BACK_BUTTON_VISIBILITY", back.visibility)
	}

	/** Sets on a fragment the listener that the step showing it sets, which a restored fragment lacks. */
	private fun reattachListener(fragment: Fragment) {
		// Each branch repeats the listener that the showing method sets. The first matching branch
		// wins, and fragments of other types get nothing.
		when (fragment) {
			is IdValidationFragment -> fragment.setOnIdValidationListener(RecoverCredentialsFormListener(this))
			is SelectCategoryFragment -> fragment.setOnCategorySelectedListener(RecoverCredentialsCallbacks(this))
			is ValidationTypesFragment -> fragment.setCallback(RecoverCredentialsCallbacks(this))
			is WiredServiceValidationFragment -> fragment.setOnValidateWiredServiceListener(RecoverCredentialsCallbacks(this))
			is WirelessServiceValidationFragment -> fragment.setValidationListener(RecoverCredentialsCallbacks(this))
			is DuplicatedEmailValidationFragment -> fragment.setOnActionButtonClickedListenerCallback(DuplicateEmailListener(this))
			is TokenValidationErrorFragment -> fragment.setOnActionSelectedListenerCallback(RecoverSubmitListener(this))
			is TokenValidationFragment -> {
				// The saved action tells apart the broadband SIM screen from
				// proceedWithValidationType and the onTokenValidated screen, whose listener also
				// needs its saved value.
				val action = fragment.arguments?.getSerializable("FRAGMENT_ACTION_EXTRA") as TokenValidationFragment.TokenValidationFragmentAction?
				if (action == TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION) {
					fragment.setOnTokenValidationListener(RecoverRetryListener(this))
				} else {
					emailConfirmationFragment = fragment
					fragment.setOnTokenValidationListener(TokenValidationListener(this, action, fragment.arguments?.getString("VALUE_TO_VALIDATE_EXTRA")))
				}
			}
			is AssistanceGeneralInformationFragment -> fragment.setCallback(
				when (fragment.arguments?.getSerializable("FRAGMENT_ACTION_EXTRA")) {
					AssistanceGeneralInformationFragment.ActionType.EMAIL_DUPLICATED -> FinishOrRetryListener(this)
					AssistanceGeneralInformationFragment.ActionType.RECOVER_CREDENTIALS -> FinishOnConfirmListener(this)
					else -> RecoverCancelListener(this)
				}
			)
		}
	}

	fun setBackButtonVisible(visible: Boolean) {
		// GONE also gives up the button's layout space, unlike INVISIBLE.
		back.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Animates over 1000 ms from the bar's current progress to the step's percent, so stepping
	 * back animates downward. A null step leaves the bar untouched, and hidden if it was hidden.
	 */
	fun updateProgressBar() {
		if (mProgressBarStep != null) {
			val percent = mProgressBarStep!!.progressPercent
			ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.progress, percent).apply {
				duration = 1000L
			}.start()
			mProgressBar.visibility = View.VISIBLE
		}
	}

	fun showDuplicatedEmailValidation() {
		// Fourth step; the tag is what onBackPressed checks to decide whether to take the extra
		// step back.
		mProgressBarStep = RecoverStep.FOURTH_STEP
		val arguments = Bundle()
		arguments.putString("DOCUMENT_IDENTIFIER_EXTRA", mDocumentIdentifier)
		arguments.putSerializable(
			"FRAGMENT_ACTION_EXTRA",
			DuplicatedEmailValidationFragment.DuplicatedEmailValidationFragmentAction.RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL
		)
		val duplicatedEmailValidationFragment = DuplicatedEmailValidationFragment()
		duplicatedEmailValidationFragment.arguments = arguments
		duplicatedEmailValidationFragment.setOnActionButtonClickedListenerCallback(DuplicateEmailListener(this))
		replaceFragmentWithTag(
			R.id.fragment_container, duplicatedEmailValidationFragment, true, "DUPLICATED_EMAIL_VALIDATION_FRAGMENT_TAG",
			R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation
		)
		updateProgressBar()
	}

	/**
	 * Shows the token screen after a validation response: third step for mobile subscription
	 * validation, fifth for any other action, null included. The fragment is kept in
	 * emailConfirmationFragment under the tag that onBackPressed uses to pass over it. It needs
	 * mValidationCategory set and a String response content.
	 */
	fun onTokenValidated(
		tokenValidationAction: TokenValidationFragment.TokenValidationFragmentAction?,
		apiResponse: ApiResponse,
		oldEmailAddress: String?
	) {
		if (TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION == tokenValidationAction) {
			mProgressBarStep = RecoverStep.THIRD_STEP
		} else {
			mProgressBarStep = RecoverStep.FIFTH_STEP
		}
		// Given the same action and old address as the arguments, which is what reattachListener
		// reads back to rebuild it.
		val listener = TokenValidationListener(this, tokenValidationAction, oldEmailAddress)
		val arguments = Bundle()
		arguments.putSerializable("FRAGMENT_ACTION_EXTRA", tokenValidationAction)
		arguments.putString("VALUE_TO_VALIDATE_EXTRA", oldEmailAddress)
		arguments.putString("DOCUMENT_EXTRA", mDocumentIdentifier)
		arguments.putString("RESPONSE_EXTRA", apiResponse.responseContent as String)
		arguments.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), mValidationCategory.textTitle)
		arguments.putBoolean("IS_RECOVERING_CREDENTIALS", true)
		emailConfirmationFragment = TokenValidationFragment()
		emailConfirmationFragment!!.arguments = arguments
		emailConfirmationFragment!!.setOnTokenValidationListener(listener)
		replaceFragmentWithTag(
			R.id.fragment_container, emailConfirmationFragment!!, true, "TOKEN_VALIDATION_FRAGMENT_TAG",
			R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation
		)
		updateProgressBar()
	}
}
