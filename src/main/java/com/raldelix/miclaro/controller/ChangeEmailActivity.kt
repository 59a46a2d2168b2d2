package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.register.TokenValidationFragment
import com.raldelix.miclaro.fragments.ChangeEmailFragment
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.StringCallback

class ChangeEmailActivity : BaseActivity(), StringCallback {

    private var titleText: String? = null
    lateinit var emailConfirmationFragment: TokenValidationFragment

    /**
     * This calls the base back handling directly, bypassing this class's override and its
     * visibility and back-stack checks.
     */
    override fun onDialogConfirmed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String? {
        return titleText
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {}

    override fun onText(text: String?) {
        // A null text falls back to the default change-email title. The toolbar is rebuilt to show
        // the new title.
        titleText = text ?: getString(R.string.change_email)
        initToolbar()
    }

    override fun onBackPressed() {
        // Back is ignored while the back button is hidden. After a pop that empties the stack, the
        // activity closes with its exit transition.
        if (getBackButton().visibility != View.GONE) {
            super.onBackPressed()
            if (supportFragmentManager.backStackEntryCount == 0) {
                onDialogConfirmed();
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContentView(R.layout.change_email_activity_layout)
        initToolbar()

        val listener = ActionListener(this, 3)
        val bundle = Bundle().apply {
            putString("EMAIL_EXTRA", intent.getStringExtra(KEY_EMAIL_ADDRESS))
        }
        val fragment = ChangeEmailFragment().apply {
            arguments = bundle
            setOnEmailValidationListener(listener)
        }

        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            addFragment(R.id.fragment_container, fragment, true)
        } else {
            supportFragmentManager.fragments.filterIsInstance<ChangeEmailFragment>()
                .forEach { it.setOnEmailValidationListener(listener) }
        }
    }

    /** The screen's header (its title bar), hidden when the assistance screen takes over. */
    fun getHeaderView(): View = findViewById(R.id.title_bar)

    /**
     * The content shown now in the fragment container (the email form or the token screen), which
     * the token callbacks hide while the next screen replaces it. With nothing shown, a detached
     * view stands in, so hiding it changes nothing.
     */
    fun getMainContainer(): View =
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.view ?: View(this)

    fun openTokenValidation(newEmail: String, token: String, password: String, apiResponse: ApiResponse) {
        // EmailChangeCallback passes the current address as newEmail and the new one as token.
        val listener = ChangeEmailTokenCallback(this, token, newEmail, password)
        val args = Bundle().apply {
            putSerializable("FRAGMENT_ACTION_EXTRA", TokenValidationFragment.TokenValidationFragmentAction.CHANGE_EMAIL)
            putString("CURRENT_EMAIL_EXTRA", newEmail)
            putString("VALUE_TO_VALIDATE_EXTRA", token)
            putString("PASSWORD_EXTRA", password)
            // The cast throws if the response content is not a String.
            putString("RESPONSE_EXTRA", apiResponse.responseContent as String)
        }
        emailConfirmationFragment = TokenValidationFragment().apply {
            arguments = args
            setOnTokenValidationListener(listener)
        }

        // The token screen is added over the email form in the same container.
        addFragment(R.id.fragment_container, emailConfirmationFragment, true)
    }

    companion object {
        const val KEY_EMAIL_ADDRESS = "email"
        const val KEY_NEW_EMAIL_ADDRESS = "newEmailAddress"

        /** Opens the token screen on [activity]; the static form its Java callbacks use. */
        @JvmStatic
        fun openTokenValidation(activity: ChangeEmailActivity, newEmail: String, token: String, password: String, apiResponse: ApiResponse) =
            activity.openTokenValidation(newEmail, token, password, apiResponse)

        /** The token screen that [activity] shows, for the callbacks that hand it the result. */
        @JvmStatic
        fun getEmailConfirmationFragment(activity: ChangeEmailActivity): TokenValidationFragment =
            activity.emailConfirmationFragment
    }

}
