/*
 * Runs the user registration wizard: one screen per step, a progress bar that follows the current
 * step, and the answers gathered along the way until they are sent in one request. Each step has a
 * companion function that sets mRegistrationStep and calls showFragment, which swaps the screen
 * and animates the bar to that step. Each fragment gets a listener object that calls back into
 * these functions, so the step listeners drive the order of the flow. onBackPressed undoes the
 * step bookkeeping. onSaveInstanceState and onCreate keep the collected data across a recreation,
 * and reattachListener gives restored fragments their listeners again.
 */
package com.raldelix.miclaro.controller.register

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import analytics.AnalyticsLogger
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.asynctask.RegisterTaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.privacypolicy.PrivacyPolicyFragment
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment
import com.raldelix.miclaro.entities.subscriptions.Subscription
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.ValidationType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils
import com.google.gson.Gson
import java.util.HashMap
import java.util.UUID

/**
 * This is the main activity in the User Registration flow.
 * It hosts every registration step (id validation, privacy policy, email validation,
 * credentials, service category and service validation) until
 * it sends all collected data together to register the user in the system.
 *
 * This activity also handles displaying registration errors if any.
 */
class RegisterActivity : BaseActivity(), RegisterStepListener {

    /**
     * Category data set through setCustomerSubscriptionCategory and read back through
     * getCustomerSubscriptionCategory by other classes of the flow.
     */
    private var customerSubscriptionCategory: CustomerSubscriptionCategory? = null
    /**
     * Sent as a parameter with every analytics event in trackEvent, so all events of one run share
     * it.
     */
    private var mUserRegistrationProcessUniqueId: String? = null
    /**
     * Set only in the TOKEN branch of showValidationType; the mobile code screens later read its
     * title with !!, so that branch must run before them.
     */
    private var mValidationCategory: CustomerSubscriptionCategory.ValidationCategory? = null

    /**
     * Hidden by showRegistrationResult; its visibility is saved and restored across recreation.
     */
    private lateinit var mTitleView: TextView
    private lateinit var mProgressBar: ProgressBar
    /**
     * Current step; showFragment and the back handling animate the bar to its value, so set it
     * before showing a screen.
     */
    private lateinit var mRegistrationStep: RegisterProgressBarSteps

    /**
     * True after a SIM or INVOICE screen is reached straight from category selection, skipping
     * step 7; a back press then steps two places (8 to 6).
     */
    private var mGoAnotherStepBackOnProgressBar: Boolean = false
    /**
     * True while a category with several validation types is being handled, so step 7 holds the
     * validation type chooser and back from step 8 lands there.
     */
    private var mValidatingSubscriptionWithMultipleValidationTypes: Boolean = false

    /**
     * Document number from the id step; passed to the email, code and error screens.
     */
    private var mDocumentIdentifier: String? = null
    private var mDocumentType: String? = null
    /**
     * userName, userPassword, credentialsRegexValidationVersion, userNotifications and userEmail
     * are filled by the companion setters and handleEmailValidated and read only by
     * submitRegistration.
     */
    private var userName: String? = null
    private var userPassword: String? = null
    private var credentialsRegexValidationVersion: String? = null
    private var userNotifications: Boolean = false
    private var userEmail: String? = null

    /**
     * Toolbar back button from getBackButton; its visibility also decides whether onBackPressed
     * acts.
     */
    private lateinit var backButton: ImageButton

    /**
     * Nine steps, each with its place in the progress bar; the numbers go from 1 to 9 with no
     * gaps.
     */
    enum class RegisterProgressBarSteps(val stepNumber: Int) {
        FIRST_STEP_PROGRESS(1),
        SECOND_STEP_PROGRESS(2),
        THIRD_STEP_PROGRESS(3),
        FOURTH_STEP_PROGRESS(4),
        FIFTH_STEP_PROGRESS(5),
        SIXTH_STEP_PROGRESS(6),
        SEVENTH_STEP_PROGRESS(7),
        EIGHTH_STEP_PROGRESS(8),
        NINTH_STEP_PROGRESS(9);

        /**
         * Fraction of 100 for this step, truncated: 100f / 9 is about 11.11, so step 1 gives 11,
         * step 4 gives 44 and step 8 gives 88.
         */
        fun getProgressBarProgress(): Int {
            return (100f / RegisterProgressBarSteps.values().size * stepNumber).toInt()
        }

        companion object {
            /**
             * Takes the entry one ordinal lower; FIRST_STEP_PROGRESS has ordinal 0, so it must not
             * be passed, as index -1 would throw.
             */
            fun getPreviousFrom(currentStep: RegisterProgressBarSteps): RegisterProgressBarSteps {
                return values()[currentStep.ordinal - 1]
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, and onBackPressed ignores presses while the button is not
     * VISIBLE.
     */
    fun setBackButtonVisible(isVisible: Boolean) {
        backButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Closes the whole registration with a slide-down exit; onBackPressed also uses it when
     * leaving from the first step.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom)
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.new_user_registration)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.REGISTER_OR_RECOVER
    }

    /**
     * No options or action buttons in this toolbar type, so these callbacks do nothing and both
     * icons are null.
     */
    override fun onOptionsButtonClicked() {}

    /**
     * Sends the toolbar back tap through the same path as the system back key.
     */
    override fun onBackButtonClicked() {
        onBackPressed()
    }

    override fun onActionButtonClicked() {}

    override fun getNavigationIcon(): Drawable? { return null }
    override fun getActionIcon(): Drawable? { return null }

    /**
     * Undoes one step: the base class handles the press first, then the step, the two flags and
     * the progress bar are moved to match.
     */
    override fun onBackPressed() {

        // Screens that hide the back button (token error, registration result) turn the back key
        // into a no-op.
        if (backButton.visibility != View.VISIBLE)
            return

        // Runs before the step checks, so the fragment lookups below see the state after the base
        // class handled the press.
        super.onBackPressed()
        // If we are on the first step goes back to previous activity
        if(mRegistrationStep == RegisterProgressBarSteps.FIRST_STEP_PROGRESS) {

            // At step 1 there is no earlier step, and getPreviousFrom would fail on it, so the
            // activity closes instead.
            onDialogConfirmed()

        }else {

            // If we are on the other steps, goes back to the previous step
            mRegistrationStep = RegisterProgressBarSteps.getPreviousFrom(mRegistrationStep)

            // If the token validation fragment is still shown, go back once more
            val tokenValidationFragment = supportFragmentManager.findFragmentByTag("TOKEN_VALIDATION_FRAGMENT_TAG")
            // The code screen is still showing after one press, so back is pressed again. The
            // nested call steps back once more and animates, and this call returns so the bar is
            // not animated twice.
            if(tokenValidationFragment != null && tokenValidationFragment.isAdded) {
                onBackPressed()
                return
            }

            // Going back from the wired or broadband service validation
            // skips one more step on the progress bar
            if(mGoAnotherStepBackOnProgressBar) {
                // Cleared once used, so only the first back press from that screen skips two
                // steps.
                mGoAnotherStepBackOnProgressBar = false
                mRegistrationStep = RegisterProgressBarSteps.getPreviousFrom(mRegistrationStep)
            }
            // Once the category selection screen is showing again, the run with several validation
            // types is over, and the next SIM or INVOICE choice can skip step 7 again.
            if (mValidatingSubscriptionWithMultipleValidationTypes) {
                val selectCategoriesFragment = supportFragmentManager.findFragmentByTag("SELECT_CATEGORY_FRAGMENT_TAG")
                if(selectCategoriesFragment != null && selectCategoriesFragment.isAdded) {
                    mValidatingSubscriptionWithMultipleValidationTypes = false
                }

            }

            // Animates from the bar's current value to the new step's value over one second, for
            // example from 88 back to 66 when skipping two steps.
            val progressBarAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.progress,
                    mRegistrationStep.getProgressBarProgress())
            progressBarAnimator.duration = 1000L
            progressBarAnimator.start()
        }
    }

    /**
     * Lets callSuperOnBackPressed reach the base back handling without the visibility check and
     * step bookkeeping of the override.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Starts a new run at the id step or picks up a recreated run. The early return keeps a
     * restored run from adding a second id screen or logging a second start event.
     */
    override fun onCreate(savedInstanceBundle: Bundle?) {
        // Fragments restored after a recreation get their step's listener again as they attach.
        if (savedInstanceBundle != null) supportFragmentManager.addFragmentOnAttachListener { _, fragment -> reattachListener(fragment) }
        // The attach listener above must be registered before this call, because the restored
        // fragments attach during it.
        super.onCreate(savedInstanceBundle)

        enableEdgeToEdge()
        setContentView(R.layout.register_activity_layout)

        mProgressBar = findViewById(R.id.progress_bar)
        mTitleView = findViewById(R.id.title)
        // A new id is made for each registration run, and every event of the run carries it. A
        // recreated activity takes back its run's id below.
        mUserRegistrationProcessUniqueId = UUID.randomUUID().toString()

        // The toolbar has to exist before getBackButton can return its button.
        initToolbar()
        backButton = getBackButton()
        mProgressBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red))

        // A recreated activity goes on at the restored screen with the data collected so far.
        if (savedInstanceBundle != null) {
            // Keys match the ones written in onSaveInstanceState; a key that differs here would
            // come back as null, false or 0.
            customerSubscriptionCategory = savedInstanceBundle.getParcelable("CUSTOMER_SUBSCRIPTION_CATEGORY")
            mUserRegistrationProcessUniqueId = savedInstanceBundle.getString("PROCESS_UNIQUE_ID")
            mValidationCategory = savedInstanceBundle.getParcelable("VALIDATION_CATEGORY")
            // Cast without a null check, so a saved state always has to include the step.
            mRegistrationStep = savedInstanceBundle.getSerializable("REGISTRATION_STEP") as RegisterProgressBarSteps
            mGoAnotherStepBackOnProgressBar = savedInstanceBundle.getBoolean("GO_ANOTHER_STEP_BACK")
            mValidatingSubscriptionWithMultipleValidationTypes = savedInstanceBundle.getBoolean("MULTIPLE_VALIDATION_TYPES")
            mDocumentIdentifier = savedInstanceBundle.getString("DOCUMENT_IDENTIFIER")
            mDocumentType = savedInstanceBundle.getString("DOCUMENT_TYPE")
            userName = savedInstanceBundle.getString("USER_NAME")
            userPassword = savedInstanceBundle.getString("USER_PASSWORD")
            credentialsRegexValidationVersion = savedInstanceBundle.getString("CREDENTIALS_REGEX_VALIDATION_VERSION")
            userNotifications = savedInstanceBundle.getBoolean("USER_NOTIFICATIONS")
            userEmail = savedInstanceBundle.getString("USER_EMAIL")
            // The saved visibility ints are applied again, so a result screen keeps its back
            // button, title and bar hidden.
            backButton.visibility = savedInstanceBundle.getInt("BACK_BUTTON_VISIBILITY")
            mTitleView.visibility = savedInstanceBundle.getInt("TITLE_VISIBILITY")
            mProgressBar.visibility = savedInstanceBundle.getInt("PROGRESS_BAR_VISIBILITY")
            return
        }

        // First event of a new run, logged with the id made above.
        trackEvent(R.string.user_registration_process_started_event_name)
        mRegistrationStep = RegisterProgressBarSteps.FIRST_STEP_PROGRESS

        // Create the fragment with the listener
        val idValidationListener = RegisterNavigationListener(this)
        // Tells IdValidationFragment it is used for registration; the same key is used for other
        // fragments' action types below.
        val args = Bundle()
        args.putSerializable("FRAGMENT_ACTION_EXTRA", IdValidationFragment.ActionType.USER_REGISTRATION)
        val idValidationFragment = IdValidationFragment()
        idValidationFragment.setOnIdValidationListener(idValidationListener)
        idValidationFragment.arguments = args

        // mRegistrationStep is set just above, so the bar animates to step 1 (11).
        showFragment(idValidationFragment)
        trackEvent(R.string.user_registration_id_validation_event_name)
    }

    /**
     * The click listener is removed on pause and set again on resume, so taps only reach the
     * activity while it is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        backButton.setOnClickListener(null)
    }

    /**
     * DialogClickListener receives this activity and the value 2.
     */
    override fun onResume() {
        super.onResume()
        backButton.setOnClickListener(DialogClickListener(this, 2))
    }

    /**
     * Writes every field and the three visibilities under the keys onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("CUSTOMER_SUBSCRIPTION_CATEGORY", customerSubscriptionCategory)
        outState.putString("PROCESS_UNIQUE_ID", mUserRegistrationProcessUniqueId)
        outState.putParcelable("VALIDATION_CATEGORY", mValidationCategory)
        outState.putSerializable("REGISTRATION_STEP", mRegistrationStep)
        outState.putBoolean("GO_ANOTHER_STEP_BACK", mGoAnotherStepBackOnProgressBar)
        outState.putBoolean("MULTIPLE_VALIDATION_TYPES", mValidatingSubscriptionWithMultipleValidationTypes)
        outState.putString("DOCUMENT_IDENTIFIER", mDocumentIdentifier)
        outState.putString("DOCUMENT_TYPE", mDocumentType)
        outState.putString("USER_NAME", userName)
        outState.putString("USER_PASSWORD", userPassword)
        outState.putString("CREDENTIALS_REGEX_VALIDATION_VERSION", credentialsRegexValidationVersion)
        outState.putBoolean("USER_NOTIFICATIONS", userNotifications)
        outState.putString("USER_EMAIL", userEmail)
        outState.putInt("BACK_BUTTON_VISIBILITY", backButton.visibility)
        outState.putInt("TITLE_VISIBILITY", mTitleView.visibility)
        outState.putInt("PROGRESS_BAR_VISIBILITY", mProgressBar.visibility)
    }

    /**
     * Sets on a fragment the listener that the step showing it sets, which a restored fragment
     * lacks.
     */
    private fun reattachListener(fragment: Fragment) {
        // Each branch sets the listener type used when that fragment is first shown, rebuilt from
        // values the fragment kept in its arguments.
        when (fragment) {
            is IdValidationFragment -> fragment.setOnIdValidationListener(RegisterNavigationListener(this))
            is PrivacyPolicyFragment -> fragment.setOnPrivacyPolicyListener(PrivacyPolicyCallback(this))
            is EmailValidationFragment -> fragment.setOnEmailValidationListener(RegisterFragmentListener(this))
            is UserCredentialsValidationFragment -> fragment.setOnActionPerformedSuccessfullyListener(RegisterValidationListener(this))
            is SelectCategoryFragment -> fragment.setOnCategorySelectedListener(RegisterFragmentListener(this))
            is ValidationTypesFragment -> fragment.setCallback(ValidationDialogListener(this,
                    fragment.arguments?.getParcelable<CustomerSubscriptionCategory.ValidationCategory>("VALIDATION_CATEGORY_EXTRA")))
            is WirelessServiceValidationFragment -> fragment.setValidationListener(RegisterFragmentListener(this))
            is WiredServiceValidationFragment -> fragment.setOnValidateWiredServiceListener(RegisterFragmentListener(this))
            is TokenValidationFragment -> {
                // The action is read from the arguments saved by showTokenValidationStep or
                // showValidationType, so the right listener is picked after recreation.
                val action = fragment.arguments?.getSerializable("FRAGMENT_ACTION_EXTRA") as TokenValidationFragment.TokenValidationFragmentAction?
                // The broadband code screen only leaves the registration on cancel; the email and
                // mobile code screens show their errors.
                if (action == TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION)
                    // Same RegisterExitListener that showValidationType sets in its SIM branch.
                    fragment.setOnTokenValidationListener(RegisterExitListener(this))
                else
                    fragment.setOnTokenValidationListener(TokenValidationActionListener(this, action,
                            fragment.arguments?.getString("VALUE_TO_VALIDATE_EXTRA"), fragment))
            }
            is TokenValidationErrorFragment -> fragment.setOnActionSelectedListenerCallback(TokenValidationStepListener(this,
                    supportFragmentManager.findFragmentByTag("TOKEN_VALIDATION_FRAGMENT_TAG") as TokenValidationFragment?))
            is AssistanceGeneralInformationFragment -> fragment.setCallback(
                    if (AssistanceGeneralInformationFragment.ActionType.REGISTER_FAILURE == fragment.arguments?.getSerializable("FRAGMENT_ACTION_EXTRA"))
                        RegisterNavigationCallback(this)
                    else
                        RegisterSuccessCallback(this, fragment.arguments))
        }
    }


    /**
     * Logs to every analytics tool with one parameter, the run id, under a name taken from
     * resources.
     */
    fun trackEvent(eventName: Int) {

        // Values may be null, for example a run id missing from a restored state.
        val params = HashMap<String, String?>()
        params[getString(R.string.user_registration_process_unique_id_event_param)] = mUserRegistrationProcessUniqueId
        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(eventName), params)
    }

    /**
     * Shows the token validation step for the email or the mobile subscription
     */
    fun showTokenValidationStep(
        action: TokenValidationFragment.TokenValidationFragmentAction,
        subscription: ApiResponse,
        email: String?
    ) {

        // Mobile code checks sit at step 8 after the service screens. Any other action, the email
        // code included, sits at step 4 right after the email screen.
        mRegistrationStep = if(action == TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION) {
            RegisterProgressBarSteps.EIGHTH_STEP_PROGRESS
        }else {
            RegisterProgressBarSteps.FOURTH_STEP_PROGRESS
        }

        // The fragment is made before the listener because TokenValidationActionListener keeps a
        // reference to it.
        val tokenValidationFragment = TokenValidationFragment()

        val tokenValidationActionCallback = TokenValidationActionListener(this, action, email, tokenValidationFragment)

        // Create and set the parameters
        val parameters = Bundle()
        parameters.putSerializable("FRAGMENT_ACTION_EXTRA", action)
        parameters.putString("VALUE_TO_VALIDATE_EXTRA", email)
        parameters.putString("DOCUMENT_EXTRA", mDocumentIdentifier)
        // The server response is passed to the fragment as text; the cast requires responseContent
        // to be a String or null.
        parameters.putString("RESPONSE_EXTRA", subscription.responseContent as String?)
        if (TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION == action) {
            // Requires mValidationCategory, set only by the TOKEN branch of showValidationType.
            parameters.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), mValidationCategory!!.getTextTitle())
        }
        tokenValidationFragment.arguments = parameters
        tokenValidationFragment.setOnTokenValidationListener(tokenValidationActionCallback)
        // Tagged so onBackPressed and reattachListener can find this screen later; the bar is
        // animated below because this path does not go through showFragment.
        replaceFragmentWithTag(R.id.fragment_container, tokenValidationFragment, true, "TOKEN_VALIDATION_FRAGMENT_TAG",
                R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation)

        val progressBarAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.progress,
                mRegistrationStep.getProgressBarProgress())
        progressBarAnimator.duration = 1000L
        progressBarAnimator.start()
        // The email action logs the email confirmation event, and any other action logs the
        // wireless service code event.
        trackEvent(if (TokenValidationFragment.TokenValidationFragmentAction.REGISTER_EMAIL_VALIDATION == action) R.string.user_registration_email_confirmation_event_name else R.string.user_registration_wireless_service_code_validation_event_name)

    }

    /**
     * Records the chosen validation type on the shared Subscription, then shows the screen for
     * that type. Types other than SIM, TOKEN and INVOICE only update Subscription.
     */
    fun showValidationType(validationCategory: CustomerSubscriptionCategory.ValidationCategory, validationType: ValidationType) {
        // The validation and transaction type are set for every type before the branch.
        val subscription = Subscription.getInstance()
        subscription.setValidationType(validationType)
        subscription.setTransactionType(SSO_REGISTRATION)

        when (validationType) {
            ValidationType.SIM -> {

                // Step 8 from category selection skips step 7; the flag below tells onBackPressed
                // to skip it too.
                mRegistrationStep = RegisterProgressBarSteps.EIGHTH_STEP_PROGRESS

                // False when the validation type chooser came first, since step 7 then holds a
                // real screen. Example: a category with only SIM sets it true, so back goes 8 to
                // 6.
                mGoAnotherStepBackOnProgressBar = !mValidatingSubscriptionWithMultipleValidationTypes

                // Create the parameters for the broadband service code validation
                val broadbandServiceValidationArguments = Bundle()
                broadbandServiceValidationArguments.putSerializable("FRAGMENT_ACTION_EXTRA", TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_BROADBAND_SUBSCRIPTION)
                broadbandServiceValidationArguments.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), validationCategory.getTextTitle())

                // Create the fragment with the listener
                val broadbandServiceValidationFragment = TokenValidationFragment()
                broadbandServiceValidationFragment.arguments = broadbandServiceValidationArguments
                // This code screen leaves the registration through RegisterExitListener instead of
                // continuing to showTokenValidationStep.
                val registerExitListener = RegisterExitListener(this)
                broadbandServiceValidationFragment.setOnTokenValidationListener(registerExitListener)

                showFragment(broadbandServiceValidationFragment)
                trackEvent(R.string.user_registration_broadband_service_code_validation_event_name)
            }
            ValidationType.TOKEN -> {

                // The wireless request screen is step 7; the mobile code screen that follows is
                // step 8, so no double step back is needed.
                mRegistrationStep = RegisterProgressBarSteps.SEVENTH_STEP_PROGRESS
                mGoAnotherStepBackOnProgressBar = false

                // Store the selected category for later validation
                mValidationCategory = validationCategory

                // Create the parameters for the fragment
                val serviceCodeRequestArguments = Bundle()
                serviceCodeRequestArguments.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), validationCategory.getTextTitle())
                serviceCodeRequestArguments.putString(ActivityConstants.Extras.DOCUMENT_NUMBER.toString(), mDocumentIdentifier)

                // Create the fragment with the listener
                val serviceCodeRequestListener = RegisterFragmentListener(this)
                val serviceCodeRequestFragment = WirelessServiceValidationFragment()
                serviceCodeRequestFragment.arguments = serviceCodeRequestArguments
                serviceCodeRequestFragment.setValidationListener(serviceCodeRequestListener)

                showFragment(serviceCodeRequestFragment)
                trackEvent(R.string.user_registration_wireless_service_request_event_name)
            }
            ValidationType.INVOICE -> {

                mRegistrationStep = RegisterProgressBarSteps.EIGHTH_STEP_PROGRESS
                mGoAnotherStepBackOnProgressBar = !mValidatingSubscriptionWithMultipleValidationTypes

                val arguments = Bundle()
                arguments.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(),
                        validationCategory.getTextTitle())
                arguments.putSerializable("FRAGMENT_ACTION_EXTRA",
                        WiredServiceValidationFragment.ActionType.SERVICE_VALIDATION)

                // Create the wired service validation fragment
                val actionListener = RegisterFragmentListener(this)
                val wiredServiceValidationFragment = WiredServiceValidationFragment()
                wiredServiceValidationFragment.arguments = arguments
                wiredServiceValidationFragment.setOnValidateWiredServiceListener(actionListener)

                showFragment(wiredServiceValidationFragment)
                trackEvent(R.string.user_registration_wired_service_validation_event_name)
            }
            else -> {}
        }
    }

    /**
     * Use this method to require registration task execution when all steps are complete
     */
    fun submitRegistration() {
        // Receives the outcome of the task; a later showRegistrationResult call shows the result
        // screen.
        val taskListener = RegisterTaskListener(this)

        val subscription = Subscription.getInstance()

        // Create submission form
        val submissionForm = HashMap<String, String?>()
        // Document number comes from the shared Subscription, not from mDocumentIdentifier.
        submissionForm["documentNumber"] = subscription.documentIdentifier
        submissionForm["email"] = userEmail
        submissionForm["username"] = userName
        submissionForm["password"] = userPassword
        submissionForm["documentType"] = mDocumentType
        submissionForm["inputValidationVersion"] = credentialsRegexValidationVersion
        // Notifications are sent as the string "true" or "false", like the other map values.
        submissionForm["activeNotification"] = userNotifications.toString()

        val gson = Gson()
        // The whole form is one JSON object built from the map keys above.
        val jsonParams = gson.toJson(submissionForm)

        RegisterTaskLauncher(this, jsonParams, taskListener)
    }

    /**
     * Shows the given fragment and animates the progress bar to the current step
     */
    fun showFragment(fragment: Fragment) {
        // Replaces the content with a fade and animates the bar from its current value to
        // mRegistrationStep, so callers must set the step first.
        replaceFragmentWithFade(fragment, R.id.fragment_container)

        val progressBarAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.progress,
                mRegistrationStep.getProgressBarProgress())
        progressBarAnimator.duration = 1000L
        progressBarAnimator.start()
    }

    /**
     * The functions below take the activity as a parameter and can reach its private fields, so
     * listener classes use them to read, set and move the flow.
     */
    companion object {

        const val DEFAULT_VALUE = 0
        /**
         * Transaction type written to Subscription by showValidationType.
         */
        private const val SSO_REGISTRATION = "SSO_REGISTRATION"

        /**
         * Chooses the next step from how many validation types the selected category has. A null
         * or empty list, or a category not valid for registration, shows the same choose another
         * service dialog.
         */
        @JvmStatic
        fun handleValidationCategory(registerActivity: RegisterActivity, category: CustomerSubscriptionCategory.ValidationCategory) {
            // Check if we need to perform additional steps, based on validation types
            if(category.validationTypes == null) {
                AppUtils.showDialogWithResources(registerActivity, R.string.empty_title, R.string.choose_another_service, R.string.close_capitalized)
            }else if (category.validationTypes.size == 1) {
                // A single type goes straight to its screen, with no chooser;
                // mValidatingSubscriptionWithMultipleValidationTypes stays as it was.
                val validationType = category.validationTypes[0]
                if (category.isValidForRegistration) {
                    registerActivity.showValidationType(category, validationType)
                }else {
                    // The category is not valid for registration
                    AppUtils.showDialogWithResources(registerActivity, R.string.empty_title, R.string.choose_another_service, R.string.close_capitalized)
                }
            } else if(category.validationTypes.size > 1) {
                // Check whether the service is valid and ask the user to choose a validation type
                if(category.isValidForRegistration) {
                    // Step 7 is the chooser. The flag lets showValidationType know that back from
                    // step 8 should stop here.
                    registerActivity.mRegistrationStep = RegisterProgressBarSteps.SEVENTH_STEP_PROGRESS
                    registerActivity.mValidatingSubscriptionWithMultipleValidationTypes = true
                    // We got a category with multiple validation types
                    val validationTypesFragment = ValidationTypesFragment()
                    // The category goes both to the listener and to the arguments, so
                    // reattachListener can rebuild the listener from the arguments.
                    validationTypesFragment.setCallback(ValidationDialogListener(registerActivity, category))

                    // Set the parameters
                    val parameters = Bundle()
                    parameters.putParcelable("VALIDATION_CATEGORY_EXTRA", category)
                    validationTypesFragment.arguments = parameters

                    registerActivity.showFragment(validationTypesFragment)
                    registerActivity.trackEvent(R.string.user_registration_service_with_multiple_validation_types_event_name)
                }else {
                    // The category is not valid for registration
                    AppUtils.showDialogWithResources(registerActivity, R.string.empty_title, R.string.choose_another_service, R.string.close_capitalized)
                }
            }else {
                // Should show this dialog if everything else fails
                AppUtils.showDialogWithResources(registerActivity, R.string.empty_title, R.string.choose_another_service, R.string.close_capitalized)
            }
        }

        /**
         * Moves to the email code screen at step 4 and then stores the email for
         * submitRegistration.
         */
        @JvmStatic
        fun handleEmailValidated(registerActivity: RegisterActivity, email: String?, response: ApiResponse) {
            registerActivity.showTokenValidationStep(TokenValidationFragment.TokenValidationFragmentAction.REGISTER_EMAIL_VALIDATION, response, email)
            registerActivity.userEmail = email
        }

        /**
         * The accessors below read or write the private registration fields for other classes of
         * the flow, with no checks.
         */
        @JvmStatic
        fun getCustomerSubscriptionCategory(registerActivity: RegisterActivity): CustomerSubscriptionCategory? {
            return registerActivity.customerSubscriptionCategory
        }

        @JvmStatic
        fun getDocumentIdentifier(registerActivity: RegisterActivity): String? {
            return registerActivity.mDocumentIdentifier
        }

        @JvmStatic
        fun getDocumentType(registerActivity: RegisterActivity): String? {
            return registerActivity.mDocumentType
        }

        @JvmStatic
        fun setCredentialsRegexValidationVersion(registerActivity: RegisterActivity, credentialsRegexValidationVersion: String?) {
            registerActivity.credentialsRegexValidationVersion = credentialsRegexValidationVersion
        }

        @JvmStatic
        fun setCustomerSubscriptionCategory(registerActivity: RegisterActivity, customerSubscriptionCategory: CustomerSubscriptionCategory?) {
            registerActivity.customerSubscriptionCategory = customerSubscriptionCategory
        }

        @JvmStatic
        fun setDocumentIdentifier(registerActivity: RegisterActivity, documentIdentifier: String?) {
            registerActivity.mDocumentIdentifier = documentIdentifier
        }

        @JvmStatic
        fun setDocumentType(registerActivity: RegisterActivity, documentType: String?) {
            registerActivity.mDocumentType = documentType
        }

        @JvmStatic
        fun setUserName(registerActivity: RegisterActivity, userName: String?) {
            registerActivity.userName = userName
        }

        @JvmStatic
        fun setUserNotifications(registerActivity: RegisterActivity, userNotifications: Boolean) {
            registerActivity.userNotifications = userNotifications
        }

        @JvmStatic
        fun setUserPassword(registerActivity: RegisterActivity, userPassword: String?) {
            registerActivity.userPassword = userPassword
        }

        /**
         * Shows the final screen with back, title and bar hidden. Failure goes back through
         * RegisterNavigationCallback, success through RegisterSuccessCallback.
         */
        @JvmStatic
        fun showRegistrationResult(registerActivity: RegisterActivity, actionType: AssistanceGeneralInformationFragment.ActionType, response: ApiResponse) {

            // The same bundle is used as the fragment arguments and given to
            // RegisterSuccessCallback, matching how reattachListener rebuilds it.
            val resources = Bundle()
            resources.putSerializable("FRAGMENT_ACTION_EXTRA", actionType)

            registerActivity.setBackButtonVisible(false)
            registerActivity.mTitleView.visibility = View.GONE
            registerActivity.mProgressBar.visibility = View.GONE

            val assistanceGeneralInformationFragment = AssistanceGeneralInformationFragment()

            // Check whether the registration failed
            if(AssistanceGeneralInformationFragment.ActionType.REGISTER_FAILURE == actionType)
                assistanceGeneralInformationFragment.setCallback(RegisterNavigationCallback(registerActivity))
            else {
                // Register is success, keep the returned content
                if(response.responseContent != null) {
                    // Only string content is kept; the cast requires responseContent to be a
                    // String.
                    val mediaBody = (response.responseContent as String?)
                    // The preference name includes the document identifier, so each document
                    // number has its own stored result.
                    val subscription = Subscription.getInstance()
                    if(mediaBody != null) {
                        // Keep a preference of this response for the registered document
                        AppUtils.saveStringPreference("com.raldelix.miclaro.WELCOME_BONUS" + "-" + subscription.documentIdentifier,
                            "com.raldelix.miclaro.REGISTER_RESULT", mediaBody, registerActivity
                        )
                    }
                }

                // The completion event is logged only on the success path.
                registerActivity.trackEvent(R.string.user_registration_process_completed_event_name)
                assistanceGeneralInformationFragment.setCallback(RegisterSuccessCallback(registerActivity, resources))
            }
            assistanceGeneralInformationFragment.arguments = resources
            // Replaces without a fade or tag; false is passed as the third argument.
            registerActivity.replaceFragment(R.id.fragment_container, assistanceGeneralInformationFragment, false)
        }

        /**
         * Runs the base back handling directly, with no step changes and no back button visibility
         * check.
         */
        @JvmStatic
        fun callSuperOnBackPressed(registerActivity: RegisterActivity) {
            registerActivity.superOnBackPressed()
        }

        /**
         * Shows the category list at step 6 (66) under the tag that onBackPressed uses to detect
         * the return to this screen.
         */
        @JvmStatic
        fun showCategorySelection(registerActivity: RegisterActivity, category: CustomerSubscriptionCategory) {

            registerActivity.mRegistrationStep = RegisterProgressBarSteps.SIXTH_STEP_PROGRESS

            val registerFragmentListener = RegisterFragmentListener(registerActivity)

            val categoryResources = Bundle()
            categoryResources.putParcelable("CUSTOMER_SUBSCRIPTIONS_CATEGORIES", category)
            categoryResources.putSerializable("FRAGMENT_ACTION_EXTRA", SelectCategoryFragment.ActionType.USER_REGISTRATION)

            val selectCategoryFragment = SelectCategoryFragment()
            selectCategoryFragment.setOnCategorySelectedListener(registerFragmentListener)
            selectCategoryFragment.arguments = categoryResources
            registerActivity.replaceFragmentWithTag(R.id.fragment_container, selectCategoryFragment, true, "SELECT_CATEGORY_FRAGMENT_TAG",
                    R.animator.fragment_transition_fade_in_animation, R.animator.fragment_transition_fade_out_animation)

            // Animated here rather than through showFragment, since this screen is added with a
            // tag.
            val progressBarAnimator = ObjectAnimator.ofInt(registerActivity.mProgressBar, "progress", registerActivity.mProgressBar.progress, registerActivity.mRegistrationStep.getProgressBarProgress())
            progressBarAnimator.duration = 1000L
            progressBarAnimator.start()
            registerActivity.trackEvent(R.string.user_registration_service_category_selection_event_name)

        }

        /**
         * Shows the code error screen with the back button hidden, so the system back key does
         * nothing there.
         */
        @JvmStatic
        fun showTokenValidationError(registerActivity: RegisterActivity, documentIdentifier: String?,
                                     tokenError: TokenValidationErrorFragment.TokenError,
                                     fragmentAction: TokenValidationFragment.TokenValidationFragmentAction,
                                     tokenValidationFragment: TokenValidationFragment) {

            // Display this fragment with listener
            val tokenValidationStepListener = TokenValidationStepListener(registerActivity, tokenValidationFragment)
            // VALUE_TO_VALIDATE_EXTRA gets the documentIdentifier argument, while
            // DOCUMENT_IDENTIFIER_EXTRA gets the activity's own stored document number.
            val parameters = Bundle()
            parameters.putSerializable("FRAGMENT_ACTION_EXTRA", fragmentAction)
            parameters.putString("VALUE_TO_VALIDATE_EXTRA", documentIdentifier)
            parameters.putString("DOCUMENT_IDENTIFIER_EXTRA", registerActivity.mDocumentIdentifier)
            parameters.putSerializable("TOKEN_ERROR_EXTRA", tokenError)
            // Like showTokenValidationStep, the mobile action requires mValidationCategory to be
            // set already.
            if(TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION == fragmentAction) {
                parameters.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), registerActivity.mValidationCategory!!.getTextTitle())
            }

            val tokenValidationErrorFragment = TokenValidationErrorFragment()
            tokenValidationErrorFragment.arguments = parameters
            tokenValidationErrorFragment.setOnActionSelectedListenerCallback(tokenValidationStepListener)
            registerActivity.setBackButtonVisible(false)
            // mRegistrationStep is not changed, so the bar is animated to the value it already
            // has.
            registerActivity.showFragment(tokenValidationErrorFragment)
        }

        @JvmStatic
        fun showEmailValidation(registerActivity: RegisterActivity) {

            // Step 3 (33); the screen gets the document number from the id step.
            registerActivity.mRegistrationStep = RegisterProgressBarSteps.THIRD_STEP_PROGRESS

            // This is the third user registration step
            val registerFragmentListener = RegisterFragmentListener(registerActivity)
            val emailValidationParameters = Bundle()
            emailValidationParameters.putString("DOCUMENT_IDENTIFIER_EXTRA", registerActivity.mDocumentIdentifier)

            val emailValidationFragment = EmailValidationFragment()
            emailValidationFragment.arguments = emailValidationParameters
            emailValidationFragment.setOnEmailValidationListener(registerFragmentListener)
            registerActivity.showFragment(emailValidationFragment)
            registerActivity.trackEvent(R.string.user_registration_email_validation_event_name)
        }

        @JvmStatic
        fun showPrivacyPolicy(registerActivity: RegisterActivity) {

            // Step 2 (22); the policy screen needs no arguments and reports through
            // PrivacyPolicyCallback.
            registerActivity.mRegistrationStep = RegisterProgressBarSteps.SECOND_STEP_PROGRESS

            val privacyPolicyCallback = PrivacyPolicyCallback(registerActivity)

            // Don't provide any arguments to the Fragment here
            val privacyPolicyFragment = PrivacyPolicyFragment()
            privacyPolicyFragment.setOnPrivacyPolicyListener(privacyPolicyCallback)
            registerActivity.showFragment(privacyPolicyFragment)
            registerActivity.trackEvent(R.string.user_registration_privacy_policy_acceptance_event_name)
        }

        @JvmStatic
        fun showCredentialsValidation(registerActivity: RegisterActivity) {

            // Step 5 (55); the credentials screen reports through RegisterValidationListener, and
            // the companion setters store the values it collects.
            registerActivity.mRegistrationStep = RegisterProgressBarSteps.FIFTH_STEP_PROGRESS

            // This is the fifth user registration step
            val validationListener = RegisterValidationListener(registerActivity)
            val parameters = Bundle()
            parameters.putSerializable("FRAGMENT_ACTION_EXTRA", UserCredentialsValidationFragment.ActionType.USER_REGISTRATION)

            val userCredentialsValidationFragment = UserCredentialsValidationFragment()
            userCredentialsValidationFragment.setOnActionPerformedSuccessfullyListener(validationListener)
            userCredentialsValidationFragment.arguments = parameters
            registerActivity.showFragment(userCredentialsValidationFragment)
            registerActivity.trackEvent(R.string.user_registration_account_information_event_name)
        }

    }
}
