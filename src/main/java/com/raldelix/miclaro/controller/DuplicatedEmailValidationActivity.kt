/*
 * Runs the login-with-duplicated-email flow as a sequence of fragments in one container. onCreate
 * shows DuplicatedEmailValidationFragment with a DuplicatedEmailValidationListener.
 * showEmailConfirmation then swaps in a TokenValidationFragment for the given email, keeps it in
 * emailConfirmationFragment and tags it so onBackPressed can find it. The companion gives Java
 * callers static forms of three members.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.register.TokenValidationFragment
import com.raldelix.miclaro.fragments.DuplicatedEmailValidationFragment
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType

class DuplicatedEmailValidationActivity : BaseActivity() {

    /**
     * Null until showEmailConfirmation runs, and replaced with a new fragment on each call.
     */
    private var emailConfirmationFragment: TokenValidationFragment? = null

    fun getEmailConfirmationFragment(): TokenValidationFragment? {
        return emailConfirmationFragment
    }

    /**
     * Skips this class's gated onBackPressed and runs the default back handling directly.
     */
    fun invokeSuperOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * response.responseContent must be a String, or the cast throws; it reaches the token fragment
     * under RESPONSE_EXTRA together with the action and the email.
     */
    fun showEmailConfirmation(email: String, response: ApiResponse) {
        val action =
            TokenValidationFragment.TokenValidationFragmentAction.LOGIN_WITH_DUPLICATED_EMAIL
        val listener = DuplicatedEmailTokenListener(this, email, action)
        val argumentsBundle = Bundle().also {
            it.putSerializable("FRAGMENT_ACTION_EXTRA", action)
            it.putString("VALUE_TO_VALIDATE_EXTRA", email)
            it.putString("RESPONSE_EXTRA", response.responseContent as String)
        }
        emailConfirmationFragment = TokenValidationFragment()
        emailConfirmationFragment?.apply {
            arguments = argumentsBundle
            setOnTokenValidationListener(listener)
        }

        emailConfirmationFragment?.let {
            // The tag must match the one onBackPressed looks up.
            replaceFragmentWithTag(
                R.id.fragment_container, it, true,
                "TOKEN_VALIDATION_FRAGMENT_TAG",
                R.animator.fragment_transition_fade_in_animation,
                R.animator.fragment_transition_fade_out_animation
            )
        }

    }

    /**
     * Finishes with the stay-visible and slide-to-bottom transition pair.
     */
    override fun onDialogConfirmed() {
        this@DuplicatedEmailValidationActivity.finish()
        this@DuplicatedEmailValidationActivity.overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2() = ""

    override fun getToolbarType(): ToolbarType? = null

    override fun onOptionsButtonClicked2() {
        // NOT USED
    }

    override fun onBackButtonClicked2() {
        // NOT USED
    }

    override fun onActionButtonClicked2() {
        // NOT USED
    }

    /**
     * Back acts only once the tagged token fragment exists and is added; while the first screen is
     * showing, the press is ignored.
     */
    public override fun onBackPressed() {
        val tokenValidationFragment =
            supportFragmentManager.findFragmentByTag("TOKEN_VALIDATION_FRAGMENT_TAG")
        if (tokenValidationFragment != null) {
            if (tokenValidationFragment.isAdded) {
                super.onBackPressed()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(R.layout.duplicated_email_validation_activity_layout)

        // The first screen gets the LOGIN_WITH_DUPLICATED_EMAIL mode through
        // FRAGMENT_ACTION_EXTRA, the same key the token fragment later receives.
        val argumentsBundle =
            Bundle().also {
                it.putSerializable(
                    "FRAGMENT_ACTION_EXTRA",
                    DuplicatedEmailValidationFragment
                        .DuplicatedEmailValidationFragmentAction.LOGIN_WITH_DUPLICATED_EMAIL
                )
            }
        val listener = DuplicatedEmailValidationListener(this)

        val duplicatedEmailFragment = DuplicatedEmailValidationFragment()
        duplicatedEmailFragment.arguments = argumentsBundle
        duplicatedEmailFragment.setOnActionButtonClickedListenerCallback(listener)
        replaceFragmentWithFade(duplicatedEmailFragment, R.id.fragment_container)
    }

    companion object {
        /* Static forms of the screen's members, for the Java callbacks that drive it. */
        @JvmStatic
        fun getEmailConfirmationFragment(activity: DuplicatedEmailValidationActivity): TokenValidationFragment? =
            activity.getEmailConfirmationFragment()

        @JvmStatic
        fun invokeSuperOnBackPressed(activity: DuplicatedEmailValidationActivity) = activity.invokeSuperOnBackPressed()

        @JvmStatic
        fun showEmailConfirmation(activity: DuplicatedEmailValidationActivity, email: String, response: ApiResponse) =
            activity.showEmailConfirmation(email, response)
    }
}
