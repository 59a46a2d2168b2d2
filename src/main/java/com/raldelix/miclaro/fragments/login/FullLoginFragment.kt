/*
 * Shows the full login form (username, password, biometrics button, links to other flows) inside a
 * host that must be an AppCompatActivity implementing LoginCallbacks, and a LoginActivity for most
 * actions. onCreateView looks up every child view and packs them into a LoginBinding. onResume
 * hands listener, watcher and callback objects a reference to this fragment, and onStop detaches
 * most of them again. Manual login checks the form and passes a LoginFormState to
 * LoginActivity.startFullLogin. The other-apps path loads CMS texts and an app list through
 * background tasks and ends in a bottom sheet. binding exists only after onCreateView, and
 * canUseFingerprintAuthentication is only set in onResume, so setupBiometrics depends on a prior
 * resume.
 */
package com.raldelix.miclaro.fragments.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.constraintlayout.widget.ConstraintLayout

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.FullLogin.GetOtherAppsStarter
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.controller.LoginActivity
import com.raldelix.miclaro.controller.offers.BottomSheetDismissListener
import com.raldelix.miclaro.controller.recoverpassword.RecoverCredentialsActivity
import com.raldelix.miclaro.controller.register.RegisterActivity
import com.raldelix.miclaro.customviews.CustomAmxFontTextView
import com.raldelix.miclaro.customviews.CustomImagesContainer
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.OtherApps
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.fragments.BaseFragment
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.StringUtils
import app.ui.binding.LoginBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class FullLoginFragment : BaseFragment() {
    /**
     * True until the first onResume of this fragment instance, so the stored username is filled in
     * once and later resumes keep whatever the user typed.
     */
    private var mShowLastLoggedUsername = true
    /**
     * Tracks the state before a toggle: false means the password is masked and the eye shows
     * ic_visibility.
     */
    private var isPasswordVisible = false
    private lateinit var activity: AppCompatActivity
    internal lateinit var interFaceContract: LoginCallbacks

    internal lateinit var binding: LoginBinding
    private var usernameWatcher: LoginUsernameTextWatcher? = null
    /**
     * Recomputed on every onResume, so a device change between stops is picked up; setupBiometrics
     * reads it.
     */
    internal var canUseFingerprintAuthentication = false

    /** The host activity, for the fragment's listener and callback classes. */
    val hostActivity: AppCompatActivity
        get() = activity

    enum class LoginMethod {
        MANUAL, FINGERPRINT_AUTH
    }

    companion object {
        @JvmField
        var TAG = FullLoginFragment::class.java.name
        @JvmField
        var EXECUTE_FINGERPRINT_AUTH_AUTOMATICALLY_EXTRA =
            "EXECUTE_FINGERPRINT_AUTH_AUTOMATICALLY_EXTRA"
        const val FULL_LOGIN_BUTTON_Y_POSITION_EXTRA =
            "com.raldelix.miclaro.FULL_LOGIN_BUTTON_Y_POSITION_EXTRA"
        const val PASSWORD_CONTAINER_Y_POSITION_EXTRA =
            "com.raldelix.miclaro.PASSWORD_CONTAINER_Y_POSITION_EXTRA"
    }

    /**
     * Both casts throw ClassCastException at attach time if the host is not an AppCompatActivity
     * that also implements LoginCallbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as AppCompatActivity
        interFaceContract = context as LoginCallbacks
    }

    /**
     * Builds the binding by hand; each lookup must succeed, otherwise the missing view's resource
     * name ends up in the thrown exception.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.full_login_fragment_layout, container, false)

        // Every child view is required; the first missing one aborts with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val biometricsButton = AppUtils.findChildViewById(R.id.biometrics_button, view) as LinearLayout?
            ?: missingView(R.id.biometrics_button)
        val biometricsIcon = AppUtils.findChildViewById(R.id.biometrics_icon, view) as ImageView?
            ?: missingView(R.id.biometrics_icon)
        val eyeIcon = AppUtils.findChildViewById(R.id.eye_icon, view) as ImageView?
            ?: missingView(R.id.eye_icon)
        val forgotPasswordView =
            AppUtils.findChildViewById(R.id.forgot_password_view, view) as CustomAmxFontTextView?
                ?: missingView(R.id.forgot_password_view)
        val formContainer = AppUtils.findChildViewById(R.id.form_container, view) as ConstraintLayout?
            ?: missingView(R.id.form_container)
        val fullLoginButton = AppUtils.findChildViewById(R.id.full_login_button, view) as Button?
            ?: missingView(R.id.full_login_button)
        val lineSeparatorContainer =
            AppUtils.findChildViewById(R.id.line_separator_container, view) as FrameLayout?
                ?: missingView(R.id.line_separator_container)
        val liteLoginButton = AppUtils.findChildViewById(R.id.lite_login_button, view) as Button?
            ?: missingView(R.id.lite_login_button)
        // The inflated root itself is the ConstraintLayout, so it is passed twice below, once as
        // the binding root and once as a layout slot; the argument order must match LoginBinding's
        // constructor.
        val rootLayout = view as ConstraintLayout
        val otherAppsContainer =
            AppUtils.findChildViewById(R.id.other_apps_container, view) as LinearLayout?
                ?: missingView(R.id.other_apps_container)
        val otherAppsView =
            AppUtils.findChildViewById(R.id.other_apps_view, view) as CustomAmxFontTextView?
                ?: missingView(R.id.other_apps_view)
        val passwordContainer =
            AppUtils.findChildViewById(R.id.password_container, view) as LinearLayout?
                ?: missingView(R.id.password_container)
        val passwordView = AppUtils.findChildViewById(R.id.password_view, view) as AppCompatEditText?
            ?: missingView(R.id.password_view)
        val registerContainer =
            AppUtils.findChildViewById(R.id.register_container, view) as LinearLayout?
                ?: missingView(R.id.register_container)
        val scrollView = AppUtils.findChildViewById(R.id.scroll_view, view) as ScrollView?
            ?: missingView(R.id.scroll_view)
        val userNameContainer =
            AppUtils.findChildViewById(R.id.user_name_container, view) as LinearLayout?
                ?: missingView(R.id.user_name_container)
        val usernameView = AppUtils.findChildViewById(R.id.username_view, view) as AppCompatEditText?
            ?: missingView(R.id.username_view)

        binding = LoginBinding(
            rootLayout, biometricsButton, biometricsIcon, eyeIcon, forgotPasswordView,
            formContainer, fullLoginButton, lineSeparatorContainer, liteLoginButton, rootLayout,
            otherAppsContainer, otherAppsView, passwordContainer, passwordView, registerContainer,
            scrollView, userNameContainer, usernameView
        )

        return binding.root
    }

    /**
     * Listeners are installed here rather than in onCreateView because onStop clears most of them,
     * and a stop is always followed by onResume before the screen is usable again.
     */
    override fun onResume() {
        super.onResume()

        // Each view gets its own FullLoginClickListener holding this fragment and a different
        // integer.
        binding.biometricsButton.setOnClickListener(FullLoginClickListener(this, 0))
        binding.fullLoginButton.setOnClickListener(FullLoginClickListener(this, 1))
        binding.liteLoginButton.setOnClickListener(FullLoginClickListener(this, 2))
        binding.forgotPasswordView.setOnClickListener(FullLoginClickListener(this, 3))
        binding.registerContainer.setOnClickListener(FullLoginClickListener(this, 4))
        binding.otherAppsView.setOnClickListener(FullLoginClickListener(this, 5))
        // addTextChangedListener accumulates watchers, so the previous one is removed first;
        // otherwise every resume would add one more watcher on the username field.
        usernameWatcher?.let { binding.usernameView.removeTextChangedListener(it) }
        usernameWatcher = LoginUsernameTextWatcher(this)
        binding.usernameView.addTextChangedListener(usernameWatcher)
        binding.passwordView.setOnEditorActionListener(PasswordEditorActionListener(this))
        // The key listener is only attached when a hardware keyboard is present; soft-keyboard
        // actions go through the editor action listener above.
        if (AppUtils.hasHardwareKeyboard(activity)) {
            binding.passwordView.setOnKeyListener(PasswordKeyListener(this))
        }
        binding.usernameView.onFocusChangeListener = FullLoginFocusListener(this, 0)
        binding.passwordView.onFocusChangeListener = FullLoginFocusListener(this, 1)
        binding.eyeIcon.setOnClickListener(FullLoginClickListener(this, 6))

        // Both conditions must hold: API 23 or later, and BiometricManager reporting
        // BIOMETRIC_SUCCESS for weak biometrics; any other status (no hardware, none enrolled)
        // leaves it false.
        canUseFingerprintAuthentication = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            BiometricManager.from(activity).canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

        if (mShowLastLoggedUsername) {
            mShowLastLoggedUsername = false
            // The salt comes from string resources and is passed along with the preference file
            // and key to decrypt the stored username.
            val salt = resources.getString(R.string.up_salt)

            val lastLoggedUsername = AppUtils.readEncryptedPref(
                "com.raldelix.miclaro.USER_DATA_PREFERENCES", "com.raldelix.miclaro.USER_NAME", salt, activity
            )
            binding.usernameView.setText(lastLoggedUsername)
            // Puts the cursor after the restored text; for a stored name of five characters the
            // selection lands at index 5.
            binding.usernameView.setSelection(binding.usernameView.text.toString().length)
        }
    }

    fun getFullLoginButtonY() = binding.fullLoginButton.y

    fun getPasswordContainerY() = binding.passwordContainer.y

    /** The same positions as properties, for Kotlin callers. */
    val fullLoginButtonY: Float
        @JvmName("fullLoginButtonYValue") get() = getFullLoginButtonY()

    val passwordContainerY: Float
        @JvmName("passwordContainerYValue") get() = getPasswordContainerY()

    /**
     * Shows the separator, lite login button and other-apps row together; hideOtherLoginOptions
     * hides the same three views, listed in a different order that has no effect.
     */
    fun showOtherLoginOptions() = AppUtils.setViewsVisibility(
        View.VISIBLE, binding.lineSeparatorContainer,
        binding.liteLoginButton, binding.otherAppsContainer
    )

    fun hideOtherLoginOptions() = AppUtils.setViewsVisibility(
        View.GONE, binding.lineSeparatorContainer,
        binding.otherAppsContainer, binding.liteLoginButton
    )

    /**
     * Must run after onResume has set canUseFingerprintAuthentication. The automatic click fires
     * only when the argument flag is true and the button is still visible, so an unsupported
     * device never auto-starts biometrics.
     */
    fun setupBiometrics() {
        if (!canUseFingerprintAuthentication) {
            binding.biometricsButton.visibility = View.GONE
        }
        if (arguments != null) {
            val executeFringerprintAuthentication = requireArguments().getBoolean(
                EXECUTE_FINGERPRINT_AUTH_AUTOMATICALLY_EXTRA, false
            )
            if (executeFringerprintAuthentication) {
                if (binding.biometricsButton.visibility == View.VISIBLE) {
                    binding.biometricsButton.performClick()
                }
            }
        }
    }

    /**
     * Clearing the argument flag makes the automatic biometric prompt happen at most once per
     * argument bundle: after a stop, setupBiometrics finds false.
     */
    override fun onStop() {
        super.onStop()

        if (arguments != null)
            requireArguments().putBoolean(EXECUTE_FINGERPRINT_AUTH_AUTOMATICALLY_EXTRA, false)
        // Most listeners are detached here and reattached in onResume; the biometrics button, eye
        // icon, focus listeners and text watcher stay attached until replaced there.
        binding.fullLoginButton.setOnClickListener(null)
        binding.liteLoginButton.setOnClickListener(null)
        binding.forgotPasswordView.setOnClickListener(null)
        binding.registerContainer.setOnClickListener(null)
        binding.otherAppsView.setOnClickListener(null)
        binding.passwordView.setOnEditorActionListener(null)
        binding.passwordView.setOnKeyListener(null)
    }

    fun setFieldFocus(f: EditText, focusable: Boolean) = AppUtils.showKeyboard(activity, f, focusable)

    /**
     * Hides the keyboard first, then hands the username to AppUtils.validateUsername together with
     * a FingerprintAuthCallback bound to this fragment.
     */
    fun validateUsername() {
        setFieldFocus(binding.usernameView, false)
        val fingerprintAuthCallback = FingerprintAuthCallback(this)
        AppUtils.validateUsername(
            activity, binding.usernameView.text.toString(),
            false, null, fingerprintAuthCallback
        )
    }

    /**
     * Requires the host to be LoginActivity, or the cast throws. The registration result comes
     * back to that activity with request code 11.
     */
    fun openRegistration() {
        val loginActivity = interFaceContract as LoginActivity
        val registerActivityIntent = Intent(loginActivity, RegisterActivity::class.java)
        loginActivity.startActivityForResult(registerActivityIntent, 11)
        loginActivity.overridePendingTransition(
            R.anim.activity_transition_fade_in_animation,
            R.anim.activity_transition_stay_visible
        )
    }

    fun openLiteLogin() {
        val loginActivity = interFaceContract as LoginActivity
        loginActivity.startLiteLogin()
    }

    /**
     * The when checks run in order, so the network problem wins over empty fields; 0 means no
     * error, a value no resource ID takes. For username "ana" and an empty password, view becomes
     * the password field and empty_fields is shown.
     */
    fun attemptManualLogin() {
        setFieldFocus(binding.usernameView, false)

        var view: EditText = binding.usernameView
        val stringToShowOnError: Int = when {
            !com.bumptech.glide.f_2.isNetworkAvailable(activity) -> {
                R.string.no_internet_connection
            }
            StringUtils.anyFieldEmpty(
                binding.usernameView,
                binding.passwordView
            ) -> {
                val fieldArray = arrayOf<EditText>(binding.usernameView, binding.passwordView)
                // The !! relies on anyFieldEmpty returning true only when one of these two fields
                // is empty; otherwise firstOrNull returns null and this throws.
                view = fieldArray.firstOrNull { it.text.toString().isEmpty() }!!
                R.string.empty_fields
            }
            else -> 0
        }

        if (stringToShowOnError != 0) {

            val customAlertDialogBuilder = CustomDialogBuilder(activity)

            customAlertDialogBuilder.apply {
                setDialogTitle(getString(R.string.empty_title))
                setDialogMessage(getString(stringToShowOnError))
                setCancelable(false)
                enablePositiveButton()
                setPositiveButtonText(getString(R.string.accept))

                // After the user accepts, focus and the keyboard go to the field to fix: the first
                // empty one, or the username for a network error.
                setOnPositiveButtonClickCallback {
                    setFieldFocus(view, true)
                }

                build()
            }

            return
        }

        val loginFormState = LoginFormState()

        loginFormState.apply {
            username = binding.usernameView.text.toString()
            password = binding.passwordView.text.toString()
            // Records whether biometrics was offered on this screen, judged by the button's
            // visibility at the moment of login.
            setFingerprintAuthEnable(binding.biometricsButton.visibility == View.VISIBLE)
            loginMethod = LoginMethod.MANUAL
        }

        val loginActivity = interFaceContract as LoginActivity
        loginActivity.startFullLogin(loginFormState)
    }

    /**
     * Asks for two CMS entries, the other-apps title and details, in that order; only the
     * TaskLauncher constructor is called and nothing here keeps the instance.
     */
    fun loadOtherApps() {
        val cmsInformation = arrayListOf(
            CmsMessageInformation.OTHER_APPS_TITLE.value,
            CmsMessageInformation.OTHER_APPS_DETAILS.value
        )

        TaskLauncher(activity, cmsInformation, OtherAppsCmsCallback(this), true)
    }

    fun updateUserNameBackground(focused: Boolean) {
        binding.userNameContainer.setBackgroundResource(
            if (focused) R.drawable.outlined_1dp_border_dark_gray
            else R.drawable.outline_1dp_border_grey_6dp_radius
        )
    }

    fun updatePasswordBackground(focused: Boolean) {
        binding.passwordContainer.setBackgroundResource(
            if (focused)
                R.drawable.outlined_1dp_border_dark_gray
            else
                R.drawable.outline_1dp_border_grey_6dp_radius
        )
    }


    /**
     * Swapping the transformation method moves the cursor, so the selection is reset to the end
     * afterwards: an 8-character password leaves the cursor at 8. The flag flips last, so it
     * matches the new state.
     */
    fun togglePasswordVisibility() {
        if (isPasswordVisible) {
            val eyeIcon = com.bumptech.glide.h_2.getDrawable(requireContext(), R.drawable.ic_visibility)
            binding.eyeIcon.setImageDrawable(eyeIcon)
            binding.passwordView.transformationMethod = PasswordTransformationMethod()
        } else {
            val eyeOffIcon = com.bumptech.glide.h_2.getDrawable(requireContext(), R.drawable.ic_visibility_off)
            binding.eyeIcon.setImageDrawable(eyeOffIcon)
            binding.passwordView.transformationMethod = HideReturnsTransformationMethod()
        }

        binding.passwordView.setSelection(binding.passwordView.text.toString().length)

        isPasswordVisible = !isPasswordVisible
    }

    /**
     * Like openRegistration, this requires a LoginActivity host; the activity is started without a
     * request code, so no result is expected.
     */
    fun openRecoverCredentials() {
        val loginActivity = (interFaceContract as LoginActivity)
        loginActivity.startActivity(
            Intent(loginActivity, RecoverCredentialsActivity::class.java)
        )
        loginActivity.overridePendingTransition(
            R.anim.activity_transition_from_bottom,
            R.anim.activity_transition_stay_visible
        )
    }

    /**
     * Null title or details become empty strings. The loading dialog is shown before the task
     * starts and handed to the callback; nothing in this method dismisses it.
     */
    fun performFullLogin(title: String?, details: String?) {
        val processingRequestDialog = LoadingDialog(
            activity, R.string.please_wait,
            R.string.processing_request
        ).apply { showDialog() }

        val taskCallback = OtherAppsTaskCallback(processingRequestDialog, this, title ?: "", details ?: "")

        GetOtherAppsStarter(activity, taskCallback)
    }

    /**
     * Every view in the sheet is looked up by ID and skipped if absent, so a layout lacking one
     * still shows. Empty texts leave the layout's own text in place.
     */
    fun showOtherAppsSheet(
        message: String, otherAppsMessage: String,
        otherApps: Array<OtherApps>
    ) {
        val bottomSheetDialog = BottomSheetDialog(activity)

        bottomSheetDialog.setContentView(R.layout.other_apps_information_bottom_sheet_layout)

        if (!message.isNullOrEmpty()) {
            val titleView = bottomSheetDialog.findViewById<TextView>(R.id.title_view)
            if (titleView != null) titleView.text = HtmlUtils.fromHtml(message)
        }

        if (!otherAppsMessage.isNullOrEmpty()) {
            val detailsView = bottomSheetDialog.findViewById<TextView>(R.id.details_view)
            if (detailsView != null) detailsView.text = HtmlUtils.fromHtml(otherAppsMessage)
        }

        val appsContainer = bottomSheetDialog.findViewById<CustomImagesContainer>(R.id.apps_container)
        if (appsContainer != null) {
            val iconsUrls = arrayListOf<String>()
            // Icon URLs keep the order of otherApps; an empty array gives an empty list.
            for (app in otherApps) {
                iconsUrls.add(app.iconUrl)
            }
            // The URLs are only applied once the container reports it has been drawn, not at the
            // moment the sheet is built.
            appsContainer.setOnViewDrawnCallback { appsContainer.setImagesUrls(iconsUrls) }
        }

        val closeButton = bottomSheetDialog.findViewById<Button>(R.id.close_button)
        if (closeButton != null) {
            val listener = BottomSheetDismissListener(bottomSheetDialog, 5)
            closeButton.setOnClickListener(listener)
        }

        // Cancelable, so back or an outside tap also closes the sheet besides the close button.
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
    }

    /**
     * Shows a generic error dialog with the empty title, the processing-error message and a close
     * button.
     */
    fun showRequestError() {
        AppUtils.showErrorDialog(activity, R.string.empty_title, R.string.error_processing_request,
            R.string.close)
    }
}
